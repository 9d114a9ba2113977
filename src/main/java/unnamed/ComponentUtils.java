/*
 * Static text and parsing helpers for the components; they keep no state of their own. The
 * highlight methods build coloured spans clamped to the text, the split methods separate a leading
 * sign from a value through a buffer the caller passes in, and readVerifyReply fills a
 * VerifyResult from XML with a pull parser, logging rather than throwing on bad input.
 */
package unnamed;

import android.content.Context;
import android.text.SpannableString;
import android.util.Xml;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

import org.xmlpull.v1.XmlPullParser;

/**
 * Helpers of the components: highlighting the searched part of a stock's code or name, account
 * names, and the auth host's verify replies.
 */
public class ComponentUtils {

    /**
     * ARGB colour applied to the highlighted range.
     */
    private static final int HIGHLIGHT_COLOR = 0xffe93030;

    /** The text with [start, end) coloured, cut to the text's length. */
    public static CharSequence highlight(String text, int start, int end) {
        // A null text gives an empty string rather than a span.
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        // Clamps start to [0, length] and end to [start, length], so out-of-range or reversed
        // bounds never throw: for "600000" with 4..10 the span covers 4..6, and with 5..2 it is
        // empty at 5.
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text with its first case-blind match of the keyword coloured. */
    public static CharSequence highlightKeyword(String text, String keyword) {
        if (text == null || keyword == null) {
            // A null keyword leaves the text uncoloured; a null text becomes an empty string.
            return text == null ? "" : text;
        }
        // Upper-casing both sides makes the search case-blind: "pf" in "SPDB PF" is found at 5 and
        // colours 5..7. An empty keyword matches at 0 and colours an empty range.
        int start = text.toUpperCase().indexOf(keyword.toUpperCase());
        return start < 0 ? text : highlight(text, start, start + keyword.length());
    }

    /** The colour of a reply's colour code: 1 rise, -1 fall, else the normal text colour. */
    /** A stock code without its market letters ("sh600000" is "600000"). */
    public static String normalize(String code) {
        // Strips only letters at the start: "sh600000" becomes "600000", while "600000sh" stays as
        // it is. A null code throws.
        return code.replaceAll("^[A-Za-z]+", "");
    }

    /** The format with its first %s replaced by the value. */
    public static String formatFirst(String format, String value) {
        // Replaces only the first %s and inserts the value literally: formatFirst("%s of %s", "1")
        // gives "1 of %s". A format without %s is returned unchanged.
        int at = format.indexOf("%s");
        return at < 0 ? format : format.substring(0, at) + value + format.substring(at + 2);
    }

    public static int getThemeColor(int code, Context context) {
        // Positive codes take the rise colour, negative codes the fall colour and zero the normal
        // text colour, each resolved through ThemeUtils against the given context.
        return ThemeUtils.getColor(context, code > 0 ? R.color.rise_color : code < 0 ? R.color.fall_color : R.color.text_normal_color);
    }

    /** Splits a signed value: its digits go to the buffer, its sign ("+", "-" or "") is returned. */
    public static String splitValue(String value, StringBuffer digits) {
        // The buffer is cleared first, so callers may reuse one buffer across calls.
        digits.setLength(0);
        // A missing value or the placeholder "--" puts "--" in the buffer and returns no sign.
        if (value == null || value.equals("--")) {
            digits.append("--");
            return "";
        }
        // Only one leading + or - is split off: "-1.25" leaves "1.25" in the buffer and returns
        // "-", while "3.0" returns "" and keeps the value whole.
        boolean signed = value.startsWith("+") || value.startsWith("-");
        digits.append(signed ? value.substring(1) : value);
        return signed ? value.substring(0, 1) : "";
    }

    /**
     * Another entry point to splitValue, with the same buffer handling and return value.
     */
    public static String splitSignedValue(String value, StringBuffer digits) {
        return splitValue(value, digits);
    }

    public static String formatSignedText(String value, StringBuffer digits) {
        return splitValue(value, digits);
    }

    /** A full six-digit code that the local list lacks may still be known to the server. */
    public static boolean canQueryOnline(String text) {
        // The whole text must be exactly six ASCII digits, so "60000" and "600000a" both fail.
        return Pattern.matches("[0-9]{6}", text);
    }

    /** Whether the app runs restricted, which keeps some dialogs from showing; it never does. */
    public static boolean isRestricted() {
        return HexinApplication.getInstance().isRestricted();
    }

    /** Whether the app is built for a broker (a broker id is configured). */
    public static boolean hasBroker(String brokerId) {
        // Null and empty both count as no broker.
        return brokerId != null && !brokerId.isEmpty();
    }

    /** Whether an account name is the anonymous user's ("mx_..."), which has no bound mobile to ask for. */
    public static boolean isAnonymousAccount(String accountName) {
        return accountName != null && accountName.startsWith("mx_");
    }

    /** Reads a verify reply, <verify reqtype code msg><row .../></verify>, into the result. */
    public static void readVerifyReply(InputStream in, VerifyResult result) {
        // The rows list is replaced before parsing, so earlier rows are dropped and a failed parse
        // still leaves a non-null list.
        result.rows = new Vector();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            // Walks every event to the end of the document and acts only on start tags; text and
            // end tags are skipped.
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                if ("verify".equals(parser.getName())) {
                    // An attribute missing from the verify tag comes back as null, and a second
                    // verify tag would overwrite these fields.
                    result.message = parser.getAttributeValue(null, "msg");
                    result.code = parser.getAttributeValue(null, "code");
                    result.reqType = parser.getAttributeValue(null, "reqtype");
                } else if ("row".equals(parser.getName())) {
                    HashMap<String, String> row = new HashMap<>();
                    // Copies every attribute of a row into its own map, and rows are added in
                    // document order, so the caller reads cells by attribute name.
                    for (int i = 0; i < parser.getAttributeCount(); i++) {
                        row.put(parser.getAttributeName(i), parser.getAttributeValue(i));
                    }
                    result.rows.add(row);
                }
            }
        } catch (Exception e) {
            // Any parse or I/O error is logged and swallowed, and rows read before the error stay
            // in the result; the caller keeps ownership of the stream.
            Logger.error("ComponentUtils", "bad verify reply: " + e);
        }
    }
}

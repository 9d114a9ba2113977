package unnamed;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.util.regex.Pattern;

/**
 * Text helpers of the components: highlighting the searched part of a stock's code or name.
 */
public class ComponentUtils {

    private static final int HIGHLIGHT_COLOR = 0xffe93030;

    /** The text with [start, end) coloured, cut to the text's length. */
    public static CharSequence highlight(String text, int start, int end) {
        if (text == null) {
            return "";
        }
        SpannableString span = new SpannableString(text);
        start = Math.max(0, Math.min(start, text.length()));
        end = Math.max(start, Math.min(end, text.length()));
        span.setSpan(new ForegroundColorSpan(HIGHLIGHT_COLOR), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return span;
    }

    /** The text with its first case-blind match of the keyword coloured. */
    public static CharSequence highlightKeyword(String text, String keyword) {
        if (text == null || keyword == null) {
            return text == null ? "" : text;
        }
        int start = text.toUpperCase().indexOf(keyword.toUpperCase());
        return start < 0 ? text : highlight(text, start, start + keyword.length());
    }

    /** A full six-digit code that the local list lacks may still be known to the server. */
    public static boolean canQueryOnline(String text) {
        return Pattern.matches("[0-9]{6}", text);
    }
}

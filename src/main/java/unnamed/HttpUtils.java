/*
 * Posts form-encoded name/value pairs to a service address and returns the response body as UTF-8
 * text, retrying when a try fails with an I/O error. post builds the form body once, then on each
 * try resolves the address and hands the body to HttpTransport. It keeps the latest failure so it
 * can throw it when every try fails.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Form posts to the service's web addresses (a path is on the server address setting).
 */
public class HttpUtils {

    /** Posts the pairs as a form, trying as many times as asked, and returns the answer's text. */
    public static String post(String url, List<BasicNameValuePair> pairs, int tries) throws IOException {
        // Names go in unencoded while values are URL-encoded as UTF-8, and a null value is sent as
        // empty; pairs a=1 and b=x y give a=1&b=x+y.
        StringBuilder form = new StringBuilder();
        for (BasicNameValuePair pair : pairs) {
            form.append(form.length() == 0 ? "" : "&").append(pair.getName()).append('=')
                    .append(URLEncoder.encode(pair.getValue() == null ? "" : pair.getValue(), "UTF-8"));
        }
        IOException failure = new IOException("no tries");
        // A tries of zero or less still makes one attempt.
        for (int i = 0; i < Math.max(1, tries); i++) {
            try {
                return new String(HttpTransport.post(HttpTransport.resolveUrl(HexinApplication.getInstance(), url),
                        form.toString().getBytes(StandardCharsets.UTF_8), HttpTransport.TIMEOUT_MS), StandardCharsets.UTF_8);
            } catch (IOException e) {
                // Each failure replaces the one before, so the exception thrown is the last try's.
                failure = e;
            }
        }
        throw failure;
    }
}

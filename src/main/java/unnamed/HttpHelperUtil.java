/*
 * Wrapper over HttpUtils.post that turns a null parameter list into an empty one and passes the
 * try count through. Any IOException reaches the caller.
 */
package unnamed;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The finance products' web requests, answered on the calling thread, which must not be the main
 * one.
 */
public class HttpHelperUtil {

    public static String getNonUiThreadHttpResult(String url, List<BasicNameValuePair> params, int tries) throws IOException {
        return HttpUtils.post(url, params == null ? new ArrayList<>() : params, tries);
    }
}

/*
 * Adds three things to the facade: a broker id lookup, a request with an explicit request type,
 * and a form POST of a branch query. The POST's outcome reaches a ResponseCallback from an
 * executor thread.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;

import java.io.IOException;
import java.net.SocketTimeoutException;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Another name of the facade, kept for its callers.
 */
public class RequestSender extends AppManager {

    /** The broker's id in the app's configuration (qsid), or null. */
    public static String getBrokerId() {
        return getConfigValue("qsid");
    }

    /** A request with an explicit request type. */
    public static void sendRequest(int frame, int page, int instanceId, int reqType, String text) {
        // Uses the runtime's context and the transport's default timeout.
        HttpTransport.send(getRuntime().getContext(), frame, page, instanceId, reqType, text, HttpTransport.TIMEOUT_MS);
    }

    /**
     * Sends an HTTP request to the server's address, the request's path with its params as a form
     * (values as given, already encoded); the callback hears the body, the failure or the timeout
     * on a worker thread.
     */
    public void send(SalesDepartmentRequest request, ResponseCallback callback) {
        String url = HttpTransport.serverUrl(HexinApplication.getInstance(), request.url);
        // Params join in the map's order as key=value pairs separated by &, with no encoding here:
        // {a=1, b=2} gives a=1&b=2.
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> param : request.params.entrySet()) {
            form.append(form.length() > 0 ? "&" : "").append(param.getKey()).append('=').append(param.getValue());
        }
        // The post runs off the caller's thread. A timeout is caught before the general
        // IOException because SocketTimeoutException is a subclass of it.
        TimerUtils.getExecutor().execute(() -> {
            try {
                callback.onSuccess(HttpTransport.post(url, form.toString().getBytes(StandardCharsets.UTF_8), HttpTransport.TIMEOUT_MS), url);
            } catch (SocketTimeoutException e) {
                callback.onTimeout(e, url);
            } catch (IOException e) {
                callback.onError(e, url);
            }
        });
    }

}

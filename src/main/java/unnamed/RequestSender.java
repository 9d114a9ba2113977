package unnamed;

/**
 * Another name of the facade, kept for its callers.
 */
public class RequestSender extends AppManager2 {

    public static SettingsStore getConfig() {
        return getSettings();
    }

    /** A request with an explicit request type. */
    public static void a(int frame, int page, int instanceId, int reqType, String text) {
        HttpTransport.send(getRuntime().getContext(), frame, page, instanceId, reqType, text, HttpTransport.TIMEOUT_MS);
    }

    public static void sendMessage(RequestMessage message) {
        dispatch(message);
    }
}

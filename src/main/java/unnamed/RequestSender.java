package unnamed;

/**
 * Another name of the facade, kept for its callers.
 */
public class RequestSender extends AppManager2 {

    public static SettingsStore getConfig() {
        return getSettings();
    }

    public static void sendMessage(RequestMessage message) {
        dispatch(message);
    }
}

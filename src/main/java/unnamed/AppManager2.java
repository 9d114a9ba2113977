package unnamed;

/**
 * The static facade through which pages reach the runtime.
 */
public class AppManager2 {

    private static final AppRuntime runtime = new AppRuntime();

    public static AppRuntime getRuntime() {
        return runtime;
    }

    public static AppRuntime getInstance() {
        return runtime;
    }

    public static void setCurrentTab(int tab) {
        runtime.setCurrentTab(tab);
    }

    public static void dispatch(RequestBase message) {
        runtime.dispatch(message);
    }

    public static void a(RequestBase message) {
        runtime.dispatch(message);
    }

    public static void execute(RequestBase message) {
        runtime.dispatch(message);
    }

    public static void executeAction(RequestBase message) {
        runtime.dispatch(message);
    }

    public static void executeRequest(RequestBase message) {
        runtime.dispatch(message);
    }

    public static void send(RequestBase message) {
        runtime.dispatch(message);
    }

    public static UserInfo2 getUserInfo() {
        return runtime.getUserInfo();
    }

    public static UserInfo2 q() {
        return runtime.getUserInfo();
    }

    public static UserInfo A() {
        return runtime.getUserInfo();
    }

    public static ComponentContainer u() {
        return runtime.getComponentContainer();
    }

    public static ComponentContainer getComponentContainer() {
        return runtime.getComponentContainer();
    }

    public static ComponentContainer getContainer() {
        return runtime.getComponentContainer();
    }

    public static ComponentContainer getCurrentContainer() {
        return runtime.getComponentContainer();
    }

    public static SettingsStore getSettings() {
        return runtime.getSettings();
    }

    public static SettingsStore w() {
        return runtime.getSettings();
    }

    public static SyncHost getSyncHost() {
        return runtime.getSyncHost();
    }

    /** The landscape host pauses: the sync host stops recording until a page shows again. */
    public static void onActivityPause() {
        runtime.getSyncHost().setRunning(false);
    }
}

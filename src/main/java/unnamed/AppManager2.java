package unnamed;

/**
 * The static facade through which pages reach the runtime.
 */
public class AppManager2 {

    private static final AppRuntime runtime = new AppRuntime();

    public static AppRuntime getRuntime() {
        return runtime;
    }

    public static void setCurrentTab(int tab) {
        runtime.setCurrentTab(tab);
    }
}

/*
 * Holds the program's shared state and routes every page request. AppManager keeps the one
 * instance. init must run before anything reaches the context, config, settings or stock database,
 * and the launcher sets the portrait container or the landscape page manager once those exist.
 * dispatch picks each message's path by its class and frame id and always runs on the main thread;
 * request asks the frame on screen to reload.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;
import com.evtanix.plat.android.WebViewActivity;

/**
 * The running program's state, built once by the launcher: the frame table, the portrait
 * container, the landscape page manager, the user and the settings.
 */
public class AppRuntime {

    /** The sign-in again, after one timed out. */
    static final int RELOGIN_FRAME = 2201;

    /**
     * Set only at the end of init, after every part it guards exists.
     */
    private boolean initialized;
    private Context context;
    private ConfigParser config;
    private StockDatabase stockDatabase;
    private int currentTab;
    private final PageDefinitions pageDefinitions = new PageDefinitions();
    private ComponentContainer container;
    private LandscapePageManager pageManager;
    private UserInfo userInfo;
    private StockInfo currentStock;
    private SettingsStore settings;
    private final SyncHost syncHost = new SyncHost();

    public void init(Context context) {
        this.context = context;
        // Config is built before settings, which reads from it.
        config = new ConfigParser(context);
        userInfo = new UserInfo();
        settings = new SettingsStore(config);
        stockDatabase = new StockDatabase(context);
        initialized = true;
    }

    Context getContext() {
        return context;
    }

    ConfigParser getConfig() {
        return config;
    }

    StockDatabase getStockDatabase() {
        return stockDatabase;
    }

    /** What holds the stock that the trading pages work on. */
    public AppRuntime getStockHolder() {
        return this;
    }

    public void setCurrentStock(StockInfo stock) {
        currentStock = stock;
    }

    public boolean isInitialized() {
        return initialized;
    }

    void setCurrentTab(int tab) {
        currentTab = tab;
    }

    public PageDefinitions getPageDefinitions() {
        return pageDefinitions;
    }

    public void setContainer(ComponentContainer container) {
        this.container = container;
    }

    public ComponentContainer getComponentContainer() {
        return container;
    }

    public void setPageManager(LandscapePageManager pageManager) {
        this.pageManager = pageManager;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public SettingsStore getSettings() {
        return settings;
    }

    public SyncHost getSyncHost() {
        return syncHost;
    }

    /** The quote page's trade shortcut (buy, sale, chedan): an unlogged user goes to the trading login. */
    /** A dialog closed on a frame's page: the page asks for its data again when it is shown. */
    public void onDialogDismiss(int frameId, int page) {
        request(frameId, page);
    }

    public void notifyPage(int frameId, int page) {
        request(frameId, page);
    }

    public void sendRequest(int frameId, int page) {
        request(frameId, page);
    }

    public void send(int frameId, int page) {
        request(frameId, page);
    }

    /** The shown page of a frame asks for its data again. */
    public void request(int frameId, int page) {
        // A null container or no frame on screen makes this do nothing; a frame other than the one
        // shown is not refreshed.
        PageFrame frame = container == null ? null : container.getCurrentFrame();
        if (frame != null && frame.frameId == frameId) {
            frame.request();
        }
    }

    public void sendTrade(String action) {
        // A logged-in user gets nothing here; everyone else is sent to the login frame.
        if (!userInfo.isTradeLoggedIn()) {
            dispatch(new RequestMessage(1, ComponentContainer.TRADE_LOGIN_FRAME));
        }
    }

    /**
     * Back messages pop the current frame; any other message shows its frame, in the landscape host
     * while it runs, else in the portrait container (a flow step, mode 0, in the current frame's
     * place); an action with a URL opens it full screen, any other action the sign-in, which the
     * re-login frame opens with the timeout notice. Messages sent off the main thread are handled
     * on it.
     */
    void dispatch(RequestBase message) {
        // A message from another thread is reposted to the main looper and runs through this same
        // method there, since every branch touches views or starts activities.
        if (Looper.myLooper() != Looper.getMainLooper()) {
            new Handler(Looper.getMainLooper()).post(() -> dispatch(message));
        } else if (message instanceof ActionMessage || message instanceof PageMessage) {
            if (pageManager != null) {
                pageManager.onBack();
            } else if (container != null) {
                container.back();
            }
        } else if (message instanceof ActionRequest && ((ActionRequest) message).getUrl() != null) {
            // NEW_TASK is needed because context need not be an activity; the path in the extra is
            // resolved later by WebViewActivity.
            context.startActivity(new Intent(context, WebViewActivity.class)
                    .putExtra("url", ((ActionRequest) message).getUrl()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } else if (message instanceof ActionRequest || message.getFrameId() == RELOGIN_FRAME) {
            Intent intent = new Intent(context, LoginAndRegisterActivity.class)
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            if (message.getFrameId() == RELOGIN_FRAME) {
                intent.putExtra("relogin_notice", context.getString(R.string.login_timeout));
            }
            context.startActivity(intent);
        } else if (pageManager != null) {
            pageManager.showPage(new PageParam(message.getFrameId(), message.getParam()));
        } else if (container != null) {
            // Example: RequestMessage(1, TRADE_LOGIN_FRAME) from sendTrade has mode 1, so the
            // login frame is shown normally rather than in the current frame's place.
            container.show(message.getFrameId(), message.getParam(),
                    message instanceof RequestMessage && ((RequestMessage) message).mode == 0);
        }
    }
}

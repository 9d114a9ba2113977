/*
 * A static facade in which every method forwards to the one AppRuntime held here, to its stock
 * database, or to HttpTransport. The runtime's context, config and database stay null until the
 * launcher calls AppRuntime.init, so the database, settings and network methods need that call
 * first. One self-stock listener is kept here; it hears local additions and server syncs.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.View;

import java.util.Arrays;

import com.evtanix.plat.android.R;

/**
 * The static facade through which pages reach the runtime.
 */
public class AppManager {

    /**
     * Created with the class; AppRuntime.init fills in its parts later.
     */
    private static final AppRuntime runtime = new AppRuntime();
    /**
     * At most one listener; setting a new one replaces the old one.
     */
    private static SelfStockListener selfStockListener;

    public static AppRuntime getRuntime() {
        return runtime;
    }

    public static void setCurrentTab(int tab) {
        runtime.setCurrentTab(tab);
    }

    public static void dispatch(RequestBase message) {
        runtime.dispatch(message);
    }

    /** Shows a frame directly. */
    public static void showPage(int frame, int page, int instanceId, int mode, String text, boolean needLogin) {
        // Mode 0 shows the frame as a flow step in the current frame's place in the portrait
        // container.
        runtime.dispatch(new RequestMessage(mode, frame, needLogin));
    }

    /** Leaves the page that a browser view is on. */
    public static void goBack(Object view, Context context) {
        // ActionMessage(1) is a back message for AppRuntime.dispatch, which pops the landscape
        // page or the portrait frame.
        runtime.dispatch(new ActionMessage(1));
    }

    /** A tapped browser entry opens its page (the path or URL in its tag) full screen. */
    public static void handleBrowserClick(Object layout, Context context) {
        // Throws ClassCastException if the tag is not a String; a null tag leaves the request
        // without a URL, so dispatch opens the sign-in instead.
        runtime.dispatch(new ActionRequest(1, 1, false, (String) ((View) layout).getTag()));
    }

    public static UserInfo getUserInfo() {
        return runtime.getUserInfo();
    }

    public static SessionInfo getSessionInfo() {
        // A new SessionInfo on each call; nothing is shared between callers.
        return new SessionInfo();
    }

    public static ComponentContainer getContainer() {
        return runtime.getComponentContainer();
    }

    public static SettingsStore getSettings() {
        return runtime.getSettings();
    }

    public static String getConfigValue(String key) {
        return runtime.getConfig().getValue(key);
    }

    public static int getStockListVersion(String market) {
        return runtime.getStockDatabase().getStockListVersion(market);
    }

    public static void saveStockList(long firstScreenVersion, String market, String[] keys, String[][] rows, int version) {
        runtime.getStockDatabase().saveStockList(market, keys, rows, version);
    }

    /** A query over the local stock database (hx_stocklist, hx_selfcode). */
    public static Cursor rawQuery(String sql) {
        // The caller owns the returned cursor and must close it.
        return runtime.getStockDatabase().getReadableDatabase().rawQuery(sql, null);
    }

    public static Cursor queryRecent(int count) {
        return runtime.getStockDatabase().queryRecent(count);
    }

    public static void addSearchLog(String code) {
        runtime.getStockDatabase().addSearchLog(code);
    }

    public static StockDatabase getSearchHistory() {
        return runtime.getStockDatabase();
    }

    public static boolean isSelfStock(String code) {
        return runtime.getStockDatabase().isSelfStock(code);
    }

    /** Adds a code to the end of the self list and sends the list to the server; false when it is listed already. */
    public static boolean addSelfStock(int frame, int page, String code, Object extra) {
        // A code already in the list stops here: nothing is sent and the listener hears nothing.
        if (!runtime.getStockDatabase().addSelfStock(code)) {
            return false;
        }
        // The whole list, new code included, is sent after the local write, so the server receives
        // the updated order.
        new SelfListSyncManager().sendControlRequest(runtime.getStockDatabase().getSelfCodes());
        if (selfStockListener != null) {
            selfStockListener.selfStockChange(true, code);
        }
        return true;
    }

    /** Replaces the self list with the server's. */
    public static void saveSelfCodes(String[] codes, String[] names) {
        // The database is written first, so a listener told of success already reads the server's
        // list.
        runtime.getStockDatabase().saveSelfCodes(codes, names);
        if (selfStockListener != null) {
            selfStockListener.syncSelfStockSuccess();
        }
    }

    /** The page that hears self-list changes, or null. */
    public static void setSelfStockListener(SelfStockListener listener) {
        selfStockListener = listener;
    }

    /** The name of a code in the synced stock list, or null. */
    public static String getStockName(String code) {
        return runtime.getStockDatabase().getStockName(code);
    }

    /** The exchange prefix of a code in the synced list: "sh" (markets 16, 17), "sz" (32, 33), else "". */
    public static String getCodePrefix(String code) {
        String market = runtime.getStockDatabase().getMarket(code);
        // Example: a code stored under market "17" gives "sh" and one under "33" gives "sz"; a
        // code missing from the list has a null market and gives "".
        return "16".equals(market) || "17".equals(market) ? "sh" : "32".equals(market) || "33".equals(market) ? "sz" : "";
    }

    public static String getVersionInfo() {
        return runtime.getContext().getString(R.string.version_info);
    }

    /** Sends a request to the server; the reply reaches the component registered as instanceId. */
    public static void sendRequest(int frame, int page, int instanceId, String text) {
        HttpTransport.send(runtime.getContext(), frame, page, instanceId, text);
    }

    public static void sendRequest(int frame, int page, int instanceId, String text, boolean b1, boolean b2) {
        sendRequest(frame, page, instanceId, text);
    }

    /** A request whose reply goes to a listener, the component registered as instanceId. */
    public static void sendRequestWithListener(int frame, int page, int instanceId, String text, Object listener, boolean b) {
        sendRequest(frame, page, instanceId, text);
    }

    /** A request with a binary body: the trading login's packet. */
    public static void sendRequest(int frame, int page, int instanceId, byte[] data, int offset, int length, boolean b1, boolean b2, boolean b3) {
        // Only the slice from offset to offset+length is sent; copyOfRange throws when offset is
        // negative or past the array, and pads with zeros when the slice runs past its end.
        HttpTransport.send(runtime.getContext(), frame, page, instanceId, 0, Arrays.copyOfRange(data, offset, offset + length), HttpTransport.TIMEOUT_MS);
    }

    /** The trading login's state notices (2 a login sent again, 4 an empty reply); only logged. */
    public static void notifyLoginState(int state, int frame) {
        Logger.debug("AppManager", "login state " + state);
    }

    /** Whether the quote server wants a sign-in first; this app's does not. */
    public static boolean needsLogin() {
        return false;
    }

    /** Whether trading asks for a signed-in user first; anyone may trade here. */
    public static boolean tradeNeedsLogin() {
        return false;
    }

    /** Whether cloud push is off: the push setting (push_setting.dat, open_push) is unset. */
    public static boolean isCloudPushOff() {
        // An unset key reads as true, so push counts as off only once open_push has been stored as
        // false.
        return !SpUtil.getBoolean(runtime.getContext(), "push_setting.dat", "open_push", true);
    }

    /** The stock-list sync's request; it waits for the reply as long as timeoutMs. */
    public static void sendSyncRequest(int frame, int page, int instanceId, int timeoutMs, String text, boolean b) {
        // The caller's timeoutMs goes straight through to HttpTransport.send.
        HttpTransport.send(runtime.getContext(), frame, page, instanceId, 0, text, timeoutMs);
    }

    public static SyncHost getSyncHost() {
        return runtime.getSyncHost();
    }

    /** The landscape host pauses: the sync host stops recording until a page shows again. */
    public static void onActivityPause() {
        runtime.getSyncHost().setRunning(false);
    }
}

/*
 * Polls the server for stock lists one market at a time, sending the local list version for each.
 * request() starts a timer that runs a StockListSyncTask every PERIOD_MS, and each tick calls
 * syncMarket for the market at index, which advances index. Replies arrive in receive(), which
 * hands each FundDataMessage to a StockListSyncThread; that thread builds rows with mapMarketType
 * and toDigitKey and saves them under lock. allSynced decides whether requests ask for a full
 * update, and stopped ends both polling and saving.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 定时轮询各个市场，带上本地的版本号向服务器请求同步股票列表
 */
public class StockListSyncManager implements ComponentRequestable, Stoppable {

	private String currentMarket;
	static StockListSyncManager instance = null;

	/**
	 * One market per tick: with the 27 default markets and none skipped, the pass ends on the tick
	 * at 27 × 20 s = 540 s after start.
	 */
	private static long PERIOD_MS = 20000;
	private Timer timer;
	/**
	 * Set by request() and cleared by stop() or by the task when the pass ends; while it is
	 * non-null, request() schedules nothing new.
	 */
	TimerTask task;
	// 标记正在轮询的下标
	int index = 0;
	/**
	 * Set by stop() and by the task at the end of a pass; checked by the task and by
	 * StockListSyncThread before saving.
	 */
	boolean stopped = false;
	/**
	 * Serializes saves from concurrent StockListSyncThread instances.
	 */
	Object lock = new Object();
	/**
	 * When false, buildSyncParam adds all_update=1 and the task skips markets already flagged in
	 * preferences.
	 */
	boolean allSynced = true;
	private boolean allSyncFlag;

	// 需要同步的市场代码
	String[] marketCodes = null;

    public StockListSyncManager() {
        // A non-empty config value is split on commas into market codes; otherwise the built-in
        // list is used.
        String marketCodeStr = AppManager.getConfigValue("321");
        if (marketCodeStr != null && marketCodeStr.length() > 0) {
            marketCodes = marketCodeStr.split(",");
        }else {
            marketCodes = new String[] { "17",
                    "33",
                    "16",
                    "32",
                    "18",
                    "34",
                    "22",
                    "23",
                    "19",
                    "35",
                    "20",
                    "36",
                    "145",
                    "146",
                    "24",
                    "88",
                    "177",
                    "176",
                    "178",
                    "180",
                    "181",
                    "65",
                    "66",
                    "67",
                    "97",
                    "98",
                    "99",
            };
        }
    }
    
	public static StockListSyncManager getInstance() {
		if (instance == null) {
			instance = new StockListSyncManager();
		}
		return instance;
	}
	
	/**
	 * Clears stopped and the polling index for a new pass; allSynced itself is unchanged.
	 */
	public void reset(){
	    stopped = false;
	    index = 0;
	    allSyncFlag = false;
	}
	
	public void setAllSync(boolean allSync){
	    this.allSyncFlag = allSync;
	    // false: allSynced becomes false if any market's preference flag is false, and otherwise
	    // stays as it was; true: forces a full update by clearing every flag and allSynced.
	    if(!allSyncFlag){
	        for (int i = 0; i < marketCodes.length; i++) {
                boolean isSynced = Preferences.getBoolean(HexinApplication.getInstance(),
                        "is_all_sync_stocklist",
                        "key_all_sync_stocklist_" + marketCodes[i],
                        false);
                if(!isSynced){
                    this.allSynced = isSynced;
                    return ;
                }
	        }
	    }else{
	        allSynced = false;
	        for (int i = 0; i < marketCodes.length; i++) {
                Preferences.putBoolean(HexinApplication.getInstance(),
                        "is_all_sync_stocklist",
                        "key_all_sync_stocklist_" + marketCodes[i],
                        false);
	        }
	    }
	    
	}

    @Override
    public void receive(DataStruct message) {
        if (message instanceof FundDataMessage) {
            StockListSyncThread thread = new StockListSyncThread(this,
                    "StockListSyncManager", message);
            thread.start();
        }
    }

    String mapMarketType(String market) {
        // Only "17" and "33" get their own values; any other market, including null, maps to "0".
        if ("17".equals(market)) {
            return "2";
        }
        if ("33".equals(market)) {
            return "1";
        }
        return "0";
    }

    String toDigitKey(String nameKey) {
        // Lower-cases the text, maps letters to telephone keypad digits and copies other
        // characters; e.g. "PA1" gives "721", and null gives "".
        StringBuffer buffer = new StringBuffer();
        if (nameKey != null) {
            nameKey = nameKey.toLowerCase();
            char letter;
            int length = nameKey.length();
            for (int i = 0; i < length; i++) {
                letter = nameKey.charAt(i);
                switch (letter) {
                    case 'a':
                    case 'b':
                    case 'c':
                        buffer.append("2");
                        break;
                    case 'd':
                    case 'e':
                    case 'f':
                        buffer.append("3");
                        break;
                    case 'g':
                    case 'h':
                    case 'i':
                        buffer.append("4");
                        break;
                    case 'j':
                    case 'k':
                    case 'l':
                        buffer.append("5");
                        break;
                    case 'm':
                    case 'n':
                    case 'o':
                        buffer.append("6");
                        break;
                    case 'p':
                    case 'q':
                    case 'r':
                    case 's':
                        buffer.append("7");
                        break;
                    case 't':
                    case 'u':
                    case 'v':
                        buffer.append("8");
                        break;
                    case 'w':
                    case 'x':
                    case 'y':
                    case 'z':
                        buffer.append("9");
                        break;
                    default:
                        buffer.append(nameKey.charAt(i));
                        break;

                }
            }
        }
        return buffer.toString();
    }

    /**
     * 启动一个有固定周期的任务，轮询请求服务器全市场的
     */
    @Override
    public void request() {
        // Timer and task are created only once, so repeated calls while polling do not start a
        // second schedule.
        if (timer == null) {
            timer = new Timer("Timer-StockListSyncManager");
        }
        if (task == null) {
            task = new StockListSyncTask(this);
            // The first run is immediate, then one every PERIOD_MS.
            timer.schedule(task, 0, PERIOD_MS);
        }
    }

    void syncMarket(int index) {
        currentMarket = buildSyncParam(index);
        // A market with a negative local version is skipped without a request, but index still
        // advances.
        if (currentMarket != null) {
            AppManager.sendSyncRequest(9000, 
            		8000, register(), Integer.MAX_VALUE, currentMarket, true);
        }
        this.index++;
    }

    private String buildSyncParam(int index) {
        String param = null;
        String code = marketCodes[index];
        int rev = AppManager.getStockListVersion(code);
        if (rev < 0) {
            return null;
        }
        // E.g. version 5 for market "17" gives sl_rev=5, a newline and market=17, plus a newline
        // and all_update=1 while allSynced is false.
        param = "sl_rev=" + rev + "\n" + "market=" + code;
        if(!allSynced){
            param += "\nall_update=1";
        }
        return param;
    }

    public int register() {
        int id = -1;
        try {
            id = ComponentRegistry.register(this);
        } catch (NetworkException e) {
            e.printStackTrace();
        }
        return id;
    }

    @Override
    public void stop() {
        stopped = true;
        // Unregisters the shared instance and cancels the timer; a later request() builds a new
        // timer and task.
        ComponentRegistry.unregister(instance);
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        task = null;
    }

}

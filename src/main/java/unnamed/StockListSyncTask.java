/*
 * Timer task that advances the manager's market pass by one request per tick and finishes the pass
 * once every market has been visited. It reads and writes the manager's index, stopped, allSynced
 * and task fields directly.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;

import java.util.TimerTask;

class StockListSyncTask extends TimerTask {

    final StockListSyncManager owner;
    
    StockListSyncTask(StockListSyncManager owner) {
        super();
        this.owner = owner;
    }
    
    @Override
    public void run() {
        // Ticks after the pass has ended or been stopped do nothing.
        if (this.owner.stopped) {
            return;
        }
        if (this.owner.marketCodes == null) {
            return;
        }
        if (this.owner.index < this.owner.marketCodes.length) {
            // In a full-update pass, markets whose preference flag is true are skipped before the
            // request.
            if(!this.owner.allSynced){
                // 跳过已经全量同步过的市场
                boolean isSynced = Preferences.getBoolean(HexinApplication.getInstance(),
                        "is_all_sync_stocklist",
                        "key_all_sync_stocklist_"
                                + this.owner.marketCodes[this.owner.index],
                        false);
                while (isSynced) {
                    this.owner.index++;
                    if (this.owner.index >= this.owner.marketCodes.length) {
                        return; // the next tick ends the pass
                    }
                    isSynced = Preferences.getBoolean(HexinApplication.getInstance(),
                            "is_all_sync_stocklist",
                            "key_all_sync_stocklist_"
                                    + this.owner.marketCodes[this.owner.index],
                            false);
                }
            }
            this.owner.syncMarket(this.owner.index);
        } else {
            // Past the last market: marks the manager stopped, unregisters the shared instance,
            // cancels this task so no more ticks run, and stores the finish time in shared
            // preferences.
            this.owner.stopped = true;
            ComponentRegistry.unregister(StockListSyncManager.instance);
            if (this.owner.task != null) {
                this.owner.task.cancel();
                this.owner.task = null;
            }
            if(HexinApplication.getInstance() != null){
                SpUtil.putLong(HexinApplication.getInstance(),
                        "_sp_syn_time_after_auth_success",
                        "syn_stocklist", System.currentTimeMillis());
            }
        }
    }
}

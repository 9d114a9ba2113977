package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

/**
 * Runnable that hands both strings to MyTradeCaptial.applyValues when run.
 */
public class CapitalUpdateTask implements Runnable {
    final MyTradeCaptial owner;
    
    final String first;
    final String second;

    public CapitalUpdateTask(MyTradeCaptial mtc, String param1, String param2) {
        this.owner = mtc;
        this.first = param1;
        this.second = param2;
    }

    @Override
    public void run() {
        MyTradeCaptial.applyValues(this.owner, this.first, this.second);
    }
}

/*
 * Runnable that calls MyTradeCaptial.applyValues on the owner with the two strings fixed at
 * construction, passing them through unchanged.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class CapitalUpdateTask implements Runnable {
    final MyTradeCaptial owner;
    
    final String first;
    final String second;

    public CapitalUpdateTask(MyTradeCaptial mtc, String first, String second) {
        this.owner = mtc;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        MyTradeCaptial.applyValues(this.owner, this.first, this.second);
    }
}

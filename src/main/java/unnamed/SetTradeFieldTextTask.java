/*
 * When run, puts the captured text into the owner's change view, and does nothing if that view is
 * null.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class SetTradeFieldTextTask implements Runnable {
    final MyTradeCaptial owner;
    final String text;

    public SetTradeFieldTextTask(MyTradeCaptial mtc, String txt) {
        this.owner = mtc;
        this.text = txt;
    }

    @Override
    public void run() {
        if (MyTradeCaptial.getChangeView(this.owner) != null) {
            MyTradeCaptial.getChangeView(this.owner).setText(this.text);
        }
    }
}

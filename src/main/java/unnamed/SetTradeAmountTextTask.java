/*
 * When run, sets the owner's amount view to the captured text, and skips silently when the owner
 * has no amount view.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class SetTradeAmountTextTask implements Runnable {
    final MyTradeCaptial owner;
    final String text;

    public SetTradeAmountTextTask(MyTradeCaptial mtc, String txt) {
        this.owner = mtc;
        this.text = txt;
    }

    @Override
    public void run() {
        if (MyTradeCaptial.getAmountView(this.owner) != null) {
            MyTradeCaptial.getAmountView(this.owner).setText(this.text);
        }
    }
}

/*
 * When run, sets the owner's value view to the captured text, and makes no change when the value
 * view is null.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class SetTradeValueTextTask implements Runnable {
    final MyTradeCaptial owner;
    final String text;

    public SetTradeValueTextTask(MyTradeCaptial mtc, String txt) {
        this.owner = mtc;
        this.text = txt;
    }

    @Override
    public void run() {
        if (MyTradeCaptial.getValueView(this.owner) != null) {
            MyTradeCaptial.getValueView(this.owner).setText(this.text);
        }
    }
}

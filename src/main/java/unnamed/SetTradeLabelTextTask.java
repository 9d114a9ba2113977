/*
 * When run, writes the captured text into the owner's label view, and is skipped when the label
 * view is null.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

public class SetTradeLabelTextTask implements Runnable {
    final MyTradeCaptial owner;
    final String text;

    public SetTradeLabelTextTask(MyTradeCaptial mtc, String txt) {
        this.owner = mtc;
        this.text = txt;
    }

    @Override
    public void run() {
        if (MyTradeCaptial.getLabelView(this.owner) != null) {
            MyTradeCaptial.getLabelView(this.owner).setText(this.text);
        }
    }
}

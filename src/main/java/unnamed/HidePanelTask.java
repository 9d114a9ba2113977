/*
 * Hides the panel's tip layout by making it INVISIBLE, which keeps its space in the layout, and
 * does nothing when the panel has no tip layout.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.MyTradeCapitalYK;

public class HidePanelTask implements Runnable {
    final MyTradeCapitalYK panel;

    public HidePanelTask(MyTradeCapitalYK mtc) {
        this.panel = mtc;
    }

    @Override
    public void run() {
        if (MyTradeCapitalYK.getTipLayout(this.panel) != null) {
            MyTradeCapitalYK.getTipLayout(this.panel).setVisibility(View.INVISIBLE);
        }
    }
}

/*
 * Makes the panel's tip layout visible and fills its tip text view with the panel's tip text as
 * read at run time; with no tip layout it does nothing, and HidePanelTask undoes the visibility.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.MyTradeCapitalYK;

public class ShowPanelLabelTask implements Runnable {
    final MyTradeCapitalYK panel;

    public ShowPanelLabelTask(MyTradeCapitalYK mtc) {
        this.panel = mtc;
    }

    @Override
    public void run() {
        if (MyTradeCapitalYK.getTipLayout(this.panel) != null) {
            MyTradeCapitalYK.getTipLayout(this.panel).setVisibility(View.VISIBLE);
            MyTradeCapitalYK.getTipTextView(this.panel).setText(MyTradeCapitalYK.getTipText(this.panel));
        }
    }
}

/*
 * Chooses by the clicked button's label: one label dispatches a request for page 2959, and any
 * other label hands the click to a RefreshClickListener built for the same transaction.
 */
package unnamed;

import android.view.View;
import android.widget.Button;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * The deal-confirm pages' title buttons: 意向单 opens the intent orders (2959), the other
 * refreshes.
 */
public class OrderListClickListener implements View.OnClickListener {

    final XinSBTransaction transaction;

    public OrderListClickListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        // The choice rests on the label text, so the view must be a Button, and a renamed label
        // changes what happens.
        if ("意向单".equals(((Button) v).getText().toString())) {
            AppManager.dispatch(new RequestMessage(1, 2959));
        } else {
            new RefreshClickListener(transaction).onClick(v);
        }
    }
}

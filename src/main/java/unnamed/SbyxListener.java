/*
 * Finds the tapped row through the view's ViewHolder tag and picks the frame from the row's intent
 * type in column 2. It then dispatches a mode 1 request carrying columns 0, 5 and 6.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

/**
 * Takes up a tapped intent order: a sell intent opens the deal-confirm buy (2956), a buy intent
 * the deal-confirm sell (2957), with the order's code, serial and seat filled in.
 */
public class SbyxListener implements View.OnClickListener {

    final XinSBYXDCX owner;

    public SbyxListener(XinSBYXDCX owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The view's tag must be a ViewHolder whose position indexes owner.model.values.
        String[] row = owner.model.values[((ViewHolder) v.getTag()).position];
        RequestMessage message = new RequestMessage(1, "意向卖出".equals(row[2]) ? 2956 : 2957);
        message.setParam(new EventData(0, new String[] {row[0], row[5], row[6]}));
        AppManager.dispatch(message);
    }
}

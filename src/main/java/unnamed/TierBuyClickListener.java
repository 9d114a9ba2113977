/*
 * Whichever dialog button is pressed, dispatches a request for 5011 through MessageDispatcher.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

/**
 * The upgrade page's notice: its buy button opens the service's products (5011).
 */
public class TierBuyClickListener implements DialogInterface.OnClickListener {

    final JDZWysjXiNan page;

    public TierBuyClickListener(JDZWysjXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // A new RequestMessage is built on every click, so repeated taps dispatch repeated
        // requests.
        MessageDispatcher.dispatch(new RequestMessage(0, 5011));
    }
}

/*
 * Dismiss listener holding the dialog and the table that dialog shows.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.evtanix.android.component.GGDetailPriceTable;

/**
 * The price table dialog closed: its table (a stock's or an index's) stops its requests.
 */
public class PriceTableDialogDismissListener implements DialogInterface.OnDismissListener {

    final PriceTableDialog dialog;
    final RelativeLayout table;

    public PriceTableDialogDismissListener(PriceTableDialog dialog, RelativeLayout table) {
        this.dialog = dialog;
        this.table = table;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Only a GGDetailPriceTable gets onRemove. Other layouts, and null, fail the instanceof
        // check and are left alone.
        if (table instanceof GGDetailPriceTable) {
            ((GGDetailPriceTable) table).onRemove();
        }
    }
}

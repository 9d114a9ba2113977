/*
 * Dialog dismiss listener that calls onRemove on the held layout when it is a GGDetailPriceTable.
 * Any other RelativeLayout is left as it is, and the F10List it keeps is not used.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.RelativeLayout;

import com.evtanix.android.component.F10List;
import com.evtanix.android.component.GGDetailPriceTable;

public class PriceTableDismissListener implements DialogInterface.OnDismissListener {
    final RelativeLayout layout;
    final F10List list;

    public PriceTableDismissListener(F10List f10List, RelativeLayout relativeLayout) {
        this.list = f10List;
        this.layout = relativeLayout;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (layout instanceof GGDetailPriceTable) {
            GGDetailPriceTable priceTable = (GGDetailPriceTable) layout;
            priceTable.onRemove();
        }
    }

}

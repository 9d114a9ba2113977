/*
 * Dismisses the message dialog, then moves the focus to the transaction field chosen by code.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;
import com.evtanix.plat.android.R;

/**
 * Closes a failed check's message and puts the focus on the field it names.
 */
public class MessageDialogClickListener implements View.OnClickListener {

    /**
     * Indexed by code: 0 is the code field, 1 price, 2 quantity, 3 serial, 4 contract.
     */
    private static final int[] FIELDS = {R.id.code_in, R.id.price_in, R.id.quantity_in, R.id.serial_in, R.id.contract_in};

    final XinSBTransaction transaction;
    final int code;
    final Dialog dialog;

    public MessageDialogClickListener(XinSBTransaction transaction, int code, Dialog dialog) {
        this.transaction = transaction;
        this.code = code;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // code must be 0 to 4, or the lookup throws ArrayIndexOutOfBoundsException.
        transaction.findViewById(FIELDS[code]).requestFocus();
    }
}

/*
 * Builds an alert from a map read with the key array TejiBuyDescriptionDialog.dataIDS, the same
 * keys PayConfigRequest fills. Index 0 gives the title, 1 the price put into the message, and 2
 * the pay type. Indexes 3 to 5 give the SMS number, the SMS body and the purchase target.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.evtanix.android.component.TejiBuyDescriptionDialog;
import com.evtanix.plat.android.R;

import java.util.HashMap;

/**
 * The pay dialog of a premium pane: its title and price, and a buy button that hands the SMS to
 * the platform's SMS app (one SMS) or opens the purchase page (JD beans, a purchase URL).
 */
public class PayDialog extends DialogFragment {

    private final HashMap data;

    public PayDialog(HashMap data) {
        this.data = data;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] keys = TejiBuyDescriptionDialog.dataIDS;
        return new AlertDialog.Builder(getActivity()).setTitle((String) data.get(keys[0]))
                .setMessage(getString(R.string.pay_dialog_message, data.get(keys[1])))
                .setNegativeButton(R.string.button_cancel, null)
                .setPositiveButton(R.string.pay_dialog_buy, (dialog, which) -> {
                    // keys[2] must hold an Integer, as PayConfigRequest stores it; a missing value
                    // fails when unboxed.
                    if ((Integer) data.get(keys[2]) == TejiBuyDescriptionDialog.ONESENDSMS) {
                        // ACTION_SENDTO with an smsto: URI opens a messaging app addressed to
                        // keys[3], with the body filled in. The user still has to send it.
                        startActivity(new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + data.get(keys[3])))
                                .putExtra("sms_body", (String) data.get(keys[4])));
                    } else {
                        // Every other pay type hands keys[5] to the app's dispatcher as an
                        // ActionRequest.
                        AppManager.dispatch(new ActionRequest(1, 1, false, (String) data.get(keys[5])));
                    }
                }).create();
    }
}

/*
 * Shows one-button message dialogs built by DialogFactory.create, with that button wired to
 * dismiss, and offers a dismiss that tolerates null.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;

import com.evtanix.plat.android.R;

/**
 * Message dialogs of the web pages: a title, a text and one button that closes the dialog.
 */
public class DialogHelper {

    public static void showAlert(Context context, String title, String message) {
        // The returned dialog is discarded, so the caller cannot close it later.
        createMessageDialog(context, title, message);
    }

    /** Shows a message dialog and returns it. */
    public static Dialog createMessageDialog(Context context, String title, String message) {
        Dialog dialog = DialogFactory.create(context, title, message, context.getString(R.string.button_confirm));
        // ok_btn is the one visible button that create leaves, and it is labelled with the confirm
        // string.
        dialog.findViewById(R.id.ok_btn).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
        return dialog;
    }

    public static void dismiss(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}

/*
 * Fires however the notice closes: by a button, the back key or code. It asks the input method
 * manager to hide the keyboard for the page's window token with no flags, so the form is not left
 * covered.
 */
package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.PrewraningAddCondition;

/**
 * The SMS warning's notice closes: the soft keyboard stays hidden over the form.
 */
public class SmsDialogDismissListener implements DialogInterface.OnDismissListener {

    final PrewraningAddCondition page;

    public SmsDialogDismissListener(PrewraningAddCondition page) {
        this.page = page;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ((InputMethodManager) page.getContext().getSystemService(Context.INPUT_METHOD_SERVICE))
                .hideSoftInputFromWindow(page.getWindowToken(), 0);
    }
}

/*
 * Can be set on any dialog button. A click only dismisses the dialog and does nothing with the
 * page or with which button was pressed.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.View;

/**
 * A service page's dialog: cancel closes it.
 */
public class CancelListener implements DialogInterface.OnClickListener {

    final View page;

    public CancelListener(View page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

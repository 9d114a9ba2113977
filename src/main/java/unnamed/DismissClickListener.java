/*
 * Click handler for the cancel button of a ShowDialogTask dialog. It dismisses the dialog and
 * sends nothing.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener
{
    final ShowDialogTask parent;
    final Dialog dialog;
    
    DismissClickListener(final ShowDialogTask parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        this.dialog.dismiss();
    }
}

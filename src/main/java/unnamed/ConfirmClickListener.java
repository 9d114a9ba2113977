/*
 * Click handler for the OK button of the dialog built by ShowDialogTask. It sends a request with
 * no body under the owner's instance id, then dismisses the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

class ConfirmClickListener implements View.OnClickListener
{
    final ShowDialogTask parent;
    final Dialog dialog;
    
    ConfirmClickListener(final ShowDialogTask parent, final Dialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }
    
    public void onClick(final View view) {
        AppManager.sendRequest(2679, 20407, hbJJjjsh.getInstanceId(this.parent.owner), null);
        this.dialog.dismiss();
    }
}

/*
 * Dialog button handler that dismisses the dialog receiving the click, whichever button it was.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWyjrDzxysXiNan;

/**
 * The join page's notice: cancel closes it.
 */
public class DialogCancelListener implements DialogInterface.OnClickListener {

    final JDZWyjrDzxysXiNan page;

    public DialogCancelListener(JDZWyjrDzxysXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Dialog button listener that ignores every click, whichever button is pressed; the owner
 * reference is held but not read.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.MyTradeCaptial;

public class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    final MyTradeCaptial owner;

    public EmptyDialogClickListener(MyTradeCaptial mtc) {
        this.owner = mtc;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Empty - no action needed
    }
}

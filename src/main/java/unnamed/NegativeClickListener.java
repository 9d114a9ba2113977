/*
 * Dismisses the upgrade notice when the button this listener is set on is clicked, whatever button
 * index arrives.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWysjXiNan;

/**
 * The upgrade page's notice: cancel closes it.
 */
public class NegativeClickListener implements DialogInterface.OnClickListener {

    final JDZWysjXiNan page;

    public NegativeClickListener(JDZWysjXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Only closes the notice; no upgrade step runs.
        dialog.dismiss();
    }
}

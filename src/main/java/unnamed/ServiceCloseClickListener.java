/*
 * Dismisses the dialog it belongs to on any button click, whichever button index is passed.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;

/**
 * The service page's notice: its close button closes it.
 */
public class ServiceCloseClickListener implements DialogInterface.OnClickListener {

    final JDZWdtykXiNan page;

    public ServiceCloseClickListener(JDZWdtykXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

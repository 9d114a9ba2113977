/*
 * Every click builds a fresh RequestMessage(0, 5029) and hands it to MessageDispatcher. The
 * clicked dialog and button index are not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;

/**
 * The service page's notice: its 金点子 button opens the page that joins a tier (5029).
 */
public class ServiceJoinClickListener implements DialogInterface.OnClickListener {

    final JDZWdtykXiNan page;

    public ServiceJoinClickListener(JDZWdtykXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        MessageDispatcher.dispatch(new RequestMessage(0, 5029));
    }
}

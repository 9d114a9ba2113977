/*
 * Forwards a click on the title button to the page's view with id set_so_fonttype_resid. That
 * view's own listener does the work, so both buttons behave the same.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.xinan.JDZWdtykXiNan;
import com.evtanix.plat.android.R;

/**
 * The service page's title button: the same as its logout button.
 */
public class ServiceLogoutClickListener implements View.OnClickListener {

    final JDZWdtykXiNan page;

    public ServiceLogoutClickListener(JDZWdtykXiNan page) {
        this.page = page;
    }

    @Override
    public void onClick(View view) {
        // performClick runs the target's listener at once on this thread.
        page.findViewById(R.id.set_so_fonttype_resid).performClick();
    }
}

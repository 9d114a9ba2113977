/*
 * Forwards any click on the view it is attached to to the page's static onButtonClick, passing the
 * page along.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

public class WdjdzClickListener implements View.OnClickListener {
    final JDZWdjdzXiNan page;

    public WdjdzClickListener(JDZWdjdzXiNan page) {
        this.page = page;
    }

    public void onClick(View v) {
        JDZWdjdzXiNan.onButtonClick(page);
    }
}

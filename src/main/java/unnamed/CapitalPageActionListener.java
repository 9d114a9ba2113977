/*
 * On click, dispatches request message (1, 2602) carrying event data 38 with a null payload, then
 * closes the dialog if one was given; the dispatch happens even when the dialog is null.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.MyTradeCaptialPage;

public class CapitalPageActionListener implements View.OnClickListener {
    final MyTradeCaptialPage page;
    final Dialog dialog;

    public CapitalPageActionListener(MyTradeCaptialPage mtcp, Dialog dialog) {
        this.page = mtcp;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RequestMessage request = new RequestMessage(1, 2602);
        request.setParam(new EventData(38, null));
        AppManager.dispatch(request);
        if (this.dialog != null) {
            this.dialog.dismiss();
        }
    }
}

/*
 * Dialog button handler that dispatches a request message using 2642 as both message id and target
 * id, then dismisses the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcFirstPage;

public class FirstPageConfirmListener implements DialogInterface.OnClickListener
{
    final JhlcFirstPage page;
    
    public FirstPageConfirmListener(final JhlcFirstPage page) {
        this.page = page;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        final RequestMessage requestMessage = new RequestMessage(0, 2642);
        // When the page's frame id is 3042, the parameter is the string "|2642". Otherwise it is
        // the integer 2642.
        if (JhlcFirstPage.getFrameId(this.page) == 3042) {
            requestMessage.setParam(new EventData(5, "|2642"));
        }
        else {
            requestMessage.setParam(new EventData(5, Integer.valueOf(2642)));
        }
        requestMessage.setTargetId(2642);
        AppManager.dispatch(requestMessage);
        dialog.dismiss();
    }
}

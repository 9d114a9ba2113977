/*
 * Dispatches zjGfdb messages by their what code. Code 4 forwards a query result, 6 shows a
 * request-failed toast, 7 clears the input and display fields and reloads the list, and 8 posts a
 * control request. Code 5 and any other value are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.zjGfdb;

public class GfdbHandler extends Handler {
    final zjGfdb owner;

    public GfdbHandler(zjGfdb owner) {
        this.owner = owner;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 4:
                // A payload of any other type is dropped without notice.
                if (msg.obj instanceof AppointQueryResult) {
                    AppointQueryResult result = (AppointQueryResult) msg.obj;
                    zjGfdb.handleQueryResult(this.owner, result);
                }
                break;
            case 5:
            default:
                break;
            case 6:
                ToastMaker.makeText(this.owner.getContext(), this.owner.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
                break;
            case 7:
                zjGfdb.getCodeInput(this.owner).setText("");
                zjGfdb.getAmountInput(this.owner).setText("");
                zjGfdb.getStockNameView(this.owner).setText("");
                zjGfdb.getAvailableView(this.owner).setText("");
                zjGfdb.getMaxView(this.owner).setText("");
                zjGfdb.setSelectedIndex(this.owner, 0);
                zjGfdb.refreshList(this.owner, zjGfdb.getListData(this.owner), zjGfdb.getListHeaders(this.owner), 0);
                zjGfdb.setNeedRefresh(this.owner, true);
                // Posting defers the follow-up request until this message has finished and the
                // cleared fields are in place.
                post(new ClearRequestRunnable(this));
                break;
            case 8:
                post(new ReqCtrlRunnable(this));
        }
    }
}

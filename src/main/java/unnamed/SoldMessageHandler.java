/*
 * Handler that routes messages for a RzrqZxSecuritySold host by their what code. Each branch casts
 * obj to the type it expects and calls a static helper on the host, on the thread whose Looper the
 * handler belongs to. Query results, notice results, stock codes, state holders and fund data each
 * go to their own host method. A notice whose id is anything but 3070 is shown as a plain message
 * dialog. Codes outside 1 to 8 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldMessageHandler extends Handler {

    final RzrqZxSecuritySold host;

    public SoldMessageHandler(RzrqZxSecuritySold host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:
                RzrqZxSecuritySold.handleQueryResult(host, (AppointQueryResult) message.obj);
                break;

            case 2:

                AppointNoticeResult result = (AppointNoticeResult) message.obj;

                switch (result.getId()) {

                    case 3070:
                        RzrqZxSecuritySold.handleNoticeResult(host, result);
                        break;

                    default:
                        host.showMsgDialog(0, result.getContent());
                        break;
                }

                break;

            case 3:
                host.clear(true);

                if (RzrqZxSecuritySold.getCodeInput(host) != null)
                    RzrqZxSecuritySold.getCodeInput(host).setText((String) message.obj);

                RzrqZxSecuritySold.applyStockCode(host, (String) message.obj);
                break;

            case 4:
                RzrqZxSecuritySold.applyState(host, (SoldStateHolder) message.obj);
                break;

            case 5:
                ToastMaker.makeText(host.getContext(), host.getContext().getResources().getString(R.string.network_error_toast), 4000, 1).show();
                break;

            case 6:

                // Unlike code 3, this marks the code as confirmed before clearing, and it clears
                // focus both before and after writing the input. No query follows.
                RzrqZxSecuritySold.setCodeConfirmed(host, true);

                host.clear(true);
                host.clearFocus();

                if (RzrqZxSecuritySold.getCodeInput(host) != null)
                    RzrqZxSecuritySold.getCodeInput(host).setText((String) message.obj);

                host.clearFocus();
                RzrqZxSecuritySold.applyStockCode(host, (String) message.obj);
                break;

            case 7:

                // Under code 7, an obj that is not a FundDataMessage is dropped without error.
                if (message.obj instanceof FundDataMessage)
                    RzrqZxSecuritySold.handleFundData(host, (FundDataMessage) message.obj);

                break;

            case 8:

                // Marks the code as unconfirmed and passes false to clear. It does not write the
                // code into the input before applying it.
                RzrqZxSecuritySold.setCodeConfirmed(host, false);
                host.clear(false);
                RzrqZxSecuritySold.applyStockCode(host, (String) message.obj);
                break;
        }
    }
}

/*
 * Handler that routes messages for a RzrqZxMqhq host by their what code. Each branch casts obj to
 * the type it expects and calls a static helper on the host, on the thread whose Looper the
 * handler belongs to. Query results, notice results, stock codes, state holders and fund data each
 * go to their own host method. A notice whose id is anything but 3071 is shown as a plain message
 * dialog. Codes outside 1 to 8 are ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class MqhqMessageHandler extends Handler {

    final RzrqZxMqhq host;

    public MqhqMessageHandler(RzrqZxMqhq host) {
        this.host = host;
    }

    @Override
    public void handleMessage(Message message) {

        switch (message.what) {
            case 1:
                RzrqZxMqhq.handleQueryResult(host, (AppointQueryResult) message.obj);
                break;

            case 2:

                AppointNoticeResult result = (AppointNoticeResult) message.obj;

                switch (result.getId()) {
                    case 3071:
                        RzrqZxMqhq.handleNoticeResult(host, result);
                        break;

                    default:
                        host.showMsgDialog(0, result.getContent());
                        break;
                }

                break;

            case 3:
                host.clear(true);

                if (RzrqZxMqhq.getCodeInput(host) != null)
                    RzrqZxMqhq.getCodeInput(host).setText((String) message.obj);

                RzrqZxMqhq.applyStockCode(host, (String) message.obj);
                break;

            case 4:
                RzrqZxMqhq.applyState(host, (MqhqStateHolder) message.obj);
                break;

            case 5:
                ToastMaker.makeText(host.getContext(), host.getContext().getResources().getString(R.string.network_error_toast), 4000, 1).show();
                break;

            // This works like code 3, but it first marks the code as confirmed, and after applying
            // the code it also runs a query for it.
            case 6:
                RzrqZxMqhq.setCodeConfirmed(host, true);

                host.clear(true);
                host.clearFocus();

                if (RzrqZxMqhq.getCodeInput(host) != null)
                    RzrqZxMqhq.getCodeInput(host).setText((String) message.obj);

                host.clearFocus();
                RzrqZxMqhq.applyStockCode(host, (String) message.obj);
                RzrqZxMqhq.queryByCode(host, (String) message.obj);
                break;

            case 7:

                // Under code 7, an obj that is not a FundDataMessage is dropped without error.
                if (message.obj instanceof FundDataMessage)
                    RzrqZxMqhq.handleFundData(host, (FundDataMessage) message.obj);

                break;

            // Marks the code as unconfirmed and passes false to clear. It does not write the code
            // into the input before applying it.
            case 8:
                RzrqZxMqhq.setCodeConfirmed(host, false);
                host.clear(false);
                RzrqZxMqhq.applyStockCode(host, (String) message.obj);
                break;

        }
    }
}

/*
 * Routes each message to one of XinSBTransaction's static helpers by msg.what, casting msg.obj to
 * the type that case expects. An obj of the wrong type throws ClassCastException on the handler's
 * thread. The no-argument Handler constructor binds to the looper of the thread that creates the
 * handler, so it has to be built on the main thread for the order page's views to be touched
 * safely. Only case 10 writes to views directly.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.widget.EditText;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;
import com.evtanix.plat.android.R;

/**
 * Runs the NEEQ order page's events on the main thread, by msg.what: 1 a stock's order data,
 * 2 a notice, 3/6/8 a code to look up (asked, chosen, typed), 4 a failed check, 10 an intent
 * order taken up (code, serial, contract).
 */
public class XinSBTransactionHandler extends Handler {

    final XinSBTransaction transaction;

    public XinSBTransactionHandler(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                XinSBTransaction.applyStockData(transaction, (AppointQueryResult) msg.obj);
                break;
            case 2:
                XinSBTransaction.showErrorDialog(transaction, (AppointNoticeResult) msg.obj);
                break;
            case 3:
            // Codes 3, 6 and 8 share one path, so the source of the code does not change the query
            // that is sent.
            case 6:
            case 8:
                XinSBTransaction.sendQueryRequest(transaction, (String) msg.obj);
                break;
            case 4:
                XinSBTransaction.showMessageDialog(transaction, (ValidationMessage) msg.obj);
                break;
            case 10:
                // The array must hold at least three strings, in the order code, serial, contract;
                // a shorter one throws ArrayIndexOutOfBoundsException before the later fields are
                // filled.
                String[] order = (String[]) msg.obj;
                ((EditText) transaction.findViewById(R.id.code_in)).setText(order[0]);
                ((EditText) transaction.findViewById(R.id.serial_in)).setText(order[1]);
                ((EditText) transaction.findViewById(R.id.contract_in)).setText(order[2]);
                break;
            // Any other code, such as 5, 7 or 9, is dropped without a trace.
            default:
                break;
        }
    }
}

/*
 * Wires a code field, an amount field and a submit button after inflation, with a watcher on the
 * code field; static accessors expose the page's views and state. receive sorts each reply.
 * Holdings rows rebuild the table. Notice 3090 shows a dialog, and other notices show a toast,
 * with 3000 also sending message 7 to the handler. Anything else goes to the handler as message 4
 * for a query result, or 6 otherwise.
 */
package com.evtanix.android.weituo.component.hbjj;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.CodeInputWatcher;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.HeaderModel;
import unnamed.HideKeyboardTask;
import unnamed.ItemHolder;
import unnamed.MessageHandler;
import unnamed.RefreshHeaderTask;
import unnamed.SelectionInfo;
import unnamed.ShowDialogTask;
import unnamed.ShowToastTask;
import unnamed.TablePage;

/**
 * Money-fund redemption (货币基金赎回, frame 2679): a six-digit code shows the fund and what can
 * be redeemed (2679/20405); an amount is sent (20406) and the server's detail confirmed (20407).
 * Below, the holdings (20404); a row takes its code.
 */
public class hbJJjjsh extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Field ids and column titles of the holdings table are index-aligned. bindRow takes column 0
     * of a row as the code it writes into the field, so the order matters.
     */
    private static final int[] HEADER_IDS = {2102, 2103, 36620};
    private static final String[] HEADER_NAMES = {"代码", "名称", "可赎回份额"};

    private final MessageHandler handler = new MessageHandler(this);
    private CodeInputWatcher watcher;
    private EditText codeInput;
    private EditText amountInput;
    private TextView productNameView;
    private TextView availableView;
    /**
     * Set just before a ShowToastTask is posted, and read back through getToastMessage.
     */
    private String toastMessage;

    public hbJJjjsh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        amountInput = (EditText) findViewById(R.id.rzrq_amount);
        productNameView = (TextView) findViewById(R.id.rzrq_name);
        availableView = (TextView) findViewById(R.id.rzrq_state);
        watcher = new CodeInputWatcher(this);
        codeInput.addTextChangedListener(watcher);
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> {
            // Hiding the keyboard is posted to the UI thread, while the redemption request goes
            // out at once. The code is sent as field 2102 and the amount as field 36619, both
            // taken from the fields as typed.
            post(new HideKeyboardTask(this, v));
            AppManager.sendRequest(2679, 20406, getInstanceId(), "reqctrl=2027\nctrlcount=2\nctrlid_0=2102\nctrlvalue_0="
                    + codeInput.getText() + "\nctrlid_1=36619\nctrlvalue_1=" + amountInput.getText());
        });
    }

    @Override
    public void request() {
        // Asks for the holdings with no body; the list reply comes back through receive as a
        // FundDataMessage.
        AppManager.sendRequest(2679, 20404, getInstanceId(), null);
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            HeaderModel rows = new HeaderModel(this);
            fill(rows, (FundDataMessage) data, HEADER_IDS, HEADER_NAMES);
            showRows(rows, new RefreshHeaderTask(this, rows, HEADER_NAMES));
        } else if (data instanceof AppointNoticeResult && ((AppointNoticeResult) data).getId() == 3090) {
            post(new ShowDialogTask(this, ((AppointNoticeResult) data).getTitle(), ((AppointNoticeResult) data).getContent()));
        } else if (data instanceof AppointNoticeResult) {
            toastMessage = ((AppointNoticeResult) data).getContent();
            post(new ShowToastTask(this));
            // Notice 3000 also sends message 7 to the handler, after the toast has been queued.
            if (((AppointNoticeResult) data).getId() == 3000) {
                handler.sendEmptyMessage(7);
            }
        } else {
            // Every other reply goes to the handler as a message, 4 for a query result and 6 for
            // anything else, with the data as the message's object.
            handler.obtainMessage(data instanceof AppointQueryResult ? 4 : 6, data).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A holding's row takes its code, and the list comes back to it after the next refresh. */
    @Override
    protected void bindRow(View row, int position) {
        // Row views are recycled: the holder and click listener are made once per row view, and
        // only the position is updated on each bind. A click therefore uses the row's current
        // position.
        if (row.getTag() == null) {
            ItemHolder holder = new ItemHolder(this);
            holder.view = row;
            row.setTag(holder);
            row.setOnClickListener(v -> {
                SelectionInfo info = new SelectionInfo();
                // A click records the selected index on the application, then copies the row's
                // first column into the code field, which fires the code watcher.
                info.selectedIndex = holder.position;
                ((HexinApplication) getContext().getApplicationContext()).setWeituoSelection(info);
                codeInput.setText(model.values[holder.position][0]);
            });
        }
        ((ItemHolder) row.getTag()).position = position;
    }

    public static EditText getCodeInput(hbJJjjsh page) {
        return page.codeInput;
    }

    /** A new code's lookup: the last one's answer goes. */
    public static void prepareCodeQuery(hbJJjjsh page) {
        page.productNameView.setText("");
        page.availableView.setText("");
    }

    public static int getInstanceId(hbJJjjsh page) {
        return page.getInstanceId();
    }

    public static TextView getProductNameView(hbJJjjsh page) {
        return page.productNameView;
    }

    public static void handleQueryResult(hbJJjjsh page, AppointQueryResult result) {
        page.productNameView.setText(result.getValue(2103));
        // Fills the name from field 2103, and the redeemable amount from field 36620 through the
        // hbjj_available format string.
        page.availableView.setText(page.getResources().getString(R.string.hbjj_available, result.getValue(36620)));
    }

    public static EditText getAmountInput(hbJJjjsh page) {
        return page.amountInput;
    }

    public static TextView getAvailableAmountView(hbJJjjsh page) {
        return page.availableView;
    }

    public static int[] getHeaderIds(hbJJjjsh page) {
        return HEADER_IDS;
    }

    public static String getToastMessage(hbJJjjsh page) {
        return page.toastMessage;
    }
}

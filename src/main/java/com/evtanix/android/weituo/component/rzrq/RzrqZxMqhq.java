/*
 * Runs the buy-to-repay order form above a table of security debts. onFinishInflate wires two text
 * watchers, the two option views and the submit button, and request() asks page 0 of frame 3141
 * for the table. receive queues replies on MqhqMessageHandler: 1 for a lookup, 2 for a notice, 7
 * for the table, 5 for an error and 0 for anything else. Helper watchers, listeners and tasks
 * reach the private fields only through the static accessors; they share code, codeConfirmed and
 * the two selected indices. submit sends only after handleQueryResult has set codeConfirmed and an
 * amount is typed, and the server's notice then needs OK to send keydown=ok.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.ErrorStruct;
import unnamed.FundDataMessage;
import unnamed.MqhqMessageHandler;
import unnamed.MqhqStateHolder;
import unnamed.RuntimeParam;
import unnamed.StockInfo;
import unnamed.TablePage;
import unnamed.ZxMqhqAmountWatcher;
import unnamed.ZxMqhqAnimationListener;
import unnamed.ZxMqhqChoiceClickListener;
import unnamed.ZxMqhqDialogCloseListener;
import unnamed.ZxMqhqDismissListener;
import unnamed.ZxMqhqDismissRefreshListener;
import unnamed.ZxMqhqDismissResetListener;
import unnamed.ZxMqhqFirstChoiceTask;
import unnamed.ZxMqhqHeaderTask;
import unnamed.ZxMqhqHideKeyboardTask;
import unnamed.ZxMqhqInputWatcher;
import unnamed.ZxMqhqMsgTask;
import unnamed.ZxMqhqNoOpClickListener;
import unnamed.ZxMqhqOptionClickListener;
import unnamed.ZxMqhqSecondChoiceTask;
import unnamed.ZxMqhqTableModel;
import unnamed.ZxMqhqViewHolder;

/**
 * Buy securities to repay (买券还券, frame 3141): a six-digit code is looked up (its security
 * debt and what the cash buys), two order options and an amount are sent, and the server's
 * confirm (3071) carries it out; below, the account's security debts, a row taking its code.
 */
public class RzrqZxMqhq extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Frame for the table (page 0), the lookup (page 1), and the order and its confirm (page 2).
     */
    private static final int FRAME = 3141;
    /**
     * Column 0, field 2102, is the code a tapped debt row passes on.
     */
    private static final int[] COLUMN_IDS = {2102, 2103, 36623};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "负债数量"};
    /**
     * These are labels only: submit sends the selected index, 0 or 1, not the text.
     */
    private static final String[] FIRST_OPTIONS = {"最优五档即时成交剩余撤销", "最优五档即时成交剩余转限价"};
    private static final String[] SECOND_OPTIONS = {"按负债先后偿还", "偿还到期负债"};

    private final MqhqMessageHandler handler = new MqhqMessageHandler(this);
    private EditText codeEdit;
    private EditText amountEdit;
    private TextView nameView;
    private TextView stateView;
    private TextView firstOptionView;
    private TextView secondOptionView;
    private Button actionButton;
    private LinearLayout tipLayout;
    /**
     * The code sent with an order. It is set through applyStockCode or setCode, not read from
     * codeEdit at submit time.
     */
    private String code;
    private String textBeforeChange;
    private boolean needRequest = true;
    /**
     * Set by a lookup reply; it gates submit and decides which field getFocusView returns.
     */
    private boolean codeConfirmed;
    /**
     * Indices into FIRST_OPTIONS and SECOND_OPTIONS, sent as fields 36625 and 36626. Both start at
     * 0 to match the labels shown at inflation.
     */
    private int firstSelected;
    private int secondSelected;

    public RzrqZxMqhq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.rzrq_code);
        amountEdit = (EditText) findViewById(R.id.rzrq_amount);
        nameView = (TextView) findViewById(R.id.rzrq_name);
        stateView = (TextView) findViewById(R.id.rzrq_state);
        firstOptionView = (TextView) findViewById(R.id.rzrq_option1);
        secondOptionView = (TextView) findViewById(R.id.rzrq_option2);
        actionButton = (Button) findViewById(R.id.rzrq_submit);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeEdit.addTextChangedListener(new ZxMqhqInputWatcher(this));
        amountEdit.addTextChangedListener(new ZxMqhqAmountWatcher(this));
        firstOptionView.setText(FIRST_OPTIONS[0]);
        secondOptionView.setText(SECOND_OPTIONS[0]);
        firstOptionView.setOnClickListener(v -> post(new ZxMqhqFirstChoiceTask(this)));
        secondOptionView.setOnClickListener(v -> post(new ZxMqhqSecondChoiceTask(this)));
        actionButton.setOnClickListener(v -> submit());
    }

    @Override
    public void request() {
        send(FRAME, 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // Types not listed go to the handler as 0.
        int what = data instanceof AppointQueryResult ? 1 : data instanceof AppointNoticeResult ? 2
                : data instanceof FundDataMessage ? 7 : data instanceof ErrorStruct ? 5 : 0;
        handler.obtainMessage(what, data).sendToTarget();
    }

    /** A stock handed to the page becomes its code. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValue() instanceof StockInfo) {
            // Only the code string is passed on, as message 3; other parameter values are ignored.
            handler.obtainMessage(3, ((StockInfo) param.getValue()).code).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A debt's row takes its code. */
    @Override
    protected void bindRow(View row, int position) {
        if (row.getTag() == null) {
            ZxMqhqViewHolder holder = new ZxMqhqViewHolder(this);
            holder.view = row;
            row.setTag(holder);
            // Message 6 carries the row's code, read at tap time through holder.position, which
            // every bind refreshes.
            row.setOnClickListener(v -> handler.obtainMessage(6, model.values[holder.position][0]).sendToTarget());
        }
        ((ZxMqhqViewHolder) row.getTag()).position = position;
    }

    @Override
    public void clear(boolean all) {
        // Only a full clear empties the code field; codeConfirmed is left unchanged either way.
        if (all) {
            codeEdit.setText("");
        }
        nameView.setText("");
        stateView.setVisibility(GONE);
        amountEdit.setText("");
    }

    /** The server's message; closing it shows the debts again and frees the button. */
    @Override
    public void showMsgDialog(int type, String message) {
        // Made clickable first, so the button works again whatever the dialog's listeners do.
        actionButton.setClickable(true);
        new AlertDialog.Builder(getContext()).setTitle(R.string.weituo_dialog_title).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new ZxMqhqDialogCloseListener(this))
                .setOnDismissListener(new ZxMqhqDismissRefreshListener(this)).show();
    }

    /** A missing code or amount is asked for, and its field takes the focus. */
    private void ask(int message, int field) {
        new AlertDialog.Builder(getContext()).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new ZxMqhqChoiceClickListener(this, field))
                .setOnDismissListener(new ZxMqhqDismissListener(this)).show();
    }

    private void submit() {
        post(new ZxMqhqHideKeyboardTask(this, actionButton));
        // Checks code then amount, and shows only the first failure. The field numbers are 2 for
        // the code and 1 for the amount.
        if (!codeConfirmed) {
            ask(R.string.code_invalid, 2);
        } else if (amountEdit.length() == 0) {
            ask(R.string.quantity_empty, 1);
        } else {
            actionButton.setClickable(false);
            // For example, first index 1 and second index 0 send ctrlvalue_2=1 and ctrlvalue_3=0;
            // the amount is sent as typed.
            send(FRAME, 2, "reqctrl=2027\nctrlcount=4\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=36619\nctrlvalue_1="
                    + amountEdit.getText() + "\nctrlid_2=36625\nctrlvalue_2=" + firstSelected + "\nctrlid_3=36626\nctrlvalue_3=" + secondSelected);
        }
    }

    /** A looked-up code: its name, and its debt and what the cash buys as the page's state. */
    public static void handleQueryResult(RzrqZxMqhq page, AppointQueryResult result) {
        // Set before the state message is queued, so a submit right after already passes the code
        // check.
        page.codeConfirmed = true;
        page.nameView.setText(result.getValue(2103));
        MqhqStateHolder state = new MqhqStateHolder(page);
        MqhqStateHolder.setMode(state, 1);
        MqhqStateHolder.setText(state, page.getResources().getString(R.string.rzrq_mqhq_state, result.getValue(36623), result.getValue(36614)));
        page.handler.obtainMessage(4, state).sendToTarget();
        // A debt of exactly "0" also posts a message task; any other text, including an empty one,
        // does not.
        if ("0".equals(result.getValue(36623))) {
            page.post(new ZxMqhqMsgTask(page));
        }
    }

    /** The server's confirm of an order (3071): OK carries it out. */
    public static void handleNoticeResult(RzrqZxMqhq page, AppointNoticeResult result) {
        new AlertDialog.Builder(page.getContext()).setTitle(result.getTitle()).setMessage(result.getContent())
                .setPositiveButton(R.string.button_confirm, (DialogInterface dialog, int which) -> page.send(FRAME, 2, "reqtype=196608\nkeydown=ok"))
                .setNegativeButton(R.string.cancel, new ZxMqhqNoOpClickListener(page))
                .setOnDismissListener(new ZxMqhqDismissResetListener(page)).show();
    }

    public static EditText getCodeInput(RzrqZxMqhq page) {
        return page.codeEdit;
    }

    public static EditText getCodeEdit(RzrqZxMqhq page) {
        return page.codeEdit;
    }

    /**
     * Has the same effect as setCode: only the field changes, and no lookup is sent.
     */
    public static void applyStockCode(RzrqZxMqhq page, String code) {
        page.code = code;
    }

    /** Mode 1 shows the state's text, 0 hides it. */
    public static void applyState(RzrqZxMqhq page, MqhqStateHolder state) {
        // The text is set whether the view is shown or hidden.
        page.stateView.setVisibility(MqhqStateHolder.getMode(state) == 1 ? VISIBLE : GONE);
        page.stateView.setText(MqhqStateHolder.getText(state));
    }

    public static void setCodeConfirmed(RzrqZxMqhq page, boolean confirmed) {
        page.codeConfirmed = confirmed;
    }

    public static void queryByCode(RzrqZxMqhq page, String code) {
        // Sends the lookup only; page.code is left unchanged.
        page.send(FRAME, 1, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    public static void handleFundData(RzrqZxMqhq page, FundDataMessage table) {
        ZxMqhqTableModel rows = new ZxMqhqTableModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new ZxMqhqHeaderTask(page, rows, COLUMN_NAMES).run();
    }

    public static EditText getAmountEdit(RzrqZxMqhq page) {
        return page.amountEdit;
    }

    /** The field to fill next: the amount once the code is known, else the code. */
    public static View getFocusView(RzrqZxMqhq page) {
        return page.codeConfirmed ? page.amountEdit : page.codeEdit;
    }

    public static Button getActionButton(RzrqZxMqhq page) {
        return page.actionButton;
    }

    public static int[] getHeaderIds(RzrqZxMqhq page) {
        return COLUMN_IDS;
    }

    public static void setTextBeforeChange(RzrqZxMqhq page, String text) {
        page.textBeforeChange = text;
    }

    public static String getCode(RzrqZxMqhq page) {
        return page.code;
    }

    public static void setCode(RzrqZxMqhq page, String code) {
        page.code = code;
    }

    public static boolean isNeedRequest(RzrqZxMqhq page) {
        return page.needRequest;
    }

    public static void setNeedRequest(RzrqZxMqhq page, boolean needRequest) {
        page.needRequest = needRequest;
    }

    /** A whole code typed: the hint slides away. */
    public static void onCodeEntered(RzrqZxMqhq page, String code) {
        Animation slide = AnimationUtils.loadAnimation(page.getContext(), R.anim.slide_out_right);
        slide.setAnimationListener(new ZxMqhqAnimationListener(page, page.tipLayout, false));
        page.tipLayout.startAnimation(slide);
    }

    public static void requestByCode(RzrqZxMqhq page, String code, int what) {
        // Queues code on the handler under the caller's message number.
        page.handler.obtainMessage(what, code).sendToTarget();
    }

    public static TextView getFirstOptionView(RzrqZxMqhq page) {
        return page.firstOptionView;
    }

    public static int getFirstSelected(RzrqZxMqhq page) {
        return page.firstSelected;
    }

    public static void setFirstSelected(RzrqZxMqhq page, int selected) {
        page.firstSelected = selected;
    }

    public static TextView getSecondOptionView(RzrqZxMqhq page) {
        return page.secondOptionView;
    }

    public static int getSecondSelected(RzrqZxMqhq page) {
        return page.secondSelected;
    }

    public static void setSecondSelected(RzrqZxMqhq page, int selected) {
        page.secondSelected = selected;
    }

    public static DialogInterface.OnClickListener getFirstOptionListener(RzrqZxMqhq page) {
        // The listener is given the index current at call time and 1 for the first option; the
        // second option's listener gets 2.
        return new ZxMqhqOptionClickListener(page, page.firstSelected, 1);
    }

    public static DialogInterface.OnClickListener getSecondOptionListener(RzrqZxMqhq page) {
        return new ZxMqhqOptionClickListener(page, page.secondSelected, 2);
    }

    public static int getFrameId() {
        return FRAME;
    }

    public static String[] getFirstOptions() {
        return FIRST_OPTIONS;
    }

    public static String[] getSecondOptions() {
        return SECOND_OPTIONS;
    }
}

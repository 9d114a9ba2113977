/*
 * Sells a held security to repay a cash debt. A code comes from the keyboard's action, a tapped
 * position row or a runtime StockInfo, and is posted to the page's SoldMessageHandler as a "what"
 * code. receive maps each server reply to such a code as well, so all results are handled through
 * that one handler. A reply that returns a name sets codeConfirmed, and submit will not send a
 * sale until that flag is set. The static accessors let the helper classes (watchers, dialog
 * listeners, tasks) read and change the page's private views and state.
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

import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DecimalInputWatcher;
import unnamed.ErrorStruct;
import unnamed.FundDataMessage;
import unnamed.ImeActionListener;
import unnamed.ItemData;
import unnamed.RuntimeParam;
import unnamed.SoldAnimationEndListener;
import unnamed.SoldDialogDismissClick;
import unnamed.SoldDismissEnabler;
import unnamed.SoldDismissReporter;
import unnamed.SoldErrorMsgTask;
import unnamed.SoldFocusClickListener;
import unnamed.SoldHeaderModel;
import unnamed.SoldHeaderUpdater;
import unnamed.SoldHideKeyboardTask;
import unnamed.SoldInputWatcher;
import unnamed.SoldMessageHandler;
import unnamed.SoldNoopClickListener;
import unnamed.SoldRefreshDismissListener;
import unnamed.SoldRowHolder;
import unnamed.SoldStateHolder;
import unnamed.StockInfo;
import unnamed.TablePage;

/**
 * Sell securities to repay (卖券还款, frame 3142): a code (typed and sent with the keyboard's
 * action, or a position's row) is looked up, a price and amount are sent, and the server's
 * confirm (3070) sells them, the proceeds repaying the cash debt; below, the positions.
 */
public class RzrqZxSecuritySold extends TablePage implements ComponentLifecycle, ComponentRequestable, ImeActionListener {

    /**
     * Every send on this page uses this frame. The second argument tells the requests apart: 0
     * loads the page, 1 looks a code up, and 2 sends the sale and then the confirm's OK.
     */
    private static final int FRAME = 3142;
    /**
     * Pairs by index with COLUMN_NAMES when fill builds the table. A row tap reads column 0, field
     * 2102, as the code.
     */
    private static final int[] COLUMN_IDS = {2102, 2103, 2129};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "持仓数量"};

    /**
     * receive and the input callbacks post here with a "what" code and do no work themselves, so
     * every result is handled through this handler's queue in arrival order.
     */
    private final SoldMessageHandler handler = new SoldMessageHandler(this);
    private EditText codeInput;
    private EditText priceInput;
    private EditText amountInput;
    private TextView nameView;
    private TextView stateView;
    private Button confirmButton;
    private LinearLayout tipLayout;
    /**
     * Bound to codeInput with this page as its listener, which is how onImeAction receives the
     * keyboard's action.
     */
    private ItemData codeKeyboard;
    /**
     * Set only by applyStockCode and sent in the sale. If the field is edited after a lookup, this
     * can differ from the text shown in codeInput.
     */
    private String code;
    private String textBeforeChange;
    /**
     * Becomes true only when a lookup returns a name in handleQueryResult, and submit refuses
     * without it. Helpers can reset it through setCodeConfirmed.
     */
    private boolean codeConfirmed;

    public RzrqZxSecuritySold(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        priceInput = (EditText) findViewById(R.id.rzrq_price);
        amountInput = (EditText) findViewById(R.id.rzrq_amount);
        nameView = (TextView) findViewById(R.id.rzrq_name);
        stateView = (TextView) findViewById(R.id.rzrq_state);
        confirmButton = (Button) findViewById(R.id.rzrq_submit);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        // The code field gets a watcher that reports to this page, and the price field gets a
        // decimal filter.
        codeInput.addTextChangedListener(new SoldInputWatcher(this));
        priceInput.addTextChangedListener(new DecimalInputWatcher(this));
        codeKeyboard = new ItemData(getContext(), 0);
        codeKeyboard.setView(codeInput);
        codeKeyboard.setListener(this);
        confirmButton.setOnClickListener(v -> submit());
    }

    @Override
    public void request() {
        // Kind 0 with an empty body loads the page; its positions table comes back as a
        // FundDataMessage.
        send(FRAME, 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // Maps the reply's type to a handler code: a query result 1, a notice 2, a table 7, an
        // error 5, anything else 0. For example, an ErrorStruct is posted as message 5 with the
        // struct as its object.
        int what = data instanceof AppointQueryResult ? 1 : data instanceof AppointNoticeResult ? 2
                : data instanceof FundDataMessage ? 7 : data instanceof ErrorStruct ? 5 : 0;
        handler.obtainMessage(what, data).sendToTarget();
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Only a StockInfo parameter is used, and its code is posted as message 3. Any other value
        // is ignored.
        if (param.getValue() instanceof StockInfo) {
            handler.obtainMessage(3, ((StockInfo) param.getValue()).code).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** The keyboard's action on the code field looks a whole code up. */
    @Override
    public void onImeAction(int actionId) {
        // Only a six-character code is looked up. "60051" posts nothing, while "600519" posts
        // message 8 with that text.
        if (codeInput.length() == 6) {
            handler.obtainMessage(8, codeInput.getText().toString()).sendToTarget();
        }
    }

    /** A position's row takes its code. */
    @Override
    protected void bindRow(View row, int position) {
        // A row view gets its holder and click listener only once. A recycled view just gets the
        // new position stored, so a click reads the holder's current position, not the one it had
        // when first bound.
        if (row.getTag() == null) {
            SoldRowHolder holder = new SoldRowHolder(this);
            holder.view = row;
            row.setTag(holder);
            // Reads column 0 (field 2102) of the tapped row from the current model and posts it as
            // message 6.
            row.setOnClickListener(v -> handler.obtainMessage(6, model.values[holder.position][0]).sendToTarget());
        }
        ((SoldRowHolder) row.getTag()).position = position;
    }

    @Override
    public void clear(boolean all) {
        // With all true the code is emptied as well; with all false it is kept while name, state,
        // price and amount are cleared.
        if (all) {
            codeInput.setText("");
        }
        nameView.setText("");
        stateView.setVisibility(GONE);
        priceInput.setText("");
        amountInput.setText("");
    }

    /** The server's message; closing it shows the positions again and frees the button. */
    @Override
    public void showMsgDialog(int type, String message) {
        // Undoes the unclickable state set by submit, so every server message frees the button
        // again.
        confirmButton.setClickable(true);
        new AlertDialog.Builder(getContext()).setTitle(R.string.weituo_dialog_title).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new SoldDialogDismissClick(this))
                .setOnDismissListener(new SoldRefreshDismissListener(this)).show();
    }

    /** A missing field is asked for: 0 the code, 1 the price, 2 the amount, which takes the focus. */
    private void ask(int message, int field) {
        // For field 0 the OK button only dismisses the dialog. For 1 (price) or 2 (amount),
        // SoldFocusClickListener receives the field index.
        new AlertDialog.Builder(getContext()).setMessage(message)
                .setPositiveButton(R.string.button_confirm, field == 0 ? new SoldDialogDismissClick(this) : new SoldFocusClickListener(this, field))
                .setOnDismissListener(new SoldDismissReporter(this)).show();
    }

    private void submit() {
        // The keyboard is hidden on every click, even when a check below then fails.
        post(new SoldHideKeyboardTask(this, confirmButton));
        // Checks run in order (code, then price, then amount), and only the first failure is asked
        // about.
        if (!codeConfirmed) {
            ask(R.string.code_invalid, 0);
        } else if (priceInput.length() == 0) {
            ask(R.string.price_invalid, 1);
        } else if (amountInput.length() == 0) {
            ask(R.string.quantity_empty, 2);
        } else {
            // Blocks a second sale while one is in flight; showMsgDialog makes the button
            // clickable again.
            confirmButton.setClickable(false);
            // Sends the stored code, not the field's text, as three ctrl pairs: 2102 code, 2127
            // price, 36619 amount. For example, code 600519, price 10.50 and amount 100 give
            // ctrlvalue_0=600519, ctrlvalue_1=10.50, ctrlvalue_2=100.
            send(FRAME, 2, "reqctrl=2027\nctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=2127\nctrlvalue_1="
                    + priceInput.getText() + "\nctrlid_2=36619\nctrlvalue_2=" + amountInput.getText());
        }
    }

    public static EditText getPriceInput(RzrqZxSecuritySold page) {
        return page.priceInput;
    }

    public static View getAmountInput(RzrqZxSecuritySold page) {
        return page.amountInput;
    }

    public static Button getConfirmButton(RzrqZxSecuritySold page) {
        return page.confirmButton;
    }

    /**
     * Ignores page and returns the one shared array.
     */
    public static int[] getColumnIds(RzrqZxSecuritySold page) {
        return COLUMN_IDS;
    }

    public static void saveTextBeforeChange(RzrqZxSecuritySold page, String text) {
        page.textBeforeChange = text;
    }

    /** A looked-up code: its name and price, what is held and the cash debt; the hint slides away. */
    public static void handleQueryResult(RzrqZxSecuritySold page, AppointQueryResult result) {
        // A reply without field 2103 counts as an unknown code. The error task is posted and
        // codeConfirmed keeps its old value.
        if (result.getValue(2103) == null) {
            page.post(new SoldErrorMsgTask(page));
            return;
        }
        page.codeConfirmed = true;
        page.nameView.setText(result.getValue(2103));
        // The returned price (2127) overwrites any price the user has already typed.
        page.priceInput.setText(result.getValue(2127));
        SoldStateHolder state = new SoldStateHolder(page);
        SoldStateHolder.setMode(state, 1);
        // Fields 36620 and 36624 are formatted into the state text.
        SoldStateHolder.setText(state, page.getResources().getString(R.string.rzrq_sold_state, result.getValue(36620), result.getValue(36624)));
        // The state is applied through the handler as message 4, not directly. With mode 1,
        // applyState then shows it.
        page.handler.obtainMessage(4, state).sendToTarget();
        Animation slide = AnimationUtils.loadAnimation(page.getContext(), R.anim.slide_out_right);
        // tipLayout slides out to the right, and the listener receives the layout and true for the
        // animation's end.
        slide.setAnimationListener(new SoldAnimationEndListener(page, page.tipLayout, true));
        page.tipLayout.startAnimation(slide);
    }

    /** The server's confirm of a sale (3070): OK carries it out. */
    public static void handleNoticeResult(RzrqZxSecuritySold page, AppointNoticeResult result) {
        // OK sends the keypress body under kind 2, which carries the sale out. Cancel goes to a
        // no-op listener and sends nothing.
        new AlertDialog.Builder(page.getContext()).setTitle(result.getTitle()).setMessage(result.getContent())
                .setPositiveButton(R.string.button_confirm, (DialogInterface dialog, int which) -> page.send(FRAME, 2, "reqtype=196608\nkeydown=ok"))
                .setNegativeButton(R.string.cancel, new SoldNoopClickListener(page))
                .setOnDismissListener(new SoldDismissEnabler(page)).show();
    }

    public static EditText getCodeInput(RzrqZxSecuritySold page) {
        return page.codeInput;
    }

    /** Takes a code and looks it up. */
    public static void applyStockCode(RzrqZxSecuritySold page, String code) {
        // The code is stored before the lookup is sent, so a later submit sends the code that was
        // looked up.
        page.code = code;
        page.send(FRAME, 1, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    /** Mode 1 shows the state's text, 0 hides it. */
    public static void applyState(RzrqZxSecuritySold page, SoldStateHolder state) {
        // Any mode other than 1 hides the view. The text is set either way.
        page.stateView.setVisibility(SoldStateHolder.getMode(state) == 1 ? VISIBLE : GONE);
        page.stateView.setText(SoldStateHolder.getText(state));
    }

    public static void setCodeConfirmed(RzrqZxSecuritySold page, boolean confirmed) {
        page.codeConfirmed = confirmed;
    }

    public static void handleFundData(RzrqZxSecuritySold page, FundDataMessage table) {
        // Builds a new model from the table and replaces the page's model, then runs the header
        // updater right away instead of posting it.
        SoldHeaderModel rows = new SoldHeaderModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new SoldHeaderUpdater(page, rows, COLUMN_NAMES).run();
    }

    /**
     * Gives the frame id without needing a page instance.
     */
    public static int getFrameId() {
        return FRAME;
    }
}

/*
 * Runs a reservation form. onFinishInflate wires the code watcher, the two option views, the date
 * picker and the submit button. receive stores a FundDataMessage list at once and queues every
 * other reply on AppointHandler as a message number: 1 for a lookup, 2 for a notice, 5 for an
 * error and 0 for anything else. The handler and the helper listeners reach the page's private
 * state only through the static accessors; they share stockCode, stockChanged, the option indices
 * and requestDate. submit reads that state, so a lookup must set stockChanged and a date pick must
 * set requestDate before a reservation is sent.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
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

import java.util.Calendar;

import unnamed.AppointCancelListener;
import unnamed.AppointChoiceListener;
import unnamed.AppointChoiceRunnable;
import unnamed.AppointClickListener;
import unnamed.AppointCodeWatcher;
import unnamed.AppointDateSetListener;
import unnamed.AppointDismissFocusListener;
import unnamed.AppointDismissListener;
import unnamed.AppointFocusClickListener;
import unnamed.AppointHandler;
import unnamed.AppointHideAnimListener;
import unnamed.AppointHideKeyboardRunnable;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.AppointSecondChoiceRunnable;
import unnamed.AppointStateHolder;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.ErrorStruct;
import unnamed.FundDataMessage;
import unnamed.RuntimeParam;
import unnamed.RzrqDateRange;
import unnamed.StockInfo;
import unnamed.TablePage;

/**
 * Reserve to borrow securities (转融通预约借入, frame 3130): a code, typed or picked from the
 * bookable securities that the server lists (3131/4445), is looked up (amount available, rate); a term, a date and an amount are
 * sent as the reservation. The button beside opens the bookable securities (3131).
 */
public class RzrqZrtYyjrAppointSecurities extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Frame number for the lookup (page 1) and the reservation (page 2), and the value getPageId
     * returns.
     */
    private static final int PAGE = 3130;

    /** The bookable securities (3131), code and name, that the choice offers; the last list received. */
    private static String[][] securities = new String[0][];

    /**
     * Every reply and every code request arrives here through obtainMessage. This file uses the
     * numbers 1, 2, 4, 5 and 6, plus whatever requestStock is given.
     */
    private final AppointHandler handler = new AppointHandler(this);
    private EditText codeInput;
    private EditText amountInput;
    private TextView stateView;
    private TextView firstOptionView;
    private TextView secondOptionView;
    private TextView dateView;
    private Button triggerView;
    private LinearLayout tipLayout;
    /**
     * Code last sent for lookup; submit sends this value as field 2102, not the text in the code
     * field.
     */
    private String stockCode;
    private String queriedCode;
    private String textBeforeChange;
    /**
     * The picked day in yyyyMMdd form, sent as field 36633. It stays null until a day is picked,
     * and a null value blocks submit.
     */
    private String selectedDate;
    private String requestDate;
    /**
     * Starts true; it is read and changed only through isNeedQuery and setNeedQuery.
     */
    private boolean needQuery = true;
    /**
     * True once a lookup reply has been handled. submit refuses to send until then, and
     * getFocusView uses it to choose the amount field.
     */
    private boolean stockChanged;
    private int firstOptionIndex;
    /**
     * Index into getSecondOptionValues. It starts at 0, which is 7 days.
     */
    private int secondOptionIndex;

    public RzrqZrtYyjrAppointSecurities(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        amountInput = (EditText) findViewById(R.id.rzrq_amount);
        stateView = (TextView) findViewById(R.id.rzrq_state);
        firstOptionView = (TextView) findViewById(R.id.rzrq_option1);
        secondOptionView = (TextView) findViewById(R.id.rzrq_option2);
        dateView = (TextView) findViewById(R.id.rzrq_date);
        triggerView = (Button) findViewById(R.id.rzrq_submit);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeInput.addTextChangedListener(new AppointCodeWatcher(this));
        firstOptionView.setText(R.string.rzrq_zrt_pick_security);
        // The term label starts at index 0, matching the default of secondOptionIndex.
        secondOptionView.setText(getSecondOptionNames()[0]);
        // Each option opens through a runnable posted to the view's queue, so it runs after the
        // current click has returned.
        firstOptionView.setOnClickListener(v -> post(new AppointSecondChoiceRunnable(this)));
        secondOptionView.setOnClickListener(v -> post(new AppointChoiceRunnable(this)));
        dateView.setOnClickListener(v -> {
            // The picker opens on today's date from the device clock, with AppointDateSetListener
            // as its callback.
            Calendar today = Calendar.getInstance();
            new DatePickerDialog(getContext(), new AppointDateSetListener(this), today.get(Calendar.YEAR),
                    today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH)).show();
        });
        findViewById(R.id.rzrq_query).setOnClickListener(new AppointClickListener(this));
        triggerView.setOnClickListener(v -> submit());
    }

    /** Back on the page after a reservation: the form is empty again; the bookable securities are asked for. */
    @Override
    public void request() {
        // Makes the button clickable again, since submit disables it while a reservation is out.
        triggerView.setClickable(true);
        // Asks page 4445 of frame 3131 with field 2102 left empty; a FundDataMessage reply refills
        // securities in receive.
        send(3131, 4445, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=");
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            // Replaces the whole static list with columns 2102 and 2103, so securities(0) gives
            // codes and securities(1) gives names in the same order. The list stays empty until
            // the first reply arrives.
            securities = ((FundDataMessage) data).getTexts(new int[] {2102, 2103});
            return;
        }
        // For example, an ErrorStruct becomes 5, and a type not listed becomes 0 but still goes to
        // the handler.
        int what = data instanceof AppointQueryResult ? 1 : data instanceof AppointNoticeResult ? 2 : data instanceof ErrorStruct ? 5 : 0;
        handler.obtainMessage(what, data).sendToTarget();
    }

    /** A stock handed to the page, as from the bookable securities, becomes its code. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValue() instanceof StockInfo) {
            // Only the code string is passed on, as message 6; any other parameter value is
            // ignored.
            handler.obtainMessage(6, ((StockInfo) param.getValue()).code).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    @Override
    public void clear(boolean all) {
        // A full clear also drops stockChanged, so submit asks for a code again. A partial clear
        // keeps the code and its lookup but hides the state line and empties the amount.
        if (all) {
            codeInput.setText("");
            stockChanged = false;
        }
        stateView.setVisibility(GONE);
        amountInput.setText("");
    }

    /**
     * One OK button, whose listener is given the focus number (1 or 2 from submit).
     */
    private void ask(int message, int focus) {
        new AlertDialog.Builder(getContext()).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new AppointFocusClickListener(this, focus)).show();
    }

    private void submit() {
        // The keyboard is hidden by a posted runnable before the checks, so it closes whether or
        // not anything is sent.
        post(new AppointHideKeyboardRunnable(this, triggerView));
        // Checks run in the order code, amount, date, and only the first failure is shown. With no
        // code and no amount, only code_invalid appears.
        if (!stockChanged) {
            ask(R.string.code_invalid, 1);
        } else if (amountInput.length() == 0) {
            ask(R.string.quantity_empty, 2);
        } else if (requestDate == null) {
            ask(R.string.rzrq_zrt_date_empty, 1);
        } else {
            // Disabled so that a second tap cannot send the same reservation; request() makes the
            // button clickable again.
            triggerView.setClickable(false);
            // Sends four fields: the looked-up code, the amount text as typed, the term from
            // secondOptionIndex and the yyyyMMdd date. For example, index 2 sends ctrlvalue_2=28.
            send(PAGE, 2, "reqctrl=2027\nctrlcount=4\nctrlid_0=2102\nctrlvalue_0=" + stockCode + "\nctrlid_1=36619\nctrlvalue_1="
                    + amountInput.getText() + "\nctrlid_2=36632\nctrlvalue_2=" + getSecondOptionValues()[secondOptionIndex]
                    + "\nctrlid_3=36633\nctrlvalue_3=" + requestDate);
        }
    }

    /**
     * These static accessors are how the helper listeners and the handler read and write the
     * page's private fields.
     */
    public static int getFirstOptionIndex(RzrqZrtYyjrAppointSecurities page) {
        return page.firstOptionIndex;
    }

    public static void setFirstOptionIndex(RzrqZrtYyjrAppointSecurities page, int index) {
        page.firstOptionIndex = index;
    }

    public static TextView getFirstOptionView(RzrqZrtYyjrAppointSecurities page) {
        return page.firstOptionView;
    }

    public static TextView getSecondOptionView(RzrqZrtYyjrAppointSecurities page) {
        return page.secondOptionView;
    }

    public static TextView getDateView(RzrqZrtYyjrAppointSecurities page) {
        return page.dateView;
    }

    public static int getSecondOptionIndex(RzrqZrtYyjrAppointSecurities page) {
        return page.secondOptionIndex;
    }

    public static void setSecondOptionIndex(RzrqZrtYyjrAppointSecurities page, int index) {
        page.secondOptionIndex = index;
    }

    public static String getStockCode(RzrqZrtYyjrAppointSecurities page) {
        return page.stockCode;
    }

    public static void setStockCode(RzrqZrtYyjrAppointSecurities page, String code) {
        page.stockCode = code;
    }

    /**
     * Queues code on the page's handler under the caller's message number, so the caller chooses
     * what is done with it.
     */
    public static void requestStock(RzrqZrtYyjrAppointSecurities page, String code, int what) {
        page.handler.obtainMessage(what, code).sendToTarget();
    }

    public static DialogInterface.OnClickListener getFirstOptionListener(RzrqZrtYyjrAppointSecurities page) {
        // The listener is given the index current at call time and 1 for the first option; the
        // second option's listener gets 2.
        return new AppointChoiceListener(page, page.firstOptionIndex, 1);
    }

    public static DialogInterface.OnClickListener getSecondOptionListener(RzrqZrtYyjrAppointSecurities page) {
        return new AppointChoiceListener(page, page.secondOptionIndex, 2);
    }

    public static void setTextBeforeChange(RzrqZrtYyjrAppointSecurities page, String text) {
        page.textBeforeChange = text;
    }

    public static EditText getStockCodeInput(RzrqZrtYyjrAppointSecurities page) {
        return page.codeInput;
    }

    public static boolean isNeedQuery(RzrqZrtYyjrAppointSecurities page) {
        return page.needQuery;
    }

    public static void setNeedQuery(RzrqZrtYyjrAppointSecurities page, boolean needQuery) {
        page.needQuery = needQuery;
    }

    public static void setQueriedCode(RzrqZrtYyjrAppointSecurities page, String code) {
        page.queriedCode = code;
    }

    /** A picked day as shown, yyyy-MM-dd; the month counts from 0. */
    public static String formatDisplayDate(RzrqZrtYyjrAppointSecurities page, int year, int month, int day) {
        // Both date formatters delegate to RzrqDateRange, so this page and the list query format
        // dates the same way.
        return RzrqDateRange.displayDate(year, month, day);
    }

    /** A picked day as sent, yyyyMMdd; the month counts from 0. */
    public static String formatRequestDate(RzrqZrtYyjrAppointSecurities page, int year, int month, int day) {
        return RzrqDateRange.requestDate(year, month, day);
    }

    public static void setRequestDate(RzrqZrtYyjrAppointSecurities page, String date) {
        page.requestDate = date;
    }

    public static String getSelectedDate(RzrqZrtYyjrAppointSecurities page) {
        return page.selectedDate;
    }

    public static void setSelectedDate(RzrqZrtYyjrAppointSecurities page, String date) {
        page.selectedDate = date;
    }

    public static Button getTriggerView(RzrqZrtYyjrAppointSecurities page) {
        return page.triggerView;
    }

    /** The field to fill next: the amount once a code is known, else the code. */
    public static View getFocusView(RzrqZrtYyjrAppointSecurities page) {
        return page.stockChanged ? page.amountInput : page.codeInput;
    }

    /** A looked-up code: what can be borrowed and at what rate; the hint slides away. */
    public static void handleQueryResult(RzrqZrtYyjrAppointSecurities page, AppointQueryResult result) {
        // Set first, so a submit right after already passes the code check even before message 4
        // is handled.
        page.stockChanged = true;
        AppointStateHolder state = new AppointStateHolder(page);
        AppointStateHolder.setValue(state, 1);
        // Fills rzrq_zrt_state with fields 2103, 36630 and 36631 of the reply, in that order.
        AppointStateHolder.setText(state, page.getResources().getString(R.string.rzrq_zrt_state,
                result.getValue(2103), result.getValue(36630), result.getValue(36631)));
        // The state line is updated through message 4, so it takes its turn behind messages
        // already queued.
        page.handler.obtainMessage(4, state).sendToTarget();
        Animation slide = AnimationUtils.loadAnimation(page.getContext(), R.anim.slide_out_right);
        slide.setAnimationListener(new AppointHideAnimListener(page, page.tipLayout, true));
        page.tipLayout.startAnimation(slide);
    }

    /** The server's answer: a reservation made empties the form when closed, a refusal frees the button. */
    public static void handleNoticeResult(RzrqZrtYyjrAppointSecurities page, AppointNoticeResult result) {
        // Only notice id 3000 counts as made; every other id leaves the form and its code as they
        // are.
        boolean made = result.getId() == 3000;
        if (made) {
            // Runs before the dialog is built, so the form is already empty behind it; clear(true)
            // also resets stockChanged.
            page.clear(true);
        }
        new AlertDialog.Builder(page.getContext()).setTitle(result.getTitle()).setMessage(result.getContent())
                .setPositiveButton(R.string.button_confirm, new AppointCancelListener(page))
                .setOnDismissListener(made ? new AppointDismissFocusListener(page) : new AppointDismissListener(page)).show();
    }

    /** Looks a code up. */
    public static void onStockCodeReceived(RzrqZrtYyjrAppointSecurities page, String code) {
        // Stored before the send, so a later submit uses this looked-up code rather than the
        // field's current text.
        page.stockCode = code;
        // Page 1 of this frame carries one field, the code; submit uses page 2 of the same frame.
        page.send(PAGE, 1, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    /** Value 1 shows the state's text, 0 hides it. */
    public static void handleState(RzrqZrtYyjrAppointSecurities page, AppointStateHolder state) {
        // Any value other than 1 hides the view, and the text is set in either case.
        page.stateView.setVisibility(AppointStateHolder.getValue(state) == 1 ? VISIBLE : GONE);
        page.stateView.setText(AppointStateHolder.getText(state));
    }

    public static void setStockChanged(RzrqZrtYyjrAppointSecurities page, boolean changed) {
        page.stockChanged = changed;
    }

    /** One column of the bookable securities: 0 the codes, 1 the names. */
    private static String[] securities(int part) {
        // An empty list gives an empty array. A row with fewer than part+1 entries throws
        // ArrayIndexOutOfBoundsException.
        String[] parts = new String[securities.length];
        for (int i = 0; i < securities.length; i++) {
            parts[i] = securities[i][part];
        }
        return parts;
    }

    public static String[] getFirstOptionValues() {
        return securities(0);
    }

    public static String[] getFirstOptionNames() {
        return securities(1);
    }

    /** The terms in days. */
    public static String[] getSecondOptionValues() {
        // Parallel to getSecondOptionNames, so index i sends value i; index 4 sends 182. Both
        // methods build a new array on every call.
        return new String[] {"7", "14", "28", "91", "182"};
    }

    public static String[] getSecondOptionNames() {
        return new String[] {"7天", "14天", "28天", "91天", "182天"};
    }

    public static int getPageId() {
        return PAGE;
    }
}

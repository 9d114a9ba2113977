/*
 * A lending intent order form above a table of the account's lending orders. A code looked up with
 * requestCode (frame 3150, kind 1) fills the state line and the rate. Terms are chosen in two
 * steps: the multi-choice dialog's picks are held in the static selectedNames and selectedIds,
 * then the single-choice dialog sets selectedIndex among them. submit checks the code, the term,
 * the rate and the amount, then sends kind 2. Every reply is handled inside a block posted from
 * receive. A message to messageHandler empties the form and asks for the orders again.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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
import unnamed.FundDataMessage;
import unnamed.RzrqJcYxWeituoAlertRunnable;
import unnamed.RzrqJcYxWeituoAnimationListener;
import unnamed.RzrqJcYxWeituoChoiceDialogRunnable;
import unnamed.RzrqJcYxWeituoCodeWatcher;
import unnamed.RzrqJcYxWeituoCustomDialogRunnable;
import unnamed.RzrqJcYxWeituoDismissListener;
import unnamed.RzrqJcYxWeituoHeaderUpdater;
import unnamed.RzrqJcYxWeituoHideKeyboardRunnable;
import unnamed.RzrqJcYxWeituoMsgDialogRunnable;
import unnamed.RzrqJcYxWeituoMultiChoiceRunnable;
import unnamed.RzrqJcYxWeituoPane;
import unnamed.TablePage;

/**
 * A lending intent order (出借意向委托, frame 3150): a code is looked up (what is held, the
 * reference rate), the terms of interest are chosen and one of them, a rate and an amount are
 * sent; the server's prompt is confirmed with 20393. Below, the account's lending orders.
 */
public class RzrqJcYxWeituo extends TablePage implements ComponentLifecycle, ComponentRequestable {

    private static final int FRAME = 3150;
    /**
     * Parallel to COLUMN_NAMES by index.
     */
    private static final int[] COLUMN_IDS = {36760, 36761, 2103, 36632, 2127, 36619, 2142};
    private static final String[] COLUMN_NAMES = {"编号", "代码", "名称", "期限", "费率", "数量", "状态"};
    /**
     * CHOICE_NAMES and CHOICE_IDS are parallel; for example, index 2 pairs "28天" with 28.
     */
    private static final String[] CHOICE_NAMES = {"7天", "14天", "28天", "91天", "182天"};
    private static final int[] CHOICE_IDS = {7, 14, 28, 91, 182};

    /**
     * Static, so every instance of the page shares the chosen terms. They start empty, and
     * selectedIndex indexes into them, not into CHOICE_IDS.
     */
    private static String[] selectedNames = new String[0];
    private static int[] selectedIds = new int[0];

    /**
     * Runs on the main looper and ignores the message's content: any message empties the whole
     * form, code included, and asks for the orders table again.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper(), message -> {
        clear(true);
        request();
        return true;
    });
    private EditText codeEdit;
    private TextView priceView;
    private TextView amountView;
    private TextView stateView;
    private TextView termsView;
    private TextView termView;
    private LinearLayout tipLayout;
    /**
     * The code last looked up; requestCode sets it before the reply arrives, and clear(true) sets
     * it back to null. submit refuses to send while it is null.
     */
    private String code;
    private String previousCode;
    private String alertTitle;
    private String alertMessage;
    private boolean codeIncomplete;
    /**
     * Starts true and is read and written only through the static accessors.
     */
    private boolean requestEnabled = true;
    /**
     * One flag per entry of CHOICE_NAMES, holding the multi-choice dialog's checked state.
     */
    private boolean[] checkedStates = new boolean[CHOICE_NAMES.length];
    /**
     * -1 means no term has been picked yet, and submit refuses while it is negative; clear leaves
     * it unchanged.
     */
    private int selectedIndex = -1;

    public RzrqJcYxWeituo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeEdit = (EditText) findViewById(R.id.rzrq_code);
        priceView = (TextView) findViewById(R.id.rzrq_price);
        amountView = (TextView) findViewById(R.id.rzrq_amount);
        stateView = (TextView) findViewById(R.id.rzrq_state);
        termsView = (TextView) findViewById(R.id.rzrq_option1);
        termView = (TextView) findViewById(R.id.rzrq_option2);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeEdit.addTextChangedListener(new RzrqJcYxWeituoCodeWatcher(this));
        termsView.setText(R.string.rzrq_jc_pick_terms);
        termView.setText(R.string.rzrq_jc_pick_term);
        // Both dialogs are posted, so they open after the click has been handled.
        termsView.setOnClickListener(v -> post(new RzrqJcYxWeituoMultiChoiceRunnable(this)));
        termView.setOnClickListener(v -> post(new RzrqJcYxWeituoChoiceDialogRunnable(this)));
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void request() {
        // Kind 0 with an empty body asks for the orders table.
        send(FRAME, 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // All the handling runs in one posted block, so fields and views are touched on the view's
        // thread whatever thread receive is called on.
        post(() -> {
            // A table replaces the model and the header; no message is shown when it is empty.
            if (data instanceof FundDataMessage) {
                RzrqJcYxWeituoPane rows = new RzrqJcYxWeituoPane(this);
                fill(rows, (FundDataMessage) data, COLUMN_IDS, COLUMN_NAMES);
                model = rows;
                new RzrqJcYxWeituoHeaderUpdater(this, rows, COLUMN_NAMES).run();
            } else if (data instanceof AppointQueryResult) {
                showCode((AppointQueryResult) data);
            } else if (data instanceof AppointNoticeResult && ((AppointNoticeResult) data).getId() == 3030) {
                new RzrqJcYxWeituoCustomDialogRunnable(this, ((AppointNoticeResult) data).getTitle(), ((AppointNoticeResult) data).getContent()).run();
            } else if (data instanceof AppointNoticeResult) {
                alertTitle = ((AppointNoticeResult) data).getTitle();
                alertMessage = ((AppointNoticeResult) data).getContent();
                new RzrqJcYxWeituoAlertRunnable(this).run();
            }
        });
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A looked-up code: what is held and the reference rate; the hint slides away. */
    private void showCode(AppointQueryResult result) {
        // The name (2103), the value of 36620 and the rate (36631) fill the state line, and the
        // rate also prefills priceView.
        stateView.setText(getResources().getString(R.string.rzrq_jc_state, result.getValue(2103), result.getValue(36620), result.getValue(36631)));
        priceView.setText(result.getValue(36631));
        // A value of exactly "0" for 36620 also posts a message dialog.
        if ("0".equals(result.getValue(36620))) {
            post(new RzrqJcYxWeituoMsgDialogRunnable(this));
        }
        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        slide.setAnimationListener(new RzrqJcYxWeituoAnimationListener(this, tipLayout, true));
        tipLayout.startAnimation(slide);
    }

    @Override
    public void clear(boolean all) {
        // clear(true) also empties the code field and forgets the code. clear(false) keeps both
        // and empties only the state, rate and amount.
        if (all) {
            codeEdit.setText("");
            code = null;
        }
        stateView.setText("");
        priceView.setText("");
        amountView.setText("");
    }

    @Override
    public void showMsgDialog(int type, String message) {
        new AlertDialog.Builder(getContext()).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new RzrqJcYxWeituoDismissListener(this)).show();
    }

    private void submit() {
        // The keyboard is hidden first, whether or not the checks pass.
        post(new RzrqJcYxWeituoHideKeyboardRunnable(this, codeEdit));
        // The checks run in this order: code, then term, then rate and amount. Each failing check
        // shows one message and stops.
        if (code == null) {
            showMsgDialog(0, getResources().getString(R.string.code_invalid));
        } else if (selectedIndex < 0) {
            showMsgDialog(0, getResources().getString(R.string.rzrq_jc_pick_term));
        } else if (priceView.length() == 0 || amountView.length() == 0) {
            showMsgDialog(0, getResources().getString(R.string.quantity_empty));
        } else {
            // Example: code 123456, selectedIndex 0 with selectedIds {14, 28}, rate 1.5 and amount
            // 100 give reqctrl=2027, ctrlcount=4, then 2102=123456, 36632=14, 2127=1.5 and
            // 36619=100 as ctrlid_n/ctrlvalue_n pairs.
            send(FRAME, 2, "reqctrl=2027\nctrlcount=4\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=36632\nctrlvalue_1="
                    + selectedIds[selectedIndex] + "\nctrlid_2=2127\nctrlvalue_2=" + priceView.getText() + "\nctrlid_3=36619\nctrlvalue_3="
                    + amountView.getText());
        }
    }

    public static CharSequence getAlertTitle(RzrqJcYxWeituo page) {
        return page.alertTitle;
    }

    public static CharSequence getAlertMessage(RzrqJcYxWeituo page) {
        return page.alertMessage;
    }

    public static View getFocusView(RzrqJcYxWeituo page) {
        return page.amountView;
    }

    public static int getSelectedIndex(RzrqJcYxWeituo page) {
        return page.selectedIndex;
    }

    public static void setSelectedIndex(RzrqJcYxWeituo page, int index) {
        page.selectedIndex = index;
    }

    /** Picks one of the chosen terms. */
    public static DialogInterface.OnClickListener getSingleChoiceListener(RzrqJcYxWeituo page) {
        // which indexes selectedNames, so the single-choice dialog must list selectedNames in
        // order for the index to match selectedIds in submit.
        return (dialog, which) -> {
            page.selectedIndex = which;
            page.termView.setText(selectedNames[which]);
            dialog.dismiss();
        };
    }

    public static void setPreviousCode(RzrqJcYxWeituo page, String code) {
        page.previousCode = code;
    }

    public static EditText getCodeEdit(RzrqJcYxWeituo page) {
        return page.codeEdit;
    }

    public static void setCodeIncomplete(RzrqJcYxWeituo page, boolean incomplete) {
        page.codeIncomplete = incomplete;
    }

    public static boolean isRequestEnabled(RzrqJcYxWeituo page) {
        return page.requestEnabled;
    }

    public static void setRequestEnabled(RzrqJcYxWeituo page, boolean enabled) {
        page.requestEnabled = enabled;
    }

    /** Looks a code up; the kind of lookup (7, a typed code) is the page's only one. */
    public static void requestCode(RzrqJcYxWeituo page, String code, int kind) {
        // The code is stored before the answer arrives; kind is not used here.
        page.code = code;
        page.send(FRAME, 1, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    public static int getFrameId(RzrqJcYxWeituo page) {
        return FRAME;
    }

    public static int getInstanceId(RzrqJcYxWeituo page) {
        return page.getInstanceId();
    }

    /** Its message after a confirmed order empties the form and asks for the orders again. */
    public static Handler getMessageHandler(RzrqJcYxWeituo page) {
        return page.messageHandler;
    }

    public static int[] getColumnIds(RzrqJcYxWeituo page) {
        return COLUMN_IDS;
    }

    public static String[] getChoiceNames(RzrqJcYxWeituo page) {
        return CHOICE_NAMES;
    }

    public static int[] getChoiceIds(RzrqJcYxWeituo page) {
        return CHOICE_IDS;
    }

    public static TextView getPriceView(RzrqJcYxWeituo page) {
        return page.priceView;
    }

    public static TextView getAmountView(RzrqJcYxWeituo page) {
        return page.amountView;
    }

    public static boolean[] getCheckedStates(RzrqJcYxWeituo page) {
        return page.checkedStates;
    }

    public static void setCheckedStates(RzrqJcYxWeituo page, boolean[] states) {
        page.checkedStates = states;
    }

    public static String[] getSelectedNames() {
        return selectedNames;
    }

    /**
     * Call this together with setSelectedIds using arrays of equal length, because submit indexes
     * selectedIds with an index picked from selectedNames.
     */
    public static void setSelectedNames(String[] names) {
        selectedNames = names;
    }

    public static int[] getSelectedIds() {
        return selectedIds;
    }

    public static void setSelectedIds(int[] ids) {
        selectedIds = ids;
    }

    /** The chosen terms, as the terms' field shows them. */
    public static void showSelectedNames(RzrqJcYxWeituo page) {
        // An empty selection shows the prompt; otherwise the names are joined by 、, so {7天, 28天}
        // shows 7天、28天. The single-term field is reset to its prompt every time.
        page.termsView.setText(selectedNames.length == 0 ? page.getResources().getString(R.string.rzrq_jc_pick_terms) : String.join("、", selectedNames));
        page.termView.setText(R.string.rzrq_jc_pick_term);
    }
}

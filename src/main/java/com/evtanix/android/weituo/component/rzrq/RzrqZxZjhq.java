/*
 * Returns held securities directly against a security debt. receive posts every reply to the
 * view's queue and sends it on by type: a lookup goes to showCode, notice 3000 opens the confirm
 * dialog and reloads the page, any other notice opens a message dialog, a table replaces the debts
 * list, and anything else shows an error. The market and repayment kind are picked through
 * listeners that the helper tasks get from the static getters, and their indexes are sent with the
 * request. submit needs a six-character stored code, an amount and the ticked box.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.CodeChoiceDialogTask;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.ModeChoiceDialogTask;
import unnamed.TablePage;
import unnamed.ZjhqAnimationEndListener;
import unnamed.ZjhqCancelDialogTask;
import unnamed.ZjhqCodeWatcher;
import unnamed.ZjhqConfirmDialogTask;
import unnamed.ZjhqDialogDismissClick;
import unnamed.ZjhqErrorMsgTask;
import unnamed.ZjhqHeaderModel;
import unnamed.ZjhqHeaderUpdater;
import unnamed.ZjhqQueryClickListener;

/**
 * Return securities directly (直接还券, frame 3143): a six-digit code is looked up, the holder's
 * market and the repayment kind are chosen, the box confirmed, and held shares of an amount go
 * back against the code's security debt; below, the security debts. Query opens the page anew.
 */
public class RzrqZxZjhq extends TablePage implements ComponentLifecycle, ComponentRequestable {

    private static final int FRAME = 3143;
    private static final int[] COLUMN_IDS = {2102, 2103, 36623};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "负债数量"};
    /**
     * The chosen index is sent as field 36625. The choice listener indexes this array, so "which"
     * must stay within its two items.
     */
    private static final String[] CODE_CHOICES = {"上海A股", "深圳A股"};
    /**
     * The chosen index is sent as field 36626, and MODE_CHOICES must match the items the mode
     * dialog offers.
     */
    private static final String[] MODE_CHOICES = {"按负债先后偿还", "偿还到期负债"};

    private EditText codeInput;
    private EditText amountInput;
    private TextView nameView;
    private TextView codeChoiceView;
    private TextView modeChoiceView;
    private CheckBox confirmBox;
    private LinearLayout tipLayout;
    /**
     * Set only through applyStockCode and checked in submit, independent of what codeInput
     * currently shows.
     */
    private String code;
    private String textBeforeChange;
    /**
     * Holds the content of notice 3000 so that ZjhqConfirmDialogTask can read it through
     * getDialogMessage.
     */
    private String dialogMessage;
    private boolean codeIncomplete;
    /**
     * Starts true and is read and changed only through isQueryPending and setQueryPending.
     */
    private boolean queryPending = true;
    /**
     * Both indexes start at 0, which matches the labels set in onFinishInflate.
     */
    private int codeChoiceIndex;
    private int modeChoiceIndex;
    /**
     * Reset to 0 each time the box becomes checked, before the cancel dialog task runs.
     */
    private int confirmResult;

    public RzrqZxZjhq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        amountInput = (EditText) findViewById(R.id.rzrq_amount);
        nameView = (TextView) findViewById(R.id.rzrq_name);
        codeChoiceView = (TextView) findViewById(R.id.rzrq_option1);
        modeChoiceView = (TextView) findViewById(R.id.rzrq_option2);
        confirmBox = (CheckBox) findViewById(R.id.rzrq_confirm);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeInput.addTextChangedListener(new ZjhqCodeWatcher(this));
        // The initial labels are item 0 so they agree with the default indexes sent by submit.
        codeChoiceView.setText(CODE_CHOICES[0]);
        modeChoiceView.setText(MODE_CHOICES[0]);
        codeChoiceView.setOnClickListener(v -> post(new CodeChoiceDialogTask(this)));
        modeChoiceView.setOnClickListener(v -> post(new ModeChoiceDialogTask(this)));
        // Only a click that leaves the box checked opens the dialog; unchecking does nothing here.
        confirmBox.setOnClickListener(v -> {
            if (confirmBox.isChecked()) {
                confirmResult = 0;
                post(new ZjhqCancelDialogTask(this));
            }
        });
        findViewById(R.id.rzrq_query).setOnClickListener(new ZjhqQueryClickListener(this));
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> submit());
    }

    @Override
    public void request() {
        send(FRAME, 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // All handling is posted to the view's message queue, so the views are only touched from
        // the UI thread.
        post(() -> {
            if (data instanceof AppointQueryResult) {
                showCode((AppointQueryResult) data);
            } else if (data instanceof AppointNoticeResult && ((AppointNoticeResult) data).getId() == 3000) {
                dialogMessage = ((AppointNoticeResult) data).getContent();
                // Runs synchronously after dialogMessage is stored, because the task reads it;
                // request then reloads the page with kind 0.
                new ZjhqConfirmDialogTask(this).run();
                request();
            } else if (data instanceof AppointNoticeResult) {
                showMsgDialog(0, ((AppointNoticeResult) data).getContent());
            } else if (data instanceof FundDataMessage) {
                ZjhqHeaderModel rows = new ZjhqHeaderModel(this);
                fill(rows, (FundDataMessage) data, COLUMN_IDS, COLUMN_NAMES);
                // The model is replaced before the updater runs, so the header and the rows
                // describe the same table.
                model = rows;
                new ZjhqHeaderUpdater(this, rows, COLUMN_NAMES).run();
            } else {
                // Error replies and any unknown type both end here.
                new ZjhqErrorMsgTask(this).run();
            }
        });
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A looked-up code: its name; the hint slides away and the amount takes the focus. */
    private void showCode(AppointQueryResult result) {
        // The name field shows the formatted 2103 name together with the 36620 and 36623 values.
        nameView.setText(getResources().getString(R.string.rzrq_zjhq_state, result.getValue(2103), result.getValue(36620), result.getValue(36623)));
        Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
        slide.setAnimationListener(new ZjhqAnimationEndListener(this, tipLayout, true));
        tipLayout.startAnimation(slide);
    }

    @Override
    public void showMsgDialog(int type, String message) {
        new AlertDialog.Builder(getContext()).setTitle(R.string.weituo_dialog_title).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new ZjhqDialogDismissClick(this)).show();
    }

    private void submit() {
        // Checks the stored code, not the field's text, and stops at the first failure. A null
        // code or one not six characters long fails the first check.
        if (code == null || code.length() != 6) {
            showMsgDialog(0, getResources().getString(R.string.code_invalid));
        } else if (amountInput.length() == 0) {
            showMsgDialog(0, getResources().getString(R.string.quantity_empty));
        } else if (!confirmBox.isChecked()) {
            showMsgDialog(0, getResources().getString(R.string.rzrq_zjhq_confirm_first));
        } else {
            // Sends four ctrl pairs. For example, code 600000, amount 500, market index 1 and mode
            // index 0 give ctrlvalue_0=600000, ctrlvalue_1=500, ctrlvalue_2=1 and ctrlvalue_3=0.
            send(FRAME, 2, "reqctrl=2027\nctrlcount=4\nctrlid_0=2102\nctrlvalue_0=" + code + "\nctrlid_1=36619\nctrlvalue_1="
                    + amountInput.getText() + "\nctrlid_2=36625\nctrlvalue_2=" + codeChoiceIndex + "\nctrlid_3=36626\nctrlvalue_3=" + modeChoiceIndex);
        }
    }

    public static int getCodeChoiceIndex(RzrqZxZjhq page) {
        return page.codeChoiceIndex;
    }

    public static DialogInterface.OnClickListener getCodeChoiceListener(RzrqZxZjhq page) {
        // "which" is the tapped item's position: it is stored for submit, sets the label, and then
        // the dialog closes.
        return (dialog, which) -> {
            page.codeChoiceIndex = which;
            page.codeChoiceView.setText(CODE_CHOICES[which]);
            dialog.dismiss();
        };
    }

    public static void saveTextBeforeChange(RzrqZxZjhq page, String text) {
        page.textBeforeChange = text;
    }

    public static EditText getCodeInput(RzrqZxZjhq page) {
        return page.codeInput;
    }

    public static void setCodeIncomplete(RzrqZxZjhq page, boolean incomplete) {
        page.codeIncomplete = incomplete;
    }

    public static boolean isQueryPending(RzrqZxZjhq page) {
        return page.queryPending;
    }

    public static void setQueryPending(RzrqZxZjhq page, boolean pending) {
        page.queryPending = pending;
    }

    /** Looks a code up; the kind of lookup (7, a typed code) is the page's only one. */
    public static void queryCode(RzrqZxZjhq page, String code, int kind) {
        // The kind argument is not used, so every lookup sends the same single 2102 pair under
        // kind 1.
        page.send(FRAME, 1, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    public static void applyStockCode(RzrqZxZjhq page, String code) {
        // Only stores the code for submit; the lookup itself is sent by queryCode.
        page.code = code;
    }

    public static int getConfirmResult(RzrqZxZjhq page) {
        return page.confirmResult;
    }

    public static void setConfirmResult(RzrqZxZjhq page, int result) {
        page.confirmResult = result;
    }

    public static CheckBox getConfirmCheckBox(RzrqZxZjhq page) {
        return page.confirmBox;
    }

    public static int getModeChoiceIndex(RzrqZxZjhq page) {
        return page.modeChoiceIndex;
    }

    public static DialogInterface.OnClickListener getModeChoiceListener(RzrqZxZjhq page) {
        return (dialog, which) -> {
            page.modeChoiceIndex = which;
            page.modeChoiceView.setText(MODE_CHOICES[which]);
            dialog.dismiss();
        };
    }

    public static View getAmountInput(RzrqZxZjhq page) {
        return page.amountInput;
    }

    public static String getDialogTitle(RzrqZxZjhq page) {
        // Read from resources on every call rather than stored.
        return page.getResources().getString(R.string.rzrq_zjhq_title);
    }

    public static String getDialogMessage(RzrqZxZjhq page) {
        return page.dialogMessage;
    }

    public static int[] getColumnIds(RzrqZxZjhq page) {
        return COLUMN_IDS;
    }

    public static String[] getCodeChoiceItems() {
        return CODE_CHOICES;
    }

    public static String[] getModeChoiceItems() {
        return MODE_CHOICES;
    }
}

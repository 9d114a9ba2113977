/*
 * Runs a direct repayment form. A text watcher on the code field leads to requestByCode, which
 * posts a keyboard hide and sends a debt query with the code. receive posts its work to the view's
 * queue. A debt result fills the info line, slides the tip layout out and runs a confirm dialog
 * task with 1997. A notice keeps its title and text for the error dialog task. messageHandler
 * empties both fields whenever it gets a message.
 */
package com.evtanix.android.component;

import android.content.Context;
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

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.NetworkException;
import unnamed.ZjhkAnimationEndListener;
import unnamed.ZjhkConfirmDialogTask;
import unnamed.ZjhkErrorDialogTask;
import unnamed.ZjhkHideKeyboardTask;
import unnamed.ZjhkTextWatcher;

/**
 * GuoJin direct repayment (直接还款, frame 2664): a code's financing debt is looked up (2604/1996)
 * and, confirmed, repaid from the cash (2604/1997).
 */
public class GuoJinRzrqZjhk extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    /**
     * Bound to the main looper, so a message sent from any thread clears the views on the UI
     * thread. Every message does the same, whatever its what value.
     */
    private final Handler messageHandler = new Handler(Looper.getMainLooper(), message -> {
        this.codeInput.setText("");
        this.infoView.setText("");
        return true;
    });
    private EditText codeInput;
    private TextView infoView;
    private LinearLayout tipLayout;
    private String previousText;
    private String dialogTitle;
    private String dialogMessage;
    /**
     * Starts true and changes only through the static setter.
     */
    private boolean queryEnabled = true;

    public GuoJinRzrqZjhk(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        infoView = (TextView) findViewById(R.id.rzrq_state);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeInput.addTextChangedListener(new ZjhkTextWatcher(this));
    }

    /**
     * Nothing is loaded up front; queries start from the code field.
     */
    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        // All reply handling runs in a posted block.
        post(() -> {
            if (data instanceof AppointQueryResult) {
                AppointQueryResult debt = (AppointQueryResult) data;
                // The name and values 36624 and 36625 fill the debt string's three slots.
                infoView.setText(getResources().getString(R.string.guojin_debt, debt.getValue(2103), debt.getValue(36624), debt.getValue(36625)));
                Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
                slide.setAnimationListener(new ZjhkAnimationEndListener(this, tipLayout, true));
                tipLayout.startAnimation(slide);
                // Run at once rather than posted. The dialog text is the info line just set.
                new ZjhkConfirmDialogTask(this, getResources().getString(R.string.guojin_repay_title), infoView.getText().toString(), 1997).run();
            } else if (data instanceof AppointNoticeResult) {
                dialogTitle = ((AppointNoticeResult) data).getTitle();
                dialogMessage = ((AppointNoticeResult) data).getContent();
                // The title and text are stored before the task runs. getDialogTitle and
                // getDialogMessage expose them.
                new ZjhkErrorDialogTask(this).run();
            }
        });
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    public static View getFocusTarget(GuoJinRzrqZjhk page) {
        return page.codeInput;
    }

    public static int getInstanceId(GuoJinRzrqZjhk page) {
        // A failed lookup returns -1 instead of throwing, and that -1 is then sent as the id.
        try {
            return ComponentRegistry.getInstanceId(page);
        } catch (NetworkException e) {
            return -1;
        }
    }

    /** Its message after a confirmed repayment empties the form. */
    public static Handler getMessageHandler(GuoJinRzrqZjhk page) {
        return page.messageHandler;
    }

    public static String getDialogTitle(GuoJinRzrqZjhk page) {
        return page.dialogTitle;
    }

    public static String getDialogMessage(GuoJinRzrqZjhk page) {
        return page.dialogMessage;
    }

    public static void setPreviousText(GuoJinRzrqZjhk page, String text) {
        page.previousText = text;
    }

    public static EditText getCodeInput(GuoJinRzrqZjhk page) {
        return page.codeInput;
    }

    public static boolean isQueryEnabled(GuoJinRzrqZjhk page) {
        return page.queryEnabled;
    }

    public static void setQueryEnabled(GuoJinRzrqZjhk page, boolean enabled) {
        page.queryEnabled = enabled;
    }

    /** Looks a code's financing debt up; the kind of lookup (7, a typed code) is the page's only one. */
    public static void requestByCode(GuoJinRzrqZjhk page, String code, int kind) {
        // The keyboard hide is posted, while the request goes out at once.
        page.post(new ZjhkHideKeyboardTask(page, page.codeInput));
        // A NetworkException from sending is not caught here and reaches the caller.
        AppManager.sendRequest(2604, 1996, getInstanceId(page), "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }
}

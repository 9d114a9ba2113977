/*
 * Shows the trial-application form. On foreground it shows a waiting dialog and asks
 * ProductManager to load, with uiHandler as the reply target, and the submit button runs
 * TysqSubmitTask on the executor. Static methods take the page as an argument and hand out its
 * handler, the customer's info, the chosen product id and the current date text. showMessage and
 * showMsgDialog put notices on screen.
 */
package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.ComponentLifecycle;
import unnamed.CustomerInfo;
import unnamed.ProductKind;
import unnamed.ProductManager;
import unnamed.TimerUtils;
import unnamed.TysqConfirmListener;
import unnamed.TysqDismissListener;
import unnamed.TysqHandler;
import unnamed.TysqShowMessageTask;
import unnamed.TysqSubmitTask;

/**
 * The trial application of the investment-advice service (体验申请, frame 5001): the customer's
 * branch and id, a product to try, and the submission to the service's web address.
 */
public class JDZTysqXinan extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    /**
     * Static, so one text is shared by every page instance and outlives any one page.
     */
    private static String message = "";

    private final Handler uiHandler = new TysqHandler(this);

    public JDZTysqXinan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.tysq_submit).setOnClickListener(this);
    }

    @Override
    public void onForeground() {
        ProductManager.getInstance().showWaitingDialog(getContext());
        ProductManager.getInstance().load(uiHandler, 1);
    }

    @Override
    public void onClick(View view) {
        ProductManager.getInstance().showWaitingDialog(getContext());
        // The submission runs off the main thread, behind the waiting dialog shown just before it.
        TimerUtils.getExecutor().execute(new TysqSubmitTask(this));
    }

    /** The customer's branch and id show. */
    public static void onDataLoaded(JDZTysqXinan page) {
        CustomerInfo customer = getCustomerInfo(page);
        ((TextView) page.findViewById(R.id.tysq_branch)).setText(customer.getBranchId());
        ((TextView) page.findViewById(R.id.tysq_customer)).setText(customer.getCustomerId());
    }

    public static CustomerInfo getCustomerInfo(JDZTysqXinan page) {
        return ProductManager.getInstance().getCustomerInfo();
    }

    /** The product chosen: the checked button's position among the products. */
    public static String getProductId(JDZTysqXinan page) {
        RadioGroup products = (RadioGroup) page.findViewById(R.id.tysq_products);
        // With no button checked the id is -1, findViewById(-1) gives null, indexOfChild gives -1,
        // and Math.max turns that into the first ProductKind. The index counts every child of the
        // group, so the buttons must be its only children and follow ProductKind's order: the
        // third button gives ProductKind.values()[2].id.
        int index = products.indexOfChild(products.findViewById(products.getCheckedRadioButtonId()));
        return String.valueOf(ProductKind.values()[Math.max(0, index)].id);
    }

    public static String formatDate(JDZTysqXinan page, String format) {
        // Formats the current time in the default locale with the given pattern.
        return new SimpleDateFormat(format).format(new Date());
    }

    public static Handler getUiHandler(JDZTysqXinan page) {
        return page.uiHandler;
    }

    public static String getMessage() {
        return message;
    }

    public static void setMessage(String text) {
        message = text;
    }

    public void showMessage() {
        // Posted, so a background task can ask for the notice while it still runs on the main
        // thread.
        post(new TysqShowMessageTask(this));
    }

    /** A notice; after a submission its OK opens my products (5011). */
    public void showMsgDialog(String text, boolean showOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(R.string.system_title).setMessage(text)
                .setNegativeButton(R.string.cancel, new TysqDismissListener(this));
        if (showOk) {
            builder.setPositiveButton(R.string.confirm, new TysqConfirmListener(this));
        }
        builder.show();
    }
}

/*
 * Shows the user's advice product. On foreground a waiting dialog shows and ProductManager loads,
 * with handler as the reply target, and initList turns the first product state into list rows.
 * Button taps reach that handler as message 102. Static helpers take the page as an argument: they
 * show tips whose OK carries a follow-up code, ask before a removal, and hold the modify and
 * remove buttons.
 */
package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.FeeTier;
import unnamed.ProductManager;
import unnamed.ProductState;
import unnamed.RequestMessage;
import unnamed.WdjdzClickListener;
import unnamed.WdjdzCodeClickListener;
import unnamed.WdjdzConfirmListener;
import unnamed.WdjdzDismissListener;
import unnamed.WdjdzHandler;
import unnamed.WdjdzListAdapter;
import unnamed.WdjdzListItem;
import unnamed.WdjdzShowMessageTask;

/**
 * My products of the investment-advice service (我的金点子, frame 5011): the product the user
 * applied for or signed, with its state, and its modify and remove buttons; one with none is
 * offered to join (the trial application, 5001). Its button opens the products' details (5002).
 */
public class JDZWdjdzXiNan extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    /**
     * Public and static, so every instance and any other class share this one text.
     */
    public static String message = "";

    private final Handler handler = new WdjdzHandler(this);
    private WdjdzListAdapter adapter;
    private Button modifyButton;
    private Button removeButton;

    public JDZWdjdzXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adapter = new WdjdzListAdapter(this);
        ((ListView) findViewById(R.id.wdjdz_list)).setAdapter(adapter);
        findViewById(R.id.wdjdz_details_button).setOnClickListener(new WdjdzClickListener(this));
    }

    @Override
    public void onForeground() {
        ProductManager.getInstance().showWaitingDialog(getContext());
        ProductManager.getInstance().load(handler, 1);
    }

    /** The rows: the product's name and state (under review in red), then the buttons (join for none). */
    public void initList() {
        // Only states[0] is read; a null array gives just the title row and the button row.
        ProductState[] states = ProductManager.getInstance().getProductStates();
        ArrayList<WdjdzListItem> items = new ArrayList<>();
        // Row types used here: 0 title, 1 plain value, 3 value in red, 4 the buttons.
        items.add(new WdjdzListItem(this, getResources().getString(R.string.wdjdz_title), null, 0));
        if (states != null) {
            items.add(new WdjdzListItem(this, getResources().getString(R.string.wdjdz_product),
                    FeeTier.getTierName(Integer.parseInt(states[0].getProductId())), 1));
            // Status "1" means under review; any other status shows as signed.
            boolean reviewing = "1".equals(states[0].getStatus());
            items.add(new WdjdzListItem(this, getResources().getString(R.string.wdjdz_status),
                    getResources().getString(reviewing ? R.string.wdjdz_reviewing : R.string.wdjdz_signed), reviewing ? 3 : 1));
        }
        // The button row is added whether or not there is a product.
        items.add(new WdjdzListItem(this, null, null, 4));
        adapter.setItems(items);
    }

    /** The modify and remove buttons: the handler decides for the product. */
    @Override
    public void onClick(View view) {
        // Message 102 carries 0 in arg1, the tapped view's id in arg2, which tells the buttons
        // apart, and the first product state as obj; getProductStates must be non-null here.
        handler.obtainMessage(102, 0, view.getId(), ProductManager.getInstance().getProductStates()[0]).sendToTarget();
    }

    public void showMessage() {
        // Posted, so a background task can ask for it while it still runs on the main thread.
        post(new WdjdzShowMessageTask(this));
    }

    public void showMsgDialog(String text, boolean showOk) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(R.string.system_title).setMessage(text)
                .setNegativeButton(R.string.cancel, new WdjdzDismissListener(this));
        if (showOk) {
            builder.setPositiveButton(R.string.confirm, new WdjdzConfirmListener(this));
        }
        builder.show();
    }

    /** The products' details. */
    public static void onButtonClick(JDZWdjdzXiNan page) {
        // No parameter is set on the request, so the details page receives neither a stock nor a
        // product.
        AppManager.dispatch(new RequestMessage(1, 5002));
    }

    public static WdjdzListAdapter getAdapter(JDZWdjdzXiNan page) {
        return page.adapter;
    }

    public static void showReviewTip(JDZWdjdzXiNan page) {
        page.tip(R.string.wdjdz_review_tip, 0);
    }

    public static void showAssetsTip(JDZWdjdzXiNan page, ProductState state) {
        page.tip(R.string.wdjdz_assets_tip, 3061);
    }

    public static void showJoinedTip(JDZWdjdzXiNan page) {
        page.tip(R.string.wdjdz_joined_tip, 0);
    }

    /** Not signed in to the service: OK opens it (5027). */
    public static void showOpenAccountTip(JDZWdjdzXiNan page) {
        page.tip(R.string.wdjdz_open_tip, 5027);
    }

    /**
     * Each tip has only an OK button, which hands its code to WdjdzCodeClickListener: 0 for the
     * review and joined tips, 3061 for the assets tip, 5027 for the open-account tip.
     */
    private void tip(int text, int code) {
        new AlertDialog.Builder(getContext()).setTitle(R.string.system_title).setMessage(text)
                .setPositiveButton(R.string.confirm, new WdjdzCodeClickListener(this, code)).show();
    }

    /** Asks before dropping the product; OK drops it and the list loads again. */
    public static void confirmRemove(JDZWdjdzXiNan page, ProductState state) {
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.system_title).setMessage(R.string.wdjdz_remove_confirm)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    ProductManager.getInstance().showWaitingDialog(page.getContext());
                    ProductManager.getInstance().remove(page.handler);
                })
                .setNegativeButton(R.string.cancel, new WdjdzDismissListener(page)).show();
    }

    public static Button getModifyButton(JDZWdjdzXiNan page) {
        // The page never creates these buttons; each stays null until its setter is called.
        return page.modifyButton;
    }

    public static void setModifyButton(JDZWdjdzXiNan page, Button button) {
        page.modifyButton = button;
    }

    public static Button getRemoveButton(JDZWdjdzXiNan page) {
        return page.removeButton;
    }

    public static void setRemoveButton(JDZWdjdzXiNan page, Button button) {
        page.removeButton = button;
    }
}

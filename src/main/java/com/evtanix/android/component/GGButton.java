/*
 * The button view opens a focusable popup that is built fresh on every click. Its buy, sell and
 * cancel views, the outside touch and the dismissal each get a listener holding this button.
 * getPendingOrder and submitOrder read the price and amount fields of the latest popup, so onClick
 * must have run first. submitOrder keeps the dialog's confirm button for getConfirmButton,
 * showResult writes an answer into the result view, and onBackground closes an open popup.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.BuyClickListener;
import unnamed.CancelOrderClickListener;
import unnamed.ComponentLifecycle;
import unnamed.NoopClickListener;
import unnamed.OrderConfirmClickListener;
import unnamed.OrderPopupDismissListener;
import unnamed.OrderRequest;
import unnamed.PopupTouchDismissListener;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.SaleClickListener;
import unnamed.StockInfo;
import unnamed.ToggleVisibilityTask;

/**
 * The stock page's trade shortcut: its button opens a popup with a price, an amount and buy,
 * sell and cancel; a confirmed order goes to the trading side (a trading login first), and the
 * server's answer shows in place of the button until tapped.
 */
public class GGButton extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    private StockInfo stock;
    private PopupWindow popup;
    private View popupView;
    private Button confirmButton;

    public GGButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getPrimaryView(this).setOnClickListener(this);
        // A tap on the result runs the same toggle task that showResult uses, but with empty codes
        // and false instead of true.
        getSecondaryView(this).setOnClickListener(v -> new ToggleVisibilityTask(this, "", "", false).run());
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    /** Opens the popup for the page's stock. */
    @Override
    public void onClick(View view) {
        popupView = LayoutInflater.from(getContext()).inflate(R.layout.gg_button_popup, null);
        popupView.findViewById(R.id.gg_button_buy).setOnClickListener(new BuyClickListener(this));
        popupView.findViewById(R.id.gg_button_sale).setOnClickListener(new SaleClickListener(this));
        popupView.findViewById(R.id.gg_button_cancel).setOnClickListener(new CancelOrderClickListener(this));
        popupView.findViewById(R.id.gg_button_outside).setOnTouchListener(new PopupTouchDismissListener(this));
        // The true argument makes the popup focusable, so its price and amount fields can take
        // input.
        popup = new PopupWindow(popupView, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, true);
        popup.setOnDismissListener(new OrderPopupDismissListener(this));
        // Anchored below this view.
        popup.showAsDropDown(this);
    }

    /** The order the popup's fields make, or null without a stock or a price. */
    public static OrderRequest getPendingOrder(GGButton button) {
        String price = ((EditText) button.popupView.findViewById(R.id.gg_button_price)).getText().toString().trim();
        String amount = ((EditText) button.popupView.findViewById(R.id.gg_button_amount)).getText().toString().trim();
        // The amount may be empty; only a missing stock or an empty price gives null. The request
        // id is 0 here.
        return button.stock == null || price.isEmpty() ? null : new OrderRequest(button, button.stock.code, price, amount, 0);
    }

    /** Asks to confirm an order; without a trading login there is nothing to confirm. */
    public static void submitOrder(GGButton button, String code, String price, int requestId) {
        if (!AppManager.getUserInfo().isTradeLoggedIn()) {
            return;
        }
        // The amount comes from the popup, while the code and price come from the caller.
        String amount = ((EditText) button.popupView.findViewById(R.id.gg_button_amount)).getText().toString().trim();
        OrderRequest order = new OrderRequest(button, code, price, amount, requestId);
        // 2682 picks the buy label, 2604 the sell label, and any other id the cancel label.
        String action = button.getResources().getString(requestId == 2682 ? R.string.gg_button_buy
                : requestId == 2604 ? R.string.gg_button_sale : R.string.gg_button_cancel);
        // The message joins action, code, price and amount, with two spaces before the price.
        AlertDialog dialog = new AlertDialog.Builder(button.getContext()).setTitle(action)
                .setMessage(action + " " + code + "  " + price + " × " + amount)
                .setPositiveButton(R.string.button_confirm, new OrderConfirmClickListener(button, order))
                .setNegativeButton(R.string.button_cancel, new NoopClickListener(button)).show();
        // AlertDialog has its buttons only once show() has run, so the positive button is fetched
        // afterwards and kept for getConfirmButton.
        button.confirmButton = dialog.getButton(AlertDialog.BUTTON_POSITIVE);
    }

    /** The server's answer to an order of a stock; shown while the page still shows that stock. */
    public static void showResult(GGButton button, String code, String text) {
        ((TextView) getSecondaryView(button)).setText(text);
        // The toggle gets both the answer's stock code and the page's current one, which is null
        // when no stock is set.
        new ToggleVisibilityTask(button, code, button.stock == null ? null : button.stock.code, true).run();
    }

    public static PopupWindow getPopup(GGButton button) {
        return button.popup;
    }

    public static View getPrimaryView(GGButton button) {
        return button.findViewById(R.id.gg_button_trade);
    }

    public static View getSecondaryView(GGButton button) {
        return button.findViewById(R.id.gg_button_result);
    }

    public static Button getConfirmButton(GGButton button) {
        return button.confirmButton;
    }

    @Override
    public void onBackground() {
        // popup is null until the first click; dismissing here also runs the dismiss listener.
        if (popup != null) {
            popup.dismiss();
        }
    }
}

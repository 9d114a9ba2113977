/*
 * Runs a credit buy or sell form. Inflation reads the page type from the view's tag, binds the
 * inputs and the position list, then sends message 10 to the handler. A six-character code
 * triggers message 11, a lookup on the current request code and a poll. submit sends the code,
 * price and amount on that same request code. Replies are sorted by type into handler messages,
 * and the static helpers below then fill the name and price, the position list, the tip or a
 * dialog. requestCode starts at 0 and changes only through setRequestCode.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.ErrorStruct;
import unnamed.FundDataMessage;
import unnamed.NetworkException;
import unnamed.SelectionState;
import unnamed.StockPricePoller;
import unnamed.TransactionHandler;

/**
 * GuoJin credit buy or sell (信用买入/卖出, frames 2660 and 2661; the layout's tag says which): a
 * code shows its name, price and limits, and the poller the amount that can be bought or sold;
 * a price and amount are sent on request code 1992 (buy) or 1994 (sell) of frame 2604. Below,
 * the credit positions; a row takes its code.
 */
public class GuoJinRzrqTransaction extends LinearLayout implements ComponentLifecycle, ComponentRequestable, TextWatcher {

    private final TransactionHandler handler = new TransactionHandler(this);
    /**
     * Rows of the position list. Each map has code, name and amount keys, read by the adapter and
     * by the row click.
     */
    private final List<Map<String, String>> funds = new ArrayList<>();
    private StockPricePoller poller;
    private SimpleAdapter listAdapter;
    private EditText codeInput;
    private EditText priceInput;
    private EditText amountInput;
    private TextView nameView;
    private TextView amountView;
    private TextView tipView;
    private TextView typeLabel;
    private TextView priceLabel;
    private TextView titleLabel;
    private View hintView;
    private View itemContainer;
    private Button actionButton;
    /**
     * This amount and the sellable one are read and written only through the static accessors.
     */
    private String buyableAmount;
    private String sellableAmount;
    private String pendingTip;
    private boolean tipFlag;
    private boolean resetFlag;
    /**
     * 0 until setRequestCode runs. Both the lookup and the order go out on it.
     */
    private int requestCode;
    /**
     * Taken from the layout's tag: 1 means credit buy and 2 credit sell, as isCreditBuy and
     * isCreditSell test.
     */
    private int pageType;

    public GuoJinRzrqTransaction(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The tag must be a numeric string. A missing tag, or any other text, makes parseInt throw
        // here.
        pageType = Integer.parseInt((String) getTag());
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        priceInput = (EditText) findViewById(R.id.rzrq_price);
        amountInput = (EditText) findViewById(R.id.rzrq_amount);
        nameView = (TextView) findViewById(R.id.rzrq_name);
        amountView = (TextView) findViewById(R.id.rzrq_state);
        tipView = (TextView) findViewById(R.id.guojin_tip);
        typeLabel = (TextView) findViewById(R.id.guojin_type);
        priceLabel = (TextView) findViewById(R.id.guojin_price_label);
        hintView = findViewById(R.id.rzrq_tip);
        actionButton = (Button) findViewById(R.id.rzrq_submit);
        // Each row shows the name line first and the amount line second. The code key is not
        // displayed.
        listAdapter = new SimpleAdapter(getContext(), funds, android.R.layout.simple_list_item_2,
                new String[] {"name", "amount"}, new int[] {android.R.id.text1, android.R.id.text2});
        ListView list = (ListView) findViewById(R.id.guojin_funds);
        list.setAdapter(listAdapter);
        // A tapped row's code reaches the handler as message 4, wrapped in a selection state,
        // rather than going straight into the input.
        list.setOnItemClickListener((AdapterView<?> parent, View view, int position, long id) -> {
            SelectionState state = new SelectionState(this);
            SelectionState.setSelectedIndex(state, position);
            SelectionState.setSelectedText(state, funds.get(position).get("code"));
            handler.obtainMessage(4, state).sendToTarget();
        });
        codeInput.addTextChangedListener(this);
        actionButton.setOnClickListener(v -> submit());
        poller = new StockPricePoller(this);
        // Message 10 is the handler's first message, sent before any request.
        handler.sendEmptyMessage(10);
    }

    @Override
    public void request() {
        // Request 1995 is sent with no fields.
        send(1995, "");
    }

    private void send(int page, String text) {
        try {
            // Sent to frame 2604 under this component's registry id.
            AppManager.sendRequest(2604, page, ComponentRegistry.getInstanceId(this), text);
        } catch (NetworkException e) {
            // A network failure becomes message 5, the same message an error reply gets.
            handler.sendEmptyMessage(5);
        }
    }

    @Override
    public void receive(DataStruct data) {
        // Query results map to 1, notices to 2, tables to 7, errors to 5, and anything else to 0.
        int what = data instanceof AppointQueryResult ? 1 : data instanceof AppointNoticeResult ? 2
                : data instanceof FundDataMessage ? 7 : data instanceof ErrorStruct ? 5 : 0;
        handler.obtainMessage(what, data).sendToTarget();
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
        ComponentRegistry.unregister(poller);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** A whole code is looked up, and the amount it allows polled. */
    @Override
    public void afterTextChanged(Editable s) {
        // Only a length of exactly six triggers a lookup. A seventh character or a deletion sends
        // nothing, and typing back to six sends again.
        if (s.length() == 6) {
            // Queued ahead of the lookup, so the handler gets message 11 before any reply to it.
            handler.sendEmptyMessage(11);
            // One field, 2102, holds the code. For example, typing 600000 sends
            // ctrlvalue_0=600000.
            send(requestCode, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + s);
            poller.request();
        }
    }

    /**
     * With all false the code stays, and only the fields derived from it are cleared.
     */
    public void clear(boolean all) {
        if (all) {
            codeInput.setText("");
        }
        nameView.setText("");
        priceInput.setText("");
        amountInput.setText("");
        // INVISIBLE keeps the view's layout space.
        amountView.setVisibility(INVISIBLE);
    }

    private void submit() {
        // A form without a six-character code, a price or an amount shows a dialog instead of
        // sending.
        if (codeInput.length() != 6 || priceInput.length() == 0 || amountInput.length() == 0) {
            handleTipMessage(this, getResources().getString(R.string.guojin_fill_form));
            return;
        }
        // After reqctrl 2027, three fields follow: the code under 2102, the price under 2127 and
        // the amount under 36619. All are sent as typed.
        send(requestCode, "reqctrl=2027\nctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + codeInput.getText() + "\nctrlid_1=2127\nctrlvalue_1="
                + priceInput.getText() + "\nctrlid_2=36619\nctrlvalue_2=" + amountInput.getText());
    }

    public static TextView getAmountView(GuoJinRzrqTransaction page) {
        return page.amountView;
    }

    public static String getBuyableAmount(GuoJinRzrqTransaction page) {
        return page.buyableAmount;
    }

    public static void setBuyableAmount(GuoJinRzrqTransaction page, String amount) {
        page.buyableAmount = amount;
    }

    public static String getSellableAmount(GuoJinRzrqTransaction page) {
        return page.sellableAmount;
    }

    public static void setSellableAmount(GuoJinRzrqTransaction page, String amount) {
        page.sellableAmount = amount;
    }

    /**
     * Returns the request code, not the page type.
     */
    public static int getPageId(GuoJinRzrqTransaction page) {
        return page.requestCode;
    }

    public static EditText getCodeInput(GuoJinRzrqTransaction page) {
        return page.codeInput;
    }

    /** A looked-up code: its name, price and limits. */
    public static void handleQueryResult(GuoJinRzrqTransaction page, AppointQueryResult result) {
        // The name and values 36616 and 36617 fill the string resource's three slots.
        page.nameView.setText(page.getResources().getString(R.string.guojin_stock, result.getValue(2103),
                result.getValue(36616), result.getValue(36617)));
        // The price input takes value 2127, the same id the order sends the price under.
        page.priceInput.setText(result.getValue(2127));
    }

    /** An order placed empties the form with its notice as the tip; a refusal keeps the form and says why. */
    public static void handleNoticeResult(GuoJinRzrqTransaction page, AppointNoticeResult result) {
        // Id 3000 becomes message 6 and any other id message 8, each carrying the notice text.
        page.handler.obtainMessage(result.getId() == 3000 ? 6 : 8, result.getContent()).sendToTarget();
        if (result.getId() == 3000) {
            // Only after id 3000 are the positions asked for again.
            page.request();
        }
    }

    public static TextView getTipView(GuoJinRzrqTransaction page) {
        return page.tipView;
    }

    public static void setTipFlag(GuoJinRzrqTransaction page, boolean flag) {
        page.tipFlag = flag;
    }

    /** The server's or the form's message, in a dialog. */
    public static void handleTipMessage(GuoJinRzrqTransaction page, String message) {
        // The latest message is kept for getPendingTip after the dialog closes.
        page.pendingTip = message;
        // With a null listener, the confirm button only closes the dialog.
        new AlertDialog.Builder(page.getContext()).setMessage(message).setPositiveButton(R.string.button_confirm, null).show();
    }

    /** A position's row: its code becomes the page's. */
    public static void applySelectionState(GuoJinRzrqTransaction page, SelectionState state) {
        // Setting the text fires afterTextChanged, so a six-character code is looked up like a
        // typed one.
        page.codeInput.setText(SelectionState.getSelectedText(state));
    }

    public static void setResetFlag(GuoJinRzrqTransaction page, boolean flag) {
        page.resetFlag = flag;
    }

    public static void handleFundData(GuoJinRzrqTransaction page, FundDataMessage table) {
        // Cleared first, so each table replaces the list instead of adding to it.
        page.funds.clear();
        // Columns are code, name and held amount, in that order.
        String[][] rows = table.getTexts(new int[] {2102, 2103, 2129});
        for (String[] row : rows) {
            Map<String, String> fund = new HashMap<>();
            fund.put("code", row[0]);
            // For example, a row {600000, N, 100} shows as N(600000).
            fund.put("name", row[1] + "(" + row[0] + ")");
            fund.put("amount", page.getResources().getString(R.string.guojin_held, row[2]));
            page.funds.add(fund);
        }
        // The adapter wraps this same list, so notifying it is enough to redraw.
        page.listAdapter.notifyDataSetChanged();
    }

    public static int getPageType(GuoJinRzrqTransaction page) {
        return page.pageType;
    }

    public static BaseAdapter getListAdapter(GuoJinRzrqTransaction page) {
        return page.listAdapter;
    }

    public static String getPendingTip(GuoJinRzrqTransaction page) {
        return page.pendingTip;
    }

    public static boolean isCreditBuy(GuoJinRzrqTransaction page) {
        return page.pageType == 1;
    }

    public static boolean isCreditSell(GuoJinRzrqTransaction page) {
        return page.pageType == 2;
    }

    public static View getItemContainer(GuoJinRzrqTransaction page) {
        return page.itemContainer;
    }

    public static void setItemContainer(GuoJinRzrqTransaction page, View container) {
        page.itemContainer = container;
    }

    public static void setRequestCode(GuoJinRzrqTransaction page, int code) {
        page.requestCode = code;
    }

    public static TextView getTitleLabel(GuoJinRzrqTransaction page) {
        return page.titleLabel;
    }

    public static void setTitleLabel(GuoJinRzrqTransaction page, TextView label) {
        page.titleLabel = label;
    }

    public static TextView getTypeLabel(GuoJinRzrqTransaction page) {
        return page.typeLabel;
    }

    public static Button getActionButton(GuoJinRzrqTransaction page) {
        return page.actionButton;
    }

    public static TextView getPriceLabel(GuoJinRzrqTransaction page) {
        return page.priceLabel;
    }

    public static View getHintView(GuoJinRzrqTransaction page) {
        return page.hintView;
    }

    /** A notice the page shows as its tip. */
    public static void updateNoticeResult(GuoJinRzrqTransaction page, AppointNoticeResult result) {
        // Only sets the tip text. Unlike handleNoticeResult, it sends no message and no request.
        page.tipView.setText(result.getContent());
    }
}

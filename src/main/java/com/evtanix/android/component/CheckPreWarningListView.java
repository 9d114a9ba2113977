/*
 * Shows the user's price warnings in one ListView that switches between two ArrayAdapters: one row
 * per warning, or one row per distinct stock. onFinishInflate wires up the list and both tab
 * buttons. request asks for the account's warnings, and receive rebuilds both backing lists on the
 * UI thread. Row taps go to a PreWarningItemClickListener. The static setters and onItemSelected
 * let code outside the class record the chosen stock and open its form.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.EventData;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.PreWarningItemClickListener;
import unnamed.RequestMessage;
import unnamed.StockInfo;
import unnamed.StockItem;

/**
 * The user's price warnings (frame 2212, from the server's 2212/1): the warnings (list type 1) or
 * the stocks that have them (type 3), chosen by the two tab buttons. A row opens its stock's
 * warning form.
 */
public class CheckPreWarningListView extends LinearLayout implements ComponentRequestable, ComponentLifecycle,
        View.OnClickListener {

    /** A row's action: open the stock's warning form. */
    private static final int ACTION_OPEN_FORM = 1;

    /**
     * Both lists are the adapters' own data, so they are changed only on the UI thread and each
     * change is followed by notifyDataSetChanged.
     */
    private final List<StockItem> warnings = new ArrayList<>();
    private final List<StockItem> stocks = new ArrayList<>();
    private ArrayAdapter<StockItem> primaryAdapter;
    private ArrayAdapter<StockItem> secondaryAdapter;
    private ListView list;
    private int listType = 1;
    private String stockName;
    private String stockCode;
    private int selectedPosition;

    public CheckPreWarningListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Each adapter wraps its list directly, so the rows show whatever the list holds after it
        // is cleared and refilled.
        primaryAdapter = adapter(warnings);
        secondaryAdapter = adapter(stocks);
        list = (ListView) findViewById(R.id.prewarning_list);
        // The warnings list is shown first, matching the initial list type of 1.
        list.setAdapter(primaryAdapter);
        list.setOnItemClickListener(new PreWarningItemClickListener(this));
        findViewById(R.id.prewarning_tab_warnings).setOnClickListener(this);
        findViewById(R.id.prewarning_tab_stocks).setOnClickListener(this);
    }

    /** Rows of stock items: name, code and the warning's text. */
    private ArrayAdapter<StockItem> adapter(List<StockItem> items) {
        // Uses a single-text row layout and replaces the adapter's default text with the item's
        // fields.
        return new ArrayAdapter<StockItem>(getContext(), android.R.layout.simple_list_item_1, items) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                StockItem item = getItem(position);
                // A stock row has no label and shows only name and code; a warning row adds its
                // label after two spaces.
                row.setText(item.name + " " + item.code + (item.label == null ? "" : "  " + item.label));
                return row;
            }
        };
    }

    @Override
    public void onClick(View view) {
        // Any view other than the stocks tab selects the warnings list.
        listType = view.getId() == R.id.prewarning_tab_stocks ? 3 : 1;
        list.setAdapter(listType == 3 ? secondaryAdapter : primaryAdapter);
    }

    @Override
    public void request() {
        try {
            // The account is read from the logged-in user each time a request is made.
            AppManager.sendRequest(2212, 1, ComponentRegistry.getInstanceId(this), "account=" + AppManager.getUserInfo().getAccount());
        } catch (NetworkException e) {
            Logger.error("CheckPreWarningListView", e.toString());
        }
    }

    /** The warnings' rows: code (4), name (55) and the condition's text (1). */
    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            FundDataMessage table = (FundDataMessage) data;
            // The lists are rebuilt inside the posted task, so the adapters never see them half
            // filled.
            post(() -> {
                warnings.clear();
                stocks.clear();
                List<String> codes = new ArrayList<>();
                for (int i = 0; i < table.getRowCount(); i++) {
                    StockItem item = new StockItem();
                    item.code = table.getData(4)[i];
                    item.name = table.getData(55)[i];
                    item.label = table.getData(1)[i];
                    warnings.add(item);
                    // Keeps the first row of each code, in order: rows with codes A, A and B give
                    // three warnings and two stocks.
                    if (!codes.contains(item.code)) {
                        codes.add(item.code);
                        StockItem stock = new StockItem();
                        stock.code = item.code;
                        stock.name = item.name;
                        stocks.add(stock);
                    }
                }
                // Both adapters are notified, because both lists changed, whichever one is on
                // screen.
                primaryAdapter.notifyDataSetChanged();
                secondaryAdapter.notifyDataSetChanged();
            });
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    public static int getListType(CheckPreWarningListView view) {
        return view.listType;
    }

    public static Adapter getPrimaryAdapter(CheckPreWarningListView view) {
        return view.primaryAdapter;
    }

    public static Adapter getSecondaryAdapter(CheckPreWarningListView view) {
        return view.secondaryAdapter;
    }

    public static void setStockName(CheckPreWarningListView view, String name) {
        view.stockName = name;
    }

    public static void setStockCode(CheckPreWarningListView view, String code) {
        view.stockCode = code;
    }

    public static void setSelectedPosition(CheckPreWarningListView view, int position) {
        view.selectedPosition = position;
    }

    /**
     * Always the open-form action, whatever the view's state.
     */
    public static int getClickAction(CheckPreWarningListView view) {
        return ACTION_OPEN_FORM;
    }

    /** Carries out a row's action for the chosen stock. */
    public static void onItemSelected(CheckPreWarningListView view, View row, int action) {
        // Nothing happens until a stock code has been set through setStockCode.
        if (action == ACTION_OPEN_FORM && view.stockCode != null) {
            RequestMessage message = new RequestMessage(1, GGPriceButtonBar.WARNING_FRAME);
            // The form receives the stock as event data of type 1, built from the name and code
            // set earlier.
            message.setParam(new EventData(1, new StockInfo(view.stockName, view.stockCode)));
            AppManager.dispatch(message);
        }
    }
}

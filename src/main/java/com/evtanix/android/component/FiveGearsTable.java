/*
 * Displays an order book built by hand. Each reply to request 1261 for the runtime parameter's
 * stock is posted to the view's queue. There, show clears the table and adds one horizontal row
 * per level of the FiveGearsData layout made at inflation. For each column the row gets three
 * cells: the level's name, its tappable price and its volume. onRemove takes the table out of the
 * ComponentRegistry.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ComponentUtils;
import unnamed.DataStruct;
import unnamed.FiveGearsData;
import unnamed.FundDataMessage;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * The order book (五档): each level's ask and bid, price and volume. The first type shows five
 * levels, the second (tag "2" in its layout) the best level only.
 */
public class FiveGearsTable extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    /** A price's volume has the price's column id plus this. */
    static final int VOLUME_OFFSET = 100;

    private FiveGearsData data;
    private StockInfo stock;

    public FiveGearsTable(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        data = new FiveGearsData(this);
    }

    public static boolean isFirstType(FiveGearsTable table) {
        return !isSecondType(table);
    }

    public static boolean isSecondType(FiveGearsTable table) {
        // The tag is compared as a string, so a missing tag or any other value gives the first
        // type.
        return "2".equals(table.getTag());
    }

    public static String[][] getFirstTypeNames() {
        return new String[][] {{"卖一", "买一"}, {"卖二", "买二"}, {"卖三", "买三"}, {"卖四", "买四"}, {"卖五", "买五"}};
    }

    public static String[][] getSecondTypeNames() {
        return new String[][] {{"卖一", "买一"}};
    }

    public static String[][] getDefaultNames() {
        return getFirstTypeNames();
    }

    /** The price column ids of each level: asks 31-35, bids 21-25. */
    public static int[][] getDefaultValues() {
        return new int[][] {{31, 21}, {32, 22}, {33, 23}, {34, 24}, {35, 25}};
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void request() {
        QuoteRequest.send(this, 1261, stock);
    }

    @Override
    public void receive(DataStruct reply) {
        // A reply of another type or with no rows is dropped, and the last shown book stays.
        if (reply instanceof FundDataMessage && ((FundDataMessage) reply).getRowCount() > 0) {
            // The views are rebuilt in a task posted to this view's queue rather than inside
            // receive.
            post(() -> show((FundDataMessage) reply));
        }
    }

    private void show(FundDataMessage book) {
        // Every reply rebuilds all rows from scratch, so nothing from the previous book is left
        // behind.
        removeAllViews();
        for (int row = 0; row < data.getRowCount(); row++) {
            LinearLayout line = new LinearLayout(getContext());
            for (int column = 0; column < data.getColumnCount(); column++) {
                // The value is the price's column id, and its volume sits at that id plus
                // VOLUME_OFFSET: ask one's price 31 pairs with volume 131.
                int id = data.getValue(column, row);
                int[] colors = book.getDataColor(id);
                cell(line, data.getName(column, row), 0);
                String price = book.getData(id)[0];
                // A missing colour array falls back to colour 0. price is captured per cell, so
                // each tap reports its own level's price to onPriceClick.
                cell(line, price, colors == null ? 0 : colors[0]).setOnClickListener(v -> onPriceClick(price));
                cell(line, book.getData(id + VOLUME_OFFSET)[0], 0);
            }
            addView(line);
        }
    }

    private TextView cell(LinearLayout line, String text, int color) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setTextColor(ComponentUtils.getThemeColor(color, getContext()));
        // Width 0 with weight 1 gives every cell an equal share of the row; with two columns a row
        // has six cells of a sixth each.
        line.addView(view, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        return view;
    }

    /** A tap on a level's price; the order book itself does nothing with it. */
    protected void onPriceClick(String price) {
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}

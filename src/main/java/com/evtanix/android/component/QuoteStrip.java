/*
 * Requests a quote page through QuoteRequest for the stock taken from the page's parameter. It
 * turns the first row of the reply into a two-row table of labels and values, plus colour codes,
 * and posts the subclass's updater. setTableData is the shared layout step: one vertical column
 * per label, all of equal width.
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
import unnamed.FundDataMessage;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * A strip of the stock page: some of the stock's quote values under their labels, from its page
 * of quote data.
 */
public abstract class QuoteStrip extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    private StockInfo stock;

    protected QuoteStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The quote page it asks for, its column ids and their labels. */
    abstract int page();

    abstract int[] ids();

    /**
     * Should match ids() in length. Columns are counted by labels, so extra ids are not shown and
     * extra labels run past the values.
     */
    abstract String[] labels();

    /** The helper that shows a table of labels (row 0) and values (row 1) with their colour codes. */
    abstract Runnable updater(String[][] table, int[][] colors);

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void request() {
        QuoteRequest.send(this, page(), stock);
    }

    @Override
    public void receive(DataStruct reply) {
        // Empty tables are ignored, so the strip keeps its last values.
        if (reply instanceof FundDataMessage && ((FundDataMessage) reply).getRowCount() > 0) {
            FundDataMessage quote = (FundDataMessage) reply;
            int[] ids = ids();
            String[][] table = {labels(), new String[ids.length]};
            // Row 0's colours stay 0, so labels always get colour code 0.
            int[][] colors = {new int[ids.length], new int[ids.length]};
            for (int i = 0; i < ids.length; i++) {
                table[1][i] = quote.getData(ids[i])[0];
                // Only the first row's value and colour are used. A column with no colour array
                // gets code 0.
                colors[1][i] = quote.getDataColor(ids[i]) == null ? 0 : quote.getDataColor(ids[i])[0];
            }
            post(updater(table, colors));
        }
    }

    /** Shows each column's cells one above the other, coloured by their codes. */
    public static void setTableData(QuoteStrip strip, String[][] table, int[][] colors) {
        // Every update removes all cells and builds new ones.
        strip.removeAllViews();
        for (int column = 0; column < table[0].length; column++) {
            LinearLayout cells = new LinearLayout(strip.getContext());
            cells.setOrientation(VERTICAL);
            for (int row = 0; row < table.length; row++) {
                TextView cell = new TextView(strip.getContext());
                cell.setText(table[row][column]);
                cell.setTextColor(ComponentUtils.getThemeColor(colors[row][column], strip.getContext()));
                cells.addView(cell);
            }
            // Width 0 with weight 1 gives each column an equal share, so four labels get a quarter
            // of the width each.
            strip.addView(cells, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}

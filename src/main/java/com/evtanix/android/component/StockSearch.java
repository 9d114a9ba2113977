/*
 * Every text change filters the adapter, whose cursor supplies the rows. A tap builds a
 * RequestMessage for the stock or index frame, chosen by the row's market, with the row's name and
 * code, and dispatches it through AppManager. While the container is in the foreground the adapter
 * is AppManager's self-stock listener. Removal drops the cursor.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentContainerListener;
import unnamed.EventData;
import unnamed.KeyboardController;
import unnamed.RequestMessage;
import unnamed.StockInfo;
import unnamed.StockSearchAdapter;

/**
 * The stock search page: the typed code, pinyin initials or name lists the matching stocks of the
 * synced list, each with its add-to-self-stock button; a row opens the stock's (or index's) page.
 */
public class StockSearch extends LinearLayout implements KeyboardController, TextWatcher, ComponentContainerListener,
        AdapterView.OnItemClickListener {

    /** The stock page's frame. */
    public static final int STOCK_FRAME = 2204;
    /**
     * The index page's frame, chosen for rows whose market is 16 or 32.
     */
    public static final int INDEX_FRAME = 2208;

    private EditText input;
    private StockSearchAdapter adapter;

    public StockSearch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        input = (EditText) findViewById(R.id.search_input);
        input.addTextChangedListener(this);
        // Starts without a cursor; the filter supplies one.
        adapter = new StockSearchAdapter(getContext(), null, true);
        adapter.setListener(this);
        ListView list = (ListView) findViewById(R.id.search_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void afterTextChanged(Editable text) {
        // Runs on every edit, including one that empties the field.
        adapter.getFilter().filter(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** A row opens the stock page for its stock, or the index page for an index (markets 16 and 32). */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Column 4 of the cursor is the market. If the position can't be reached the market is
        // empty, which opens the stock frame.
        String market = adapter.getCursor().moveToPosition(position) ? adapter.getCursor().getString(4) : "";
        RequestMessage message = new RequestMessage(1, "16".equals(market) || "32".equals(market) ? INDEX_FRAME : STOCK_FRAME);
        // Name and code come from the adapter at the same position, wrapped as EventData of type
        // 1.
        message.setParam(new EventData(1, new StockInfo(adapter.getNameAt(position), adapter.getCodeAt(position))));
        AppManager.dispatch(message);
    }

    @Override
    public boolean hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Returns the input manager's answer for the search field's window.
        return imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onComponentContainerForeground() {
        AppManager.setSelfStockListener(adapter);
    }

    @Override
    public void onComponentContainerBackground() {
        // Cleared so AppManager stops calling the adapter while the page is hidden.
        AppManager.setSelfStockListener(null);
    }

    @Override
    public void onComponentContainerRemove() {
        // CursorAdapter.changeCursor closes the old cursor.
        adapter.changeCursor(null);
    }

}

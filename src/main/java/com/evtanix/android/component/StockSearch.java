package com.evtanix.android.component;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.AppManager2;
import unnamed.ComponentContainerListener;
import unnamed.KeyboardController;
import unnamed.StockSearchAdapter;
import unnamed.TitleStruct;

/**
 * The stock search page: the typed code, pinyin initials or name lists the matching stocks of the
 * synced list, each with its add-to-self-stock button.
 */
public class StockSearch extends LinearLayout implements KeyboardController, TextWatcher, ComponentContainerListener {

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
        adapter = new StockSearchAdapter(getContext(), null, true);
        adapter.setListener(this);
        ((ListView) findViewById(R.id.search_list)).setAdapter(adapter);
    }

    @Override
    public void afterTextChanged(Editable text) {
        adapter.getFilter().filter(text.toString());
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void hideSoftKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(input.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    public void onComponentContainerForeground() {
        AppManager2.setSelfStockListener(adapter);
    }

    @Override
    public void onComponentContainerBackground() {
        AppManager2.setSelfStockListener(null);
    }

    @Override
    public void onComponentContainerRemove() {
        adapter.changeCursor(null);
    }

    @Override
    public TitleStruct getTitleStruct() {
        return null;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }
}

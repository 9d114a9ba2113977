/*
 * Holds a list view found after inflation and fills it with plain one-line rows of strings. Each
 * click goes to the given listener together with the type passed at fill time, so one listener can
 * tell which list a pick came from. clearData empties the list by dropping its adapter.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.ComponentForeground;

/**
 * The drop-down list of the trade login's choices (branches, type 0; account types, type 1): a
 * picked row goes to the listener with the list's type.
 */
public class HexinSpinnerExpandView extends LinearLayout {

    private ListView list;

    public HexinSpinnerExpandView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setAdapter and clearData both use this field, so they may only be called after inflation
        // has finished.
        list = (ListView) findViewById(R.id.expand_list);
    }

    public void setAdapter(Context context, String[] items, int type, ComponentForeground listener) {
        list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
        list.setOnItemClickListener((parent, view, position, id) -> listener.onItemClick(parent, view, position, id, type));
    }

    public void clearData() {
        list.setAdapter(null);
    }
}

/*
 * Builds the menu items once after inflation from a resource array, splitting each row at its bar
 * into a frame number and a label. The items go to a first-page adapter, and item clicks go to a
 * callback built with this list.
 */
package com.evtanix.android.weituo.component.hbjj;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.FirstPageAdapter;
import unnamed.FirstPageItem;
import unnamed.HbjjFirstPageCallback;

/**
 * The money-fund menu (货币基金, frame 2678): captions and rows (hbjj_menu_items, "frame|label",
 * frame 0 for a caption) opening its pages.
 */
public class hbjjFirstPage extends ListView {

    public hbjjFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] rows = getResources().getStringArray(R.array.hbjj_menu_items);
        FirstPageItem[] items = new FirstPageItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // A row must contain a bar with a number before it; e.g. "0|Title" gives frame 0 and
            // label Title, while a row without a bar throws during inflation.
            int bar = rows[i].indexOf('|');
            items[i] = new FirstPageItem(this, rows[i].substring(bar + 1), Integer.parseInt(rows[i].substring(0, bar)));
        }
        HbjjFirstPageCallback callback = new HbjjFirstPageCallback(this);
        FirstPageAdapter adapter = new FirstPageAdapter(this);
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(callback);
    }
}

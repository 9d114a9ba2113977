/*
 * Builds a menu list from the string array rzrq_zrt_menu_items. Each entry is split at its first
 * '|' into a frame number and a label, wrapped as a ZrtFirstPageItem and handed to a
 * ZrtFirstPageAdapter; taps go to ZrtFirstPageItemClickListener.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.ZrtFirstPageAdapter;
import unnamed.ZrtFirstPageItem;
import unnamed.ZrtFirstPageItemClickListener;

/**
 * The refinancing borrowing menu (frame 2673): captions and rows (rzrq_zrt_menu_items,
 * "frame|label", frame 0 for a caption) opening its pages.
 */
public class RzrqZrtYyjrFirstPage extends ListView {

    public RzrqZrtYyjrFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] rows = getResources().getStringArray(R.array.rzrq_zrt_menu_items);
        ZrtFirstPageItem[] items = new ZrtFirstPageItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // "0|Title" gives frame 0 and the label Title. An entry with no '|' makes substring(0,
            // -1) throw, and a non-numeric prefix makes parseInt throw NumberFormatException.
            int bar = rows[i].indexOf('|');
            items[i] = new ZrtFirstPageItem(this, rows[i].substring(bar + 1), Integer.parseInt(rows[i].substring(0, bar)));
        }
        ZrtFirstPageItemClickListener listener = new ZrtFirstPageItemClickListener(this);
        ZrtFirstPageAdapter adapter = new ZrtFirstPageAdapter(this);
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(listener);
    }
}

/*
 * Builds the margin menu's list from a string array when the view is inflated. When the menu is
 * opened with a frame to go to, it forwards there at once. Each array entry is split at its first
 * '|' into a frame number and a label. The items go to an adapter, and a click listener handles
 * navigation.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.RzrqJcFirstPageAdapter;
import unnamed.RzrqJcFirstPageItem;
import unnamed.RzrqJcFirstPageListener;

/**
 * The margin menu (frame 2672) that the credit login opens: captions and rows (rzrq_menu_items,
 * "frame|label", frame 0 for a caption) opening the margin and lending pages; a frame the login
 * was made for (type 5) opens at once.
 */
public class RzrqJcFirstPage extends ListView implements ComponentLifecycle {

    public RzrqJcFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] rows = getResources().getStringArray(R.array.rzrq_menu_items);
        RzrqJcFirstPageItem[] items = new RzrqJcFirstPageItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            // Example: "3150|label" gives frame 3150 and label "label". Every entry must contain a
            // bar, because bar -1 would make substring(0, bar) throw.
            int bar = rows[i].indexOf('|');
            items[i] = new RzrqJcFirstPageItem(this, rows[i].substring(bar + 1), Integer.parseInt(rows[i].substring(0, bar)));
        }
        RzrqJcFirstPageListener listener = new RzrqJcFirstPageListener(this);
        RzrqJcFirstPageAdapter adapter = new RzrqJcFirstPageAdapter(this);
        adapter.setItems(items);
        setAdapter(adapter);
        setOnItemClickListener(listener);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Only a type-5 Integer value other than 2672, this menu's own frame, is dispatched, so
        // opening the menu with its own frame does not open it a second time.
        if (param.getValueType() == 5 && param.getValue() instanceof Integer && (Integer) param.getValue() != 2672) {
            AppManager.dispatch(new RequestMessage(1, (Integer) param.getValue()));
        }
    }
}

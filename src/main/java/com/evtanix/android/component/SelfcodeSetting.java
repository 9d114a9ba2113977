/*
 * Loads the self list from the local hx_selfcode table each time the page comes forward and gives
 * it to the adapter. Each SelfcodeItem gets this view, and row moves can flag the order through
 * setOrderChanged. When the page goes to the background with the flag set, it saves the adapter's
 * current order through AppManager and sends the comma-joined codes to SelfListSyncManager.
 * onFinishInflate must run before onForeground, because the adapter is created there.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.database.Cursor;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.SelfListSyncManager;
import unnamed.SelfcodeItem;
import unnamed.SelfcodeSettingAdapter;

/**
 * The self-stock settings page: the self list in its order, each row with its move-to-top button;
 * a changed order is stored and sent to the server when the page is left.
 */
public class SelfcodeSetting extends LinearLayout implements ComponentLifecycle {

    private SelfcodeSettingAdapter adapter;
    /**
     * Set through setOrderChanged. While it is false, onBackground neither stores nor sends
     * anything.
     */
    private boolean orderChanged;

    public SelfcodeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adapter = new SelfcodeSettingAdapter(this);
        ((ListView) findViewById(R.id.selfcode_list)).setAdapter(adapter);
    }

    public static void setOrderChanged(SelfcodeSetting setting, boolean changed) {
        setting.orderChanged = changed;
    }

    @Override
    public void onForeground() {
        ArrayList<SelfcodeItem> items = new ArrayList<>();
        // Ordering by _id gives the stored order. The try-with-resources block closes the cursor
        // even if building an item throws.
        try (Cursor c = AppManager.rawQuery("SELECT code, name FROM hx_selfcode ORDER BY _id")) {
            while (c.moveToNext()) {
                SelfcodeItem item = new SelfcodeItem(this);
                item.setCode(c.getString(0));
                item.setName(c.getString(1));
                items.add(item);
            }
        }
        adapter.setItems(items);
    }

    @Override
    public void onBackground() {
        if (!orderChanged) {
            return;
        }
        // The order is read back from the adapter, so the moves made on the page are what get
        // saved. For example, codes A,B,C moved to C,A,B send "C,A,B".
        ArrayList<?> items = adapter.getItems();
        String[] codes = new String[items.size()];
        String[] names = new String[items.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = ((SelfcodeItem) items.get(i)).getCode();
            names[i] = ((SelfcodeItem) items.get(i)).getName();
        }
        AppManager.saveSelfCodes(codes, names);
        new SelfListSyncManager().sendControlRequest(String.join(",", codes));
        // The flag is cleared only after both the save and the send, so a later background with no
        // new moves does nothing.
        orderChanged = false;
    }
}

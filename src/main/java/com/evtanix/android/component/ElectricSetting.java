/*
 * A two-row settings list whose first row toggles the push flag stored in preferences. getInitInfo
 * reads the flag into checked, which isChecked exposes. A tap on row 0 writes the inverse of the
 * stored value and refreshes the rows.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.ElectricSettingAdapter;
import unnamed.ElectricSettingItem;
import unnamed.SpUtil;

/**
 * The push settings: a checked row that turns push messages on or off (push_setting.dat,
 * open_push, which the boot receiver reads), and a row that explains them.
 */
public class ElectricSetting extends ListView implements AdapterView.OnItemClickListener {

    private final ElectricSettingAdapter adapter = new ElectricSettingAdapter(this);
    private boolean checked;

    public ElectricSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        String[] rows = getResources().getStringArray(R.array.push_setting_rows);
        // The string array needs at least four entries, two for each row.
        adapter.setItems(new ElectricSettingItem[] {new ElectricSettingItem(this, rows[0], rows[1]),
                new ElectricSettingItem(this, rows[2], rows[3])});
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    /** Reads the stored push setting. */
    public void getInitInfo() {
        // With nothing stored, push counts as on.
        checked = SpUtil.getBoolean(getContext(), "push_setting.dat", "open_push", true);
    }

    public static boolean isChecked(ElectricSetting setting) {
        return setting.checked;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row 1 has no action on tap.
        if (position == 0) {
            // The stored value is read first, so the toggle starts from what is stored rather than
            // from an earlier read.
            getInitInfo();
            SpUtil.putBoolean(getContext(), "push_setting.dat", "open_push", !checked);
            adapter.notifyDataSetChanged();
        }
    }
}

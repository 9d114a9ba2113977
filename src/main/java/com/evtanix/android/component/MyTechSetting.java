/*
 * Lists the indicator codes stored by IndexSettingReader, each with the name and description from
 * its definition. The delete button's label follows how many rows are checked. Every change to the
 * order or the checks resets the checks and the count, then relabels the button through
 * refreshViews. A new order is written back with saveCodes, and onForeground rebuilds the rows
 * each time the page comes to the front.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentLifecycle;
import unnamed.IndexSettingReader;
import unnamed.TechSettingAdapter;
import unnamed.TechSettingDeleteListener;
import unnamed.TechSettingItem;

/**
 * The user's chart indicators in order (frame 1725): checked rows are deleted with the button,
 * a long press moves a row to the top; the list is kept where the K-line reads it.
 */
public class MyTechSetting extends LinearLayout implements ComponentLifecycle,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    /**
     * Rows in display order. When onForeground builds them, row i is given i as its order.
     */
    private final List<TechSettingItem> itemList = new ArrayList<>();
    private ListView listView;
    private TechSettingAdapter adapter;
    private Button deleteButton;
    /**
     * Mirrors the list view's checked count, and only refreshViews reads it.
     */
    private int checkedCount;

    public MyTechSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        listView = (ListView) findViewById(R.id.tech_list);
        adapter = new TechSettingAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setOnItemLongClickListener(this);
        deleteButton = (Button) findViewById(R.id.tech_delete);
        deleteButton.setOnClickListener(new TechSettingDeleteListener(this));
    }

    @Override
    public void onForeground() {
        adapter.clearItems();
        List<String> codes = IndexSettingReader.codes();
        for (int i = 0; i < codes.size(); i++) {
            String[] definition = IndexSettingReader.definition(codes.get(i));
            // Takes the definition's second and third entries. A definition with fewer than three
            // entries throws ArrayIndexOutOfBoundsException.
            itemList.add(new TechSettingItem(this, definition[1], codes.get(i), definition[2], i, true));
        }
        adapter.notifyDataSetChanged();
        // The rows were just rebuilt, so old checks are dropped and the count goes to 0, which
        // makes the button read done.
        listView.clearChoices();
        setCheckedCount(this, 0);
        refreshViews(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The count is read back from the list view, so it stays correct whether the click checked
        // or unchecked a row.
        setCheckedCount(this, listView.getCheckedItemCount());
        refreshViews(this);
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        adapter.moveItem(position, 0);
        // The codes are saved in itemList's current order, and that order is what onForeground
        // reads back on the next visit.
        List<String> codes = new ArrayList<>();
        for (TechSettingItem item : itemList) {
            codes.add(item.getCode());
        }
        IndexSettingReader.saveCodes(codes);
        // Positions shift after the move, so old checks would mark other rows. They are cleared.
        listView.clearChoices();
        setCheckedCount(this, 0);
        refreshViews(this);
        // Returning true consumes the press, so no item click follows it.
        return true;
    }

    public static List getItemList(MyTechSetting setting) {
        return setting.itemList;
    }

    public static ListView getListView(MyTechSetting setting) {
        return setting.listView;
    }

    public static TechSettingAdapter getAdapter(MyTechSetting setting) {
        return setting.adapter;
    }

    /** Drops the indicator at a position from the user's stored list. */
    public static void removeTech(MyTechSetting setting, int position) {
        // List.remove(Object) drops the first equal code from the list that codes() returns.
        // itemList and the adapter are left unchanged.
        List<String> codes = IndexSettingReader.codes();
        codes.remove(setting.itemList.get(position).getCode());
        IndexSettingReader.saveCodes(codes);
    }

    public static void setCheckedCount(MyTechSetting setting, int count) {
        setting.checkedCount = count;
    }

    /** The button deletes the checked rows, or closes the page when none is checked. */
    public static void refreshViews(MyTechSetting setting) {
        // With 2 rows checked the label is tech_delete formatted with 2. With 0 checked it is
        // tech_done.
        setting.deleteButton.setText(setting.checkedCount > 0
                ? setting.getResources().getString(R.string.tech_delete, setting.checkedCount)
                : setting.getResources().getString(R.string.tech_done));
    }
}

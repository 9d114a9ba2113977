/*
 * An expandable list of option groups. Tapping a child option marks it selected in its group,
 * saves that choice through the adapter's data source and refreshes the list.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ExpandableListView;

import unnamed.OptionGroup;
import unnamed.OptionGroupAdapter;

/**
 * The trading settings page: each option group with its choice; picking an option keeps it.
 */
public class ExchangeSetting extends ExpandableListView implements ExpandableListView.OnChildClickListener {

    private final OptionGroupAdapter adapter;

    public ExchangeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new OptionGroupAdapter(context);
        setAdapter(adapter);
        setOnChildClickListener(this);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int group, int child, long id) {
        ((OptionGroup) adapter.getGroup(group)).setSelectedIndex(child);
        // The choice is saved by group and child index, so the stored value follows the order of
        // the adapter's groups.
        adapter.getDataSource().save(group, child);
        adapter.refresh();
        // Returning true marks the click as handled.
        return true;
    }
}

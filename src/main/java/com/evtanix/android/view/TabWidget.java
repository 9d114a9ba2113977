/*
 * Builds equal-width text tabs, each with its icon above the label. On a tap it marks that tab
 * selected and reports the old and new index to its listener.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.TabClickListener;

/**
 * The bottom tab bar: one labelled tab per root page, one of them selected.
 */
public class TabWidget extends LinearLayout {

    private TabClickListener listener;
    /**
     * Stays -1 until a tab is first selected, so the first report's old index is -1.
     */
    private int currentTab = -1;

    public TabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHXTabClickListener(TabClickListener listener) {
        this.listener = listener;
    }

    public void addSubtab(String name, Drawable icon) {
        // The child count before adding is this tab's index, captured for its click handler.
        final int index = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setGravity(Gravity.CENTER);
        tab.setTextColor(getResources().getColorStateList(R.color.tab_text));
        tab.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                requestTabFocus(index);
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    /** Selects a tab and tells the listener, old index first. */
    public void requestTabFocus(int index) {
        // The same index is not checked for, so tapping the current tab reports it again with old
        // equal to new; an index with no tab makes getChildAt return null, which deselects every
        // tab.
        int old = currentTab;
        currentTab = index;
        setShowClick(getChildAt(index));
        if (listener != null) {
            listener.onTabClick(old, index);
        }
    }

    /** Shows a tab as the selected one, without telling the listener. */
    public void setShowClick(View tab) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(getChildAt(i) == tab);
        }
    }
}

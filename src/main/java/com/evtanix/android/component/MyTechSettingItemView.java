/*
 * Puts a row's code and name on the first line and its description on the second, while
 * CheckedTextView draws the check mark.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CheckedTextView;

import unnamed.TechSettingItem;

/**
 * One row of the indicator list: the indicator's code, name and description, with its check.
 */
public class MyTechSettingItemView extends CheckedTextView {

    public MyTechSettingItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setData(TechSettingItem item) {
        setText(item.getCode() + "  " + item.getName() + "\n" + item.getDescription());
    }
}

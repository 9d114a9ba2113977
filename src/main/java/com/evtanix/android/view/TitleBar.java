/*
 * Rebuilds the bar's children on every setTitle call. The centre holds either the page's own title
 * view or a plain text of the default title, and the same title struct may add a right-aligned
 * view. The struct's visibility flag then shows or hides the whole bar, and a null struct always
 * leaves it shown.
 */
package com.evtanix.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.TitleStruct;

/**
 * The bar above the pages that holds the page title and its buttons.
 */
public class TitleBar extends RelativeLayout {

    public TitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows a page's title struct, or the default title when the page gives none. */
    public void setTitle(TitleStruct title, CharSequence defaultTitle) {
        // Clears the previous page's views first, so repeated calls never stack titles or right
        // buttons.
        removeAllViews();
        View middle = title == null ? null : TitleStruct.getView(title);
        // Falls back to the default text both when no struct is given and when the struct has no
        // middle view.
        if (title == null || middle == null) {
            TextView text = new TextView(getContext());
            text.setText(defaultTitle);
            text.setTextSize(18);
            text.setTextColor(getResources().getColor(R.color.title_text_color));
            text.setGravity(Gravity.CENTER);
            middle = text;
        }
        LayoutParams center = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
        center.addRule(CENTER_IN_PARENT);
        addView(middle, center);
        if (title != null && TitleStruct.getRightView(title) != null) {
            LayoutParams right = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            right.addRule(ALIGN_PARENT_RIGHT);
            addView(TitleStruct.getRightView(title), right);
        }
        setVisibility(title == null || TitleStruct.isVisible(title) ? VISIBLE : GONE);
    }
}

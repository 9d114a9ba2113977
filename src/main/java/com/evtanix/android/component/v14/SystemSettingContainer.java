/*
 * A LinearLayout that serves as a component container whose callbacks do nothing: it handles no
 * menu item, supplies a null title structure, and reports the bottom area as not visible.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.widget.LinearLayout;

import unnamed.ComponentContainerListener;
import unnamed.TitleStruct;

public class SystemSettingContainer extends LinearLayout implements ComponentContainerListener
{
    public SystemSettingContainer(final Context context, final AttributeSet set) {
        super(context, set);
    }

    public boolean onMenuItemSelected(final MenuItem menuItem) {
        return false;
    }

    public void onComponentContainerForeground() {
    }

    public void onComponentContainerBackground() {
    }

    public void onComponentContainerRemove() {
    }

    public TitleStruct getTitleStruct() {
        return null;
    }

    public boolean getBottomVisiable() {
        return false;
    }
}

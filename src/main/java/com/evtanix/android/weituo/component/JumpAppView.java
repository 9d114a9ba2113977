/*
 * An empty linear layout whose lifecycle hooks (page inflated, foreground, removal) accept calls
 * and do nothing.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * The trade login's strip of links to other apps; the login never builds one (its field stays
 * null), so it has no content.
 */
public class JumpAppView extends LinearLayout {

    public JumpAppView(Context context) {
        super(context);
    }

    public void onPageFinishInflate() {
    }

    public void onForeground() {
    }

    public void onRemove() {
    }
}

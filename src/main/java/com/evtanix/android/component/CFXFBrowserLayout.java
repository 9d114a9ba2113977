/*
 * A layout that does nothing itself except install a CFXFBrowserLayoutClickListener, which handles
 * every tap on it.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.CFXFBrowserLayoutClickListener;

/**
 * An entry of the home page: a tap opens its web page (the path in its tag) full screen.
 */
public class CFXFBrowserLayout extends LinearLayout {

    public CFXFBrowserLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(new CFXFBrowserLayoutClickListener(this));
    }
}

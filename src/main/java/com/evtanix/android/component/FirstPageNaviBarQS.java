/*
 * Swaps in its own handler and key listener while keeping the bar's inflation, title refresh and
 * search click.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import unnamed.NaviBarQsHandler;
import unnamed.NaviBarQsKeyListener;

/**
 * The broker's variant of the home navigation bar; its layout carries the broker's look.
 */
public class FirstPageNaviBarQS extends FirstPageNaviBar {

    public FirstPageNaviBarQS(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Replaces the handler that the superclass field initializer made.
        handler = new NaviBarQsHandler(this);
    }

    @Override
    View.OnKeyListener keyListener() {
        return new NaviBarQsKeyListener(this);
    }
}

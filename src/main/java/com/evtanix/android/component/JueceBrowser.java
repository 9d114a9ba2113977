/*
 * Builds the page once, in the constructor: a JueceBrowserLayout that holds a full-size Browser,
 * which then loads the path held in this view's tag.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import unnamed.JueceBrowserLayout;

/**
 * The decision-support page (frame 2728): the server's page at the path in its tag, in a browser
 * whose layout keeps the frame's title and hides the bottom bar.
 */
public class JueceBrowser extends FrameLayout {

    public JueceBrowser(Context context, AttributeSet attrs) {
        super(context, attrs);
        JueceBrowserLayout layout = new JueceBrowserLayout(this, context);
        Browser browser = new Browser(context, null);
        layout.addView(browser, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(layout);
        // The tag is read by the View constructor from the layout attributes, so it is set by this
        // point. A tag that is not a String throws ClassCastException.
        browser.loadUrl((String) getTag());
    }
}

/*
 * A button that registers itself as its own click listener and dispatches a request for the frame
 * named by its tag.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;

import unnamed.AppManager;
import unnamed.RequestMessage;

/**
 * A page's button to another page: its tag in the layout is the frame it opens.
 */
public class FrameButton extends Button implements View.OnClickListener {

    public FrameButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // The tag must read as a decimal int: a tag "2301" opens frame 2301.
        AppManager.dispatch(new RequestMessage(1, Integer.parseInt(String.valueOf(getTag()))));
    }
}

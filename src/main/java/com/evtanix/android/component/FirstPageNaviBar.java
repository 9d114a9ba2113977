/*
 * A bar whose title shows the signed-in user and whose search view dispatches a request for the
 * search frame when clicked. Each attach to a window sends message 0 to its handler, and refresh
 * sets the title. The handler and the key listener come from members that a subclass replaces.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.NaviBarHandler;
import unnamed.NaviBarKeyListener;
import unnamed.RequestMessage;

/**
 * The home page's navigation bar: who is signed in, and the search box that opens the stock
 * search page.
 */
public class FirstPageNaviBar extends LinearLayout implements View.OnClickListener {

    /** The stock search page's frame. */
    public static final int SEARCH_FRAME = 2301;

    /**
     * Not final, because a subclass assigns its own handler in its constructor, after this
     * initializer has run.
     */
    Handler handler = new NaviBarHandler(this);

    public FirstPageNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        View search = findViewById(R.id.navi_bar_search);
        search.setOnClickListener(this);
        // Taken from an overridable method so that a subclass supplies its own listener.
        search.setOnKeyListener(keyListener());
    }

    /** The page is shown, first or again (the container attaches its view anew): who is signed in now. */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        handler.sendEmptyMessage(0);
    }

    View.OnKeyListener keyListener() {
        return new NaviBarKeyListener(this);
    }

    @Override
    public void onClick(View view) {
        AppManager.dispatch(new RequestMessage(1, SEARCH_FRAME));
    }

    /** Shows the signed-in user's name, or the app's name for a guest. */
    public static void refresh(FirstPageNaviBar bar) {
        // A null name means no one is signed in, and the title falls back to the app's name.
        String user = AppManager.getUserInfo().getUserName();
        ((TextView) bar.findViewById(R.id.navi_bar_title)).setText(user != null ? user : bar.getContext().getString(R.string.app_name));
    }
}

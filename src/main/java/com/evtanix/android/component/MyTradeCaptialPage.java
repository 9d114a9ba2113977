/*
 * Shows or hides the floating login button as the scroll view is touched, through
 * PageTouchVisibilityListener. Pressing the button opens a confirm dialog, and the dialog's two
 * buttons and its dismissal each get a listener holding this page and the dialog.
 */
package com.evtanix.android.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.CapitalPageActionListener;
import unnamed.CapitalPageDismissClickListener;
import unnamed.CapitalPageDismissListener;
import unnamed.DialogFactory;
import unnamed.PageTouchVisibilityListener;

/**
 * The capital page (frame 2605): the summary and the profit panel under a scroll, with a floating
 * login button, hidden while the page scrolls, whose dialog leads to the trading login (2602).
 */
public class MyTradeCaptialPage extends LinearLayout {

    public MyTradeCaptialPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findViewById(R.id.capital_scroll).setOnTouchListener(new PageTouchVisibilityListener(this));
        getFloatView(this).setOnClickListener(v -> {
            Dialog dialog = DialogFactory.createConfirm(getContext(), getResources().getString(R.string.capital_login),
                    getResources().getString(R.string.capital_login_prompt), getResources().getString(R.string.cancel),
                    getResources().getString(R.string.button_confirm));
            // Same ids and wiring as the reset dialog on the capital summary, but with this page's
            // listeners.
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new CapitalPageDismissClickListener(this, dialog));
            dialog.findViewById(R.id.identify_submit).setOnClickListener(new CapitalPageActionListener(this, dialog));
            dialog.setOnDismissListener(new CapitalPageDismissListener(this));
            dialog.show();
        });
    }

    /**
     * Looked up on every call rather than cached.
     */
    public static View getFloatView(MyTradeCaptialPage page) {
        return page.findViewById(R.id.capital_float);
    }
}

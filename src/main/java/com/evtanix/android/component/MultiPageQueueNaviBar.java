/*
 * Chooses the bar page by sending message 1 to a NaviBarPageHandler, with the index under
 * navi_index: 0 when the qsid configuration value is null, 1 otherwise. The static getters expose
 * the layouts and the matching view slots, index for index.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.NaviBarPageHandler;

/**
 * Holds one of several bar pages, chosen by index: the broker's bar when the app's configuration
 * names a broker (qsid), else the default bar.
 */
public class MultiPageQueueNaviBar extends LinearLayout {

    private final int[] pageLayouts = {R.layout.first_page_navi_bar, R.layout.first_page_navi_bar_qs};
    /**
     * One slot per layout, the same length as pageLayouts, with every slot null until something
     * fills it.
     */
    private final View[] pageViews = new View[pageLayouts.length];

    public MultiPageQueueNaviBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        Message msg = new NaviBarPageHandler(this).obtainMessage(1);
        // Index 0 is first_page_navi_bar and 1 is first_page_navi_bar_qs, following pageLayouts'
        // order.
        msg.getData().putInt("navi_index", AppManager.getConfigValue("qsid") == null ? 0 : 1);
        msg.sendToTarget();
    }

    public static View[] getPageViews(MultiPageQueueNaviBar bar) {
        return bar.pageViews;
    }

    public static int[] getPageLayouts(MultiPageQueueNaviBar bar) {
        return bar.pageLayouts;
    }
}

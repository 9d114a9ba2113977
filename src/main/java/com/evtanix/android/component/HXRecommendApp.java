/*
 * A LinearLayout that takes part in the settings page's calls but never holds any content:
 * isSetData always answers false, and requestData, clearListener and changeBackage do nothing.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The settings page's app recommendations, an advertisement: this app shows none, so the list
 * stays empty.
 */
public class HXRecommendApp extends LinearLayout {

    public HXRecommendApp(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public boolean isSetData() {
        return false;
    }

    public void requestData() {
    }

    public void clearListener() {
    }

    public void changeBackage() {
    }
}

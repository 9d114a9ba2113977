/*
 * Builds a TabHost with two tabs that share one content factory, and drives it through a
 * RadioGroup that serves as the visible tab bar. Checking a radio button goes to the registered
 * change listener. The page keeps the current index, the TabHost and a Browser, which other code
 * reads and writes through static accessors. refreshTabs restyles the buttons from the stored
 * index.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.evtanix.plat.android.R;

import unnamed.FeedbackTabChangeListener;
import unnamed.FeedbackTabContentFactory;

/**
 * Feedback (frame 1722) in two tabs: the entry of the feedback form (2631) with the
 * account-opening help, and the server's feedback page for the service phone in a browser.
 */
public class FeedbackPage extends LinearLayout {

    private TabHost tabHost;
    private RadioGroup tabs;
    private int currentTabIndex;
    private Browser browser;

    public FeedbackPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tabHost = (TabHost) findViewById(android.R.id.tabhost);
        // setup() must precede addTab for a TabHost that is not hosted by a TabActivity. The
        // indicators stay empty because the radio buttons are what the user sees.
        tabHost.setup();
        FeedbackTabContentFactory factory = new FeedbackTabContentFactory(this);
        tabHost.addTab(tabHost.newTabSpec("0").setIndicator("").setContent(factory));
        tabHost.addTab(tabHost.newTabSpec("1").setIndicator("").setContent(factory));
        tabs = (RadioGroup) findViewById(R.id.feedback_tabs);
        tabs.setOnCheckedChangeListener(new FeedbackTabChangeListener(this));
        // The listener is set first, so this initial check of tab 0 goes through it just like a
        // user's tap.
        selectTab(this, 0);
    }

    public static int getCurrentTabIndex(FeedbackPage page) {
        return page.currentTabIndex;
    }

    public static void setCurrentTabIndex(FeedbackPage page, int index) {
        page.currentTabIndex = index;
    }

    public static TabHost getTabHost(FeedbackPage page) {
        return page.tabHost;
    }

    /** Checks a tab's button, which switches to the tab. */
    public static void selectTab(FeedbackPage page, int index) {
        // Any index other than 0 selects the second button.
        page.tabs.check(index == 0 ? R.id.ds_tab : R.id.qs_tab);
    }

    /** Marks the current tab's button. */
    public static void refreshTabs(FeedbackPage page) {
        // A button's child position stands for its tab index, so the group's order must match the
        // tabs'. With index 1, the second child gets the title bar background and colour, and the
        // first loses its background (resource 0).
        for (int i = 0; i < page.tabs.getChildCount(); i++) {
            RadioButton tab = (RadioButton) page.tabs.getChildAt(i);
            boolean current = i == page.currentTabIndex;
            tab.setBackgroundResource(current ? R.drawable.title_bar_bg : 0);
            tab.setTextColor(page.getResources().getColor(current ? R.color.title_text_color : R.color.dialog_title_color_changzhu));
        }
    }

    public static Browser getBrowser(FeedbackPage page) {
        return page.browser;
    }

    public static void setBrowser(FeedbackPage page, Browser browser) {
        page.browser = browser;
    }
}

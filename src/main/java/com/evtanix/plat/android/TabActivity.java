/*
 * Base activity for tabbed screens. onCreate inflates the tab_activity layout, and initViews wires
 * the title bar, tab widget, content container, slide drawer and sliding space. A tab click is
 * stored with AppManager.setCurrentTab before the subclass's onTabSwitched runs. Drawer visibility
 * goes through setDrawerVisibility, which calls onForeground or onBackground only on a real change
 * and sets the sliding space's padding mode to 2 while the drawer is visible and 1 otherwise.
 */
package com.evtanix.plat.android;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.evtanix.android.component.SlidePageDrawer;
import com.evtanix.android.view.AndroidSlidingSpace;
import com.evtanix.android.view.HexinBaseLayout;
import com.evtanix.android.view.TabWidget;
import com.evtanix.android.view.TitleBar;

import unnamed.AppManager;
import unnamed.TabClickListener;
import unnamed.ThemeUtils;

public abstract class TabActivity extends ParentActivity implements TabClickListener {
    public ViewGroup contentContainer;
    protected SlidePageDrawer drawer;
    protected HexinBaseLayout baseLayout;
    private TabWidget tabWidget;
    protected TitleBar titleBar = null;
    private AndroidSlidingSpace slidingSpace;
    private View bottomBar;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views that initViews looks up live in this layout, so setContentView must run before
        // initViews.
        baseLayout = (HexinBaseLayout) getLayoutInflater().inflate(R.layout.tab_activity, null);
        setContentView(baseLayout);
        initViews();
    }

    private void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        tabWidget = (TabWidget) findViewById(R.id.tab_widget);
        tabWidget.setFocusable(true);
        tabWidget.setClickable(true);

        tabWidget.setHXTabClickListener(this);
        tabWidget.setBackgroundResource(ThemeUtils.getDrawableRes(this, R.drawable.tab_widget_bg));
        contentContainer = (ViewGroup) findViewById(R.id.content_container);

        drawer = (SlidePageDrawer) findViewById(R.id.drawer_container);
        // The drawer starts hidden, yet the padding mode below starts at 2; the first
        // setDrawerVisibility call brings the mode in line with the drawer.
        drawer.setVisibility(View.GONE);
        bottomBar = findViewById(R.id.bottom_bar);

        slidingSpace = (AndroidSlidingSpace) findViewById(R.id.sliding_space);
        applyPaddingMode(View.VISIBLE);
    }

    public void addSubtab(String subtabName, Drawable icon) {
        tabWidget.addSubtab(subtabName, icon);
    }

    public void selectTab(int tabIndex) {
        tabWidget.requestTabFocus(tabIndex);
    }

    @Override
    public void onTabClick(int oldTabIndex, int newTabIndex) {
        // Stored first, so the subclass already sees the new index in onTabSwitched.
        AppManager.setCurrentTab(newTabIndex);

        onTabSwitched(oldTabIndex, newTabIndex);
    }

    public abstract void onTabSwitched(int oldTabIndex, int newTabIndex);

    public void refreshTheme() {
        // The drawer's title is checked only while the drawer is visible.
        if (drawer != null && drawer.getVisibility() == View.VISIBLE) {
            drawer.checkTitle();
        }

        if (bottomBar != null) {
            bottomBar.setBackgroundColor(ThemeUtils.getColor(getBaseContext(),
                    R.color.page_background_color));
        }
    }

    public TitleBar getTitleBar() {
        return titleBar;
    }

    public TabWidget getTabWidget() {
        return tabWidget;
    }

    protected void setDrawerVisibility(int visibility) {
        // Repeated calls with the same state do not fire onForeground or onBackground twice;
        // INVISIBLE changes no drawer state and only sets padding mode 1.
        if (visibility == View.VISIBLE && drawer.getVisibility() != View.VISIBLE) {
            drawer.setVisibility(visibility);
            drawer.onForeground();
        } else if (visibility == View.GONE && drawer.getVisibility() != View.GONE) {
            drawer.setVisibility(visibility);
            drawer.onBackground();
        }

        // Runs on every call, even when the drawer's visibility did not change.
        applyPaddingMode(visibility);
    }

    protected void releaseDrawer() {
        if (drawer != null) {
            drawer.onRemove();
        }
    }

    private void applyPaddingMode(int drawerVisibility) {
        if (drawerVisibility == View.VISIBLE) {
            slidingSpace.setPaddingMode(2);
        } else {
            slidingSpace.setPaddingMode(1);
        }
    }

    public boolean isDrawerOpened() {
        // Relies on drawer having been found in initViews.
        return drawer.checkSlideDrawerOpenedAndForground();
    }

    public SlidePageDrawer getDrawer() {
        return drawer;
    }

}

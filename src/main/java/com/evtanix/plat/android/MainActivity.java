package com.evtanix.plat.android;

import android.os.Bundle;

/**
 * The portrait host: the tab shell with one tab per root page.
 */
public class MainActivity extends TabActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        for (String name : getResources().getStringArray(R.array.tab_names)) {
            addSubtab(name, null);
        }
        selectTab(0);
    }

    @Override
    public void onTabSwitched(int oldTabIndex, int newTabIndex) {
    }
}

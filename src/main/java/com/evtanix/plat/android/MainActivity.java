/*
 * onCreate installs the frame container as the runtime's, requests the PC sync, adds a tab per
 * name and selects the first tab. Each tab switch empties the container and shows that tab's root
 * frame. Rotating to landscape and the result that comes back form a round trip with
 * LandscapeActivity, using intent extras one way and HexinApplication's pending page the other.
 */
package com.evtanix.plat.android;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import unnamed.AppManager;
import unnamed.ComponentContainer;
import unnamed.PageDefinitions;
import unnamed.PageParam;
import unnamed.PcSyncManager;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * The portrait host: the tab shell whose page area is the runtime's frame container. Turning to
 * landscape on a frame with a landscape twin opens that twin in LandscapeActivity.
 */
public class MainActivity extends TabActivity {

    /** Each tab's root frame; 0 where the tab's page is not in the app yet. */
    private static final int[] TAB_FRAMES = {2300, 2400, 2602, 2060};

    private ComponentContainer container;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        container = new ComponentContainer(this);
        contentContainer.addView(container);
        AppManager.getRuntime().setContainer(container);
        PcSyncManager.getInstance(this).request();
        for (String name : getResources().getStringArray(R.array.tab_names)) {
            addSubtab(name, null);
        }
        selectTab(0);
    }

    @Override
    public void onTabSwitched(int oldTabIndex, int newTabIndex) {
        container.clear();
        // The tab index indexes TAB_FRAMES, so tab_names may hold at most four names.
        container.show(TAB_FRAMES[newTabIndex], null);
    }

    @Override
    public void onBackPressed() {
        // The activity handles Back only when the container does not.
        if (!container.back()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE && container.getCurrentFrame() != null) {
            int landscapeId = PageDefinitions.getMappedPageId(container.getCurrentFrame().getFrameId(), Configuration.ORIENTATION_LANDSCAPE);
            // A mapping of 0 means the frame has no landscape twin, and nothing is opened.
            if (landscapeId != 0) {
                Intent intent = new Intent(this, LandscapeActivity.class);
                intent.putExtra("landscapeFrameId", landscapeId);
                RuntimeParam param = container.getCurrentFrame().getParam();
                // The stock code and name go along only when the frame's parameter holds a
                // StockInfo.
                if (param != null && param.getValue() instanceof StockInfo) {
                    intent.putExtra("stockCode", ((StockInfo) param.getValue()).stockCode);
                    intent.putExtra("stockName", ((StockInfo) param.getValue()).stockName);
                }
                startActivityForResult(intent, 1);
            }
        }
    }

    /** Result 1 from LandscapeActivity: the portrait frame it hands back takes the place of the page it was opened from. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked; a missing portraitFrameId reads as 0.
        if (resultCode == 1 && data != null) {
            // Taking clears the pending page, so the same parameter is never handed on twice.
            PageParam pending = ((HexinApplication) getApplication()).takePendingPageParam();
            container.show(data.getIntExtra("portraitFrameId", 0), pending == null ? null : pending.param, true);
        }
    }
}

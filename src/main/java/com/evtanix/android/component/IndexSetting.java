/*
 * Edits indicator parameters one tab at a time. onForeground rebuilds the tabs from
 * IndexSettingReader's codes and shows the current one. showIndex clears the rows, runs
 * IndexSettingLoader on the calling thread and posts IndexSettingScrollTask. saveParams writes the
 * shown rows back under the current indicator's name. It is called before every change of tab and
 * when the page goes to the background, so currentIndex must still name the indicator on screen
 * when it runs.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.evtanix.android.view.TabWidget;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ComponentContainerListener;
import unnamed.ComponentLifecycle;
import unnamed.IndexSettingData;
import unnamed.IndexSettingLoader;
import unnamed.IndexSettingReader;
import unnamed.IndexSettingScrollTask;
import unnamed.RequestMessage;
import unnamed.TabClickListener;
import unnamed.TitleStruct;

/**
 * The K-line indicators' parameters (frame 1724): a scrolling tab per indicator of the user's
 * list and a row per parameter; the values are kept when the user changes tab or leaves. The
 * title button opens the indicator list (1725).
 */
public class IndexSetting extends LinearLayout implements ComponentLifecycle, ComponentContainerListener, TabClickListener {

    public ArrayList<Integer> buttonPositionXIndex;
    private List<String> indexNames = new ArrayList<>();
    /**
     * The position in indexNames of the indicator whose rows are shown.
     */
    private int currentIndex;
    /**
     * The rows on screen, in the order setSettingData added them; saveParams reads them in this
     * order.
     */
    private final List<IndexSettingParamItem> paramItems = new ArrayList<>();
    private TabWidget tabBar;
    private HorizontalScrollView scrollView;
    private LinearLayout paramList;

    public IndexSetting(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        scrollView = (HorizontalScrollView) findViewById(R.id.index_tab_scroll);
        tabBar = (TabWidget) findViewById(R.id.index_tab_bar);
        tabBar.setHXTabClickListener(this);
        paramList = (LinearLayout) findViewById(R.id.index_param_list);
    }

    @Override
    public void onForeground() {
        indexNames = IndexSettingReader.codes();
        tabBar.removeAllViews();
        for (String name : indexNames) {
            tabBar.addSubtab(name, null);
        }
        // Keeps the selected tab when it still exists and otherwise takes the last one. For
        // example, 3 names with index 5 give 2; an empty list gives 0.
        currentIndex = Math.min(currentIndex, Math.max(0, indexNames.size() - 1));
        showIndex();
    }

    @Override
    public void onBackground() {
        saveParams();
    }

    @Override
    public void onTabClick(int oldTabIndex, int newTabIndex) {
        // The rows are saved before currentIndex changes, so they are stored under the indicator
        // they belong to.
        saveParams();
        currentIndex = newTabIndex;
        showIndex();
    }

    private void showIndex() {
        // The rows are cleared first, so a later saveParams never writes one indicator's values
        // under another's name.
        paramItems.clear();
        paramList.removeAllViews();
        // With no indicators nothing is loaded, and the empty paramItems makes saveParams a no-op.
        if (!indexNames.isEmpty()) {
            new IndexSettingLoader(this).run();
            post(new IndexSettingScrollTask(this));
        }
    }

    /** Keeps the shown indicator's values, each as its seek bar holds it. */
    private void saveParams() {
        if (paramItems.isEmpty()) {
            return;
        }
        List<String> values = new ArrayList<>();
        for (IndexSettingParamItem item : paramItems) {
            // The seek bar counts from 0, so the value is progress plus the minimum. For example,
            // min 2 with progress 10 gives "12".
            values.add(String.valueOf(IndexSettingParamItem.getSeekBar(item).getProgress() + IndexSettingParamItem.getMinValue(item)));
        }
        IndexSettingReader.save(indexNames.get(currentIndex), values);
    }

    @Override
    public TitleStruct getTitleStruct() {
        Button button = new Button(getContext());
        button.setId(R.id.index_edit_list);
        button.setText(R.string.index_edit_list);
        // The tap sends a RequestMessage for frame 1725 through AppManager.dispatch instead of
        // opening a view here.
        button.setOnClickListener(v -> AppManager.dispatch(new RequestMessage(1, 1725)));
        TitleStruct title = new TitleStruct();
        title.setRightView(button);
        return title;
    }

    public static List getIndexNames(IndexSetting setting) {
        return setting.indexNames;
    }

    public static int getCurrentIndex(IndexSetting setting) {
        return setting.currentIndex;
    }

    /** Shows an indicator's parameters, one row each. */
    public static void setSettingData(IndexSetting setting, IndexSettingData data) {
        for (Object param : data.items) {
            // Each row is inflated without attaching it, then added to both paramList and
            // paramItems so that the screen and saveParams stay in step.
            IndexSettingParamItem item = (IndexSettingParamItem) LayoutInflater.from(setting.getContext())
                    .inflate(R.layout.index_setting_param_item, setting.paramList, false);
            // Each item must be a String[] in the order setParam reads; any other type throws
            // ClassCastException.
            item.setParam((String[]) param);
            setting.paramList.addView(item);
            setting.paramItems.add(item);
        }
    }

    public static TabWidget getTabBar(IndexSetting setting) {
        return setting.tabBar;
    }

    public static HorizontalScrollView getScrollView(IndexSetting setting) {
        return setting.scrollView;
    }

    public static List<IndexSettingParamItem> getParamItems(IndexSetting setting) {
        return setting.paramItems;
    }
}

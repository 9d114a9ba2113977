/*
 * Drives the sales-branch list screen under Robolectric, using the context, data directory and
 * await and idle helpers from HostTestBase. Each test may write a position into the location
 * preferences before the activity is built, then checks the nearest-first order, paging by pulling
 * up, keyword search and the help link. The paging tests append branches to branches.csv. With the
 * four base branches, that shows a first page of 15 rows.
 */
package com.evtanix.android.weituo.component;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.evtanix.plat.android.OpenAccountHelpActivity;
import com.evtanix.plat.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardOpenOption;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import unnamed.HostTestBase;
import unnamed.SalesDepartmentItem;

public class SalesDepartmentListTest extends HostTestBase {

    /**
     * A null position leaves the preferences untouched; commit writes synchronously, so the
     * activity sees the position during setup.
     */
    private SalesDepartmentListActivity start(String position) {
        if (position != null) {
            context.getSharedPreferences(LocationClient.PREFS, Context.MODE_PRIVATE).edit().putString(LocationClient.KEY_POSITION, position).commit();
        }
        // setup runs the activity through create, start, resume and visible, so loading has begun
        // by the time it returns.
        return Robolectric.buildActivity(SalesDepartmentListActivity.class).setup().get();
    }

    private static String title(ListView list, int row) {
        return ((SalesDepartmentItem) list.getAdapter().getItem(row)).getTitle();
    }

    /**
     * Sends a down, two moves and an up at x 50, 10 ms apart, so the list reads one continuous
     * gesture that passes fromY-20 and then jumps to toY. Going from 400 to 100 is an upward drag
     * of 300 pixels.
     */
    private static void drag(PullToRefreshListView view, float fromY, float toY) {
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 50, fromY - 20, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 50, toY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 50, toY, 0));
    }

    /** Adds branches far south of the four in the data, the farthest last. */
    private void addBranches(int count) throws Exception {
        StringBuilder more = new StringBuilder();
        for (int i = 1; i <= count; i++) {
            // Branch i sits at latitude 20 - i/10, for example 19.9 for i=1 and 18.6 for i=14, at
            // longitude 110.3. Seen from 31.23 north, a larger i is farther away and sorts later.
            more.append("海口营业部").append(i).append(",海口,海口市龙华路").append(i).append("号,").append(20 - i / 10.0).append(",110.3,0898-6000000").append(i).append('\n');
        }
        // APPEND keeps the base rows, so the file holds 4 + count branches.
        Files.write(data.resolve("branches.csv"), more.toString().getBytes(StandardCharsets.UTF_8), StandardOpenOption.APPEND);
    }

    @Test
    public void nearbyBranchesComeNearestFirstAndPullingUpAFullPageLoadsTheNext() throws Exception {
        addBranches(14);
        SalesDepartmentListActivity activity = start("31.2300,121.4700");
        ListView list = SalesDepartmentListActivity.getContentListView(activity);
        // 4 + 14 = 18 branches, but the first load stops at 15, which fixes the page size used
        // below.
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);
        assertEquals("上海浦东营业部", title(list, 0));
        assertEquals("上海徐汇营业部", title(list, 1));
        assertEquals("北京金融街营业部", title(list, 2));
        PullToRefreshListView refresh = SalesDepartmentListActivity.getRefreshListView(activity);
        // More rows remain, so pulling from the end is switched on.
        assertEquals(Mode.PULL_FROM_END, refresh.getMode());

        // Selecting the last row scrolls the list to its end, which pulling from the end needs
        // before a drag can count.
        list.setSelection(14);
        idle();
        drag(refresh, 400, 100);
        // The second page brings the last 3 rows, 15 + 3 = 18, and a page shorter than 15 switches
        // pulling off.
        await(() -> list.getAdapter().getCount() == 18);
        assertEquals("海口营业部14", title(list, 17));
        assertEquals(Mode.DISABLED, refresh.getMode());
        // Pulling is off now: a drag loads nothing.
        drag(refresh, 400, 100);
        idle();
        // page is still 2, which shows that the drag with pulling disabled asked for no third
        // page.
        assertEquals(2, activity.page);
    }

    @Test
    public void pullingUpAfterAFullLastPageKeepsTheRowsAndStopsLoading() throws Exception {
        // 4 + 11 = 15 branches, exactly one full page, so the second request returns nothing.
        addBranches(11);
        SalesDepartmentListActivity activity = start("31.2300,121.4700");
        ListView list = SalesDepartmentListActivity.getContentListView(activity);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 15);
        list.setSelection(14);
        idle();
        drag(SalesDepartmentListActivity.getRefreshListView(activity), 400, 100);
        await(() -> SalesDepartmentListActivity.isNoMoreData(activity));
        // An empty page keeps the 15 rows already shown, and the count text gives the total.
        assertEquals(15, list.getAdapter().getCount());
        assertEquals("共15家", SalesDepartmentListActivity.getResultCountText(activity).getText().toString());
    }

    @Test
    public void keywordsListTheMatchingBranchesOrTheEmptyResult() {
        // No position is stored, so the search does not depend on location.
        SalesDepartmentListActivity activity = start(null);
        EditText input = activity.findViewById(R.id.search_input);
        // The two space-separated keywords narrow the result to a single branch.
        input.setText("北京 金融");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        ListView list = SalesDepartmentListActivity.getContentListView(activity);
        await(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("北京金融街营业部", title(list, 0));

        // Three keywords go over the limit and give a toast instead of a result.
        input.setText("一 二 三");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("最多输入两个关键字", ShadowToast.getTextOfLatestToast());
        input.setText("火星");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView loading = activity.findViewById(R.id.loading_text);
        // When nothing matches, the loading text shows the empty-result message instead of rows.
        await(() -> loading.getText().toString().equals("没有找到符合条件的营业部"));
    }

    @Test
    public void helpOpensTheAccountOpeningHelp() {
        SalesDepartmentListActivity activity = start(null);
        activity.findViewById(R.id.help_view).performClick();
        // The shadow records the started intent without launching it, so the test can check the
        // target class.
        assertEquals(OpenAccountHelpActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}

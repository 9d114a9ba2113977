/*
 * Checks the account-opening help list. It has three question rows. Tapping a row shows its answer
 * in place of the question, and tapping it again shows the question again. The close view finishes
 * the activity.
 */
package com.evtanix.plat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OpenAccountHelpTest {

    @Test
    public void listShowsEntriesAndTappingOneShowsItsText() {
        OpenAccountHelpActivity activity = Robolectric.buildActivity(OpenAccountHelpActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.oh_list);
        // populateItems lays out the adapter's rows as children, so getChildAt has views to
        // return; it is called again after each click so the children match the new state.
        shadowOf(list).populateItems();
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("开户需要准备哪些材料？", ((TextView) list.getChildAt(0)).getText().toString());

        shadowOf(list).performItemClick(1);
        shadowOf(list).populateItems();
        assertTrue(((TextView) list.getChildAt(1)).getText().toString().contains("一个交易日内完成审核"));
        // Clicking the same position a second time turns the row back into its question.
        shadowOf(list).performItemClick(1);
        shadowOf(list).populateItems();
        assertEquals("开户需要多长时间？", ((TextView) list.getChildAt(1)).getText().toString());

        activity.findViewById(R.id.oh_close).performClick();
        assertTrue(activity.isFinishing());
    }
}

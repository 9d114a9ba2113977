/*
 * Records each tab button's left x offset, scrolls the tab strip toward the current tab, marks
 * that tab as clicked and moves focus to the first parameter field.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;
import android.widget.HorizontalScrollView;

import com.evtanix.android.component.IndexSetting;
import com.evtanix.android.component.IndexSettingParamItem;

import java.util.ArrayList;

public class IndexSettingScrollTask implements Runnable {
	final IndexSetting indexSetting;

	public IndexSettingScrollTask(IndexSetting indexSetting) {
		this.indexSetting = indexSetting;
	}

	public void run() {
		int viewCount = IndexSetting.getTabBar(indexSetting).getChildCount();
		indexSetting.buttonPositionXIndex = new ArrayList<Integer>(viewCount);
		int x = 0;
		// Offsets are running sums of child widths, e.g. widths 80, 100, 90 give 0, 80, 180;
		// widths are 0 until the tabs have been laid out.
		for (int i = 0; i < viewCount; ++i) {
			View v = IndexSetting.getTabBar(indexSetting).getChildAt(i);
			indexSetting.buttonPositionXIndex.add(i, Integer.valueOf(x));
			
			x += v.getWidth();
		}
		// Scrolls by the previous tab's offset added to the current scroll; reading index minus 1
		// is why tab 0 is skipped.
		if (IndexSetting.getCurrentIndex(indexSetting) != 0) { // not the first tab
			HorizontalScrollView scrollView = IndexSetting.getScrollView(indexSetting);
			scrollView.scrollTo(
				IndexSetting.getScrollView(indexSetting).getScrollX() +
				indexSetting.buttonPositionXIndex.get(IndexSetting.getCurrentIndex(indexSetting) - 1),
				IndexSetting.getScrollView(indexSetting).getScrollY());
		}

		View tabView = IndexSetting.getTabBar(indexSetting).getChildAt(IndexSetting.getCurrentIndex(indexSetting));
		IndexSetting.getTabBar(indexSetting).setShowClick(tabView);

		if (IndexSetting.getParamItems(indexSetting) != null && IndexSetting.getParamItems(indexSetting).size() > 0) {
			EditText editParam = (EditText) IndexSetting.getParamItems(indexSetting).get(0).findViewById(R.id.editViewItem);
			// Clearing first makes requestFocus take effect even if the field already held focus.
			editParam.clearFocus();
			editParam.requestFocus();
		}
	}
}

/*
 * Maps the checked radio button of a FeedbackPage tab bar to a tab index: ds_tab gives 0 and
 * qs_tab gives 1. Each branch stores the index, switches the TabHost to it, selects the tab and
 * refreshes the tabs, in that order; any other id does nothing.
 */
package unnamed;

import android.widget.RadioGroup;

import com.evtanix.android.component.FeedbackPage;
import com.evtanix.plat.android.R;

//tab变换监听器，反馈信息页面
public class FeedbackTabChangeListener implements RadioGroup.OnCheckedChangeListener {

	// fields
	final FeedbackPage page;

	// methods
	public FeedbackTabChangeListener(FeedbackPage feedbackPage) {
		this.page = feedbackPage;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * android.widget.RadioGroup.OnCheckedChangeListener#onCheckedChanged(android.widget
	 * .RadioGroup, int)
	 */
	@Override
	public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
		switch (checkedId) {
		case R.id.ds_tab:
			// The index is stored first because the next three calls read it back through
			// getCurrentTabIndex.
			FeedbackPage.setCurrentTabIndex(page, 0);
			FeedbackPage.getTabHost(page)
					.setCurrentTab(FeedbackPage.getCurrentTabIndex(page));
			FeedbackPage.selectTab(page, FeedbackPage.getCurrentTabIndex(page));
			FeedbackPage.refreshTabs(page);
			break;
		case R.id.qs_tab:
			FeedbackPage.setCurrentTabIndex(page, 1);
			FeedbackPage.getTabHost(page).setCurrentTab(FeedbackPage.getCurrentTabIndex(page));
			FeedbackPage.selectTab(page, FeedbackPage.getCurrentTabIndex(page));
			FeedbackPage.refreshTabs(page);
			break;
		}
	}
}

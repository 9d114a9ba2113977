/*
 * Builds the content for the FeedbackPage TabHost by tag. Tag "0" returns the existing
 * ds_tab_content layout after wiring its two forms to click listeners. Tag "1" returns the page's
 * Browser after loading the feedback page into it. Any other tag yields null.
 */
package unnamed;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TabHost;

import com.evtanix.android.component.Browser;
import com.evtanix.android.component.FeedbackPage;
import com.evtanix.plat.android.R;

//工厂类，创建页面标签
public class FeedbackTabContentFactory implements TabHost.TabContentFactory {
  
  //fields
  final FeedbackPage page;
  
  //methods
  public FeedbackTabContentFactory(FeedbackPage feedbackPage) {
    this.page = feedbackPage;
  }

  /* (non-Javadoc)
   * @see android.widget.TabHost.TabContentFactory#createTabContent(java.lang.String)
   */
  @Override
  public View createTabContent(String tag) {
    LinearLayout tabContent;
    RelativeLayout dsZbtForm;
    RelativeLayout dsHelpForm;
    View tabView = null;
    // Views are found in the page's existing layout, not inflated here; the ztb form dispatches a
    // request through FeedbackStatClickListener, and the help form opens OpenAccountHelpActivity.
    if ("0".equals(tag)) {
      tabContent = (LinearLayout) page.findViewById(R.id.ds_tab_content);
      tabView = tabContent;
      dsZbtForm = (RelativeLayout) tabContent.findViewById(R.id.ds_ztb_form);
      dsHelpForm = (RelativeLayout) tabContent.findViewById(R.id.ds_help_form);
      dsZbtForm.setOnClickListener(new FeedbackStatClickListener(this));
      dsHelpForm.setOnClickListener(new OpenAccountHelpClickListener(this));
    }
    //网页页面
    else if ("1".equals(tag)) {
      //判断是否网页浏览页面已经创建
      if (FeedbackPage.getBrowser(page) == null) {
        FeedbackPage.setBrowser(page, (Browser) page.findViewById(R.id.browser));
      }
      // Back navigation is turned off, and the guyi_feedback_phoneno string is passed to
      // loadCustomerUrlForFeedBack each time this tab's content is created.
      FeedbackPage.getBrowser(page).setGoBackEnable(false);
      String phoneInfo = page.getContext().getResources().getString(R.string.guyi_feedback_phoneno);
      FeedbackPage.getBrowser(page).loadCustomerUrlForFeedBack(phoneInfo);
      tabView = FeedbackPage.getBrowser(page);
    }
    return tabView;
  }

}

/*
 * Click listener that only asks the first page to show its logout dialog and does not log out
 * itself.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class LogoutClickListener implements View.OnClickListener {
   final RzrqFirstPage page;
   public LogoutClickListener(final RzrqFirstPage page) {
      this.page = page;
   }

   public void onClick(View v) {
      page.showLogoutDialog();
   }
}

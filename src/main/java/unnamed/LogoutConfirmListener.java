/*
 * Dialog button listener that logs the page out and then dismisses the dialog, so the logout runs
 * before the dialog closes.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class LogoutConfirmListener implements DialogInterface.OnClickListener {
   final RzrqFirstPage page;
   public LogoutConfirmListener(final RzrqFirstPage page) {
      this.page = page;
   }
   
   public void onClick(DialogInterface dialog, int which) {
      RzrqFirstPage.logout(page);
      dialog.dismiss();
   }
}

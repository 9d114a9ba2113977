/*
 * Handler for the first page: code 1 reloads the accounts, code 2 shows a message dialog, and any
 * other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class FirstPageHandler extends Handler {
   final RzrqFirstPage page;
   
   public FirstPageHandler(final RzrqFirstPage page) {
      this.page = page;
   }
   
   public void handleMessage(Message msg) {
      switch (msg.what) {
      case 1: {
         RzrqFirstPage.loadAccounts(page);
      }
         break;
      case 2: {
         // A null or non-String payload shows no dialog. A String is shown with code 0.
         if (msg.obj != null && msg.obj instanceof String) {
            page.showRetMsgDialog(0, (String) msg.obj);
         }
      }
         break;
      }
   }
}

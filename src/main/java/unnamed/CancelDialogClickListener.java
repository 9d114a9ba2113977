/*
 * Click listener that closes the first page's current dialog and then clears the page's reference
 * to it.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class CancelDialogClickListener implements View.OnClickListener {
   final RzrqFirstPage page;
   
   public CancelDialogClickListener(final RzrqFirstPage page) {
      this.page = page;
   }
   
   public void onClick(View v) {
      RzrqFirstPage.getDialog(page).dismiss();
      // Clears the stored reference so the page no longer points at the dismissed dialog.
      RzrqFirstPage.setDialog(page, (Dialog) null);
   }
}

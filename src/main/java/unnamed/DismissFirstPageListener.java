/*
 * Dialog button listener that only dismisses the dialog it was called on, whichever button
 * triggered it.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

public class DismissFirstPageListener implements DialogInterface.OnClickListener {
   final RzrqFirstPage page;
   
   public DismissFirstPageListener(final RzrqFirstPage page) {
      this.page = page;
   }
   
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}

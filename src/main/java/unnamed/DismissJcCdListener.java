/*
 * Dialog button listener that only dismisses the dialog it was called on, for any button.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class DismissJcCdListener implements DialogInterface.OnClickListener {
   final RzrqJcCd cd;
   
   public DismissJcCdListener(final RzrqJcCd cd) {
      this.cd = cd;
   }
   
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}

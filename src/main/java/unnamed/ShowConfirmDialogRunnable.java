/*
 * Runnable that builds and shows a styled dialog with the given title, the given message, and
 * close and confirm buttons. It creates views, so it must run on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqJcCd;

public class ShowConfirmDialogRunnable implements Runnable {
   final RzrqJcCd cd;
   final String title;
   final String message;
   
   public ShowConfirmDialogRunnable(final RzrqJcCd cd,
         final String title, final String message) {
      this.cd = cd;
      this.title = title;
      this.message = message;
   }
   
   public void run() {
      Dialog dialog = new Dialog(cd.getContext(),
            R.style.rzrq_gswt_alert_dialog_style);
      dialog.setContentView(R.layout.rzrq_dialog_layout_old);
      TextView titleText = (TextView) dialog
            .findViewById(R.id.rzrq_dialog_title);
      titleText.setText(title);
      TextView queryDialogMessage = (TextView) dialog
            .findViewById(R.id.rzrq_dialog_message);
      // Line height becomes height times 2 plus 3.4 pixels, so a 20px line grows to 20*2+3.4 =
      // 43.4px.
      queryDialogMessage.setLineSpacing(3.4f, 2f);
      queryDialogMessage.setText(message);
      Button closeBtn = (Button) dialog.findViewById(R.id.rzrq_dialog_close);
      // Both button listeners receive this runnable and the dialog they belong to.
      closeBtn.setOnClickListener(new JcCdCancelClickListener(this, dialog));
      Button confirmBtn = (Button) dialog
            .findViewById(R.id.rzrq_dialog_confirm);
      confirmBtn.setOnClickListener(new JcCdConfirmClickListener(this, dialog));
      // show is called only after both buttons have their listeners, so no click can arrive
      // unhandled.
      dialog.show();
   }
}

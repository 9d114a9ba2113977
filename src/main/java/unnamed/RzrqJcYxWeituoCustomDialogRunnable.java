/*
 * Runnable that builds a confirm dialog for a RzrqJcYxWeituo screen from the confirm_dialog
 * layout, filled with the title and content given at construction. The cancel button gets a
 * listener that only closes the dialog. The ok button gets one that sends a request and posts
 * message 8 before closing it.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqJcYxWeituo;

public class RzrqJcYxWeituoCustomDialogRunnable implements Runnable {
    final RzrqJcYxWeituo weituo;
    final String title;
    final String content;

    public RzrqJcYxWeituoCustomDialogRunnable(final RzrqJcYxWeituo weituo, final String title, final String content) {
        this.weituo = weituo;
        this.title = title;
        this.content = content;
    }

    public void run() {
        final Dialog dialog = new Dialog(this.weituo.getContext(), R.style.Dialog);
        // The content view must be set before findViewById, or the lookups below return null.
        dialog.setContentView(R.layout.confirm_dialog);
        ((TextView) dialog.findViewById(R.id.confirm_dialog_title)).setText(this.title);
        final TextView textView = (TextView) dialog.findViewById(R.id.confirm_dialog_content);
        // setLineSpacing takes extra pixels, then a multiplier, so each line is twice its normal
        // height plus 3.4; a 20-pixel line becomes 43.4 pixels.
        textView.setLineSpacing(3.4f, 2.0f);
        textView.setText(this.content);
        ((Button) dialog.findViewById(R.id.confirm_dialog_cancel)).setOnClickListener(new RzrqJcYxWeituoCustomDialogCloseListener(this, dialog));
        ((Button) dialog.findViewById(R.id.confirm_dialog_ok)).setOnClickListener(new RzrqJcYxWeituoCustomDialogConfirmListener(this, dialog));
        dialog.show();
    }
}

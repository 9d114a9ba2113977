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

    /**
     * Builds a titled dialog with a close button and a confirm button.
     */
    public void run() {
        final Dialog dialog = new Dialog(this.weituo.getContext(), 2131427336);
        dialog.setContentView(2130903122);
        ((TextView) dialog.findViewById(2131100019)).setText((CharSequence) this.title);
        final TextView textView = (TextView) dialog.findViewById(2131100028);
        // setLineSpacing(add, mult) means 3.4 px extra on top of double spacing.
        textView.setLineSpacing(3.4f, 2.0f);
        textView.setText((CharSequence) this.content);
        ((Button) dialog.findViewById(2131100023)).setOnClickListener(new RzrqJcYxWeituoCustomDialogCloseListener(this, dialog));
        ((Button) dialog.findViewById(2131100027)).setOnClickListener(new RzrqJcYxWeituoCustomDialogConfirmListener(this, dialog));
        // Both buttons dismiss the dialog. Only confirm also sends a request.
        dialog.show();
    }
}

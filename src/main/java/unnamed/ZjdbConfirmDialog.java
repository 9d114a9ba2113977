package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.zjZjdb;

public class ZjdbConfirmDialog implements Runnable {
    final zjZjdb owner;
    final String title;
    final String content;

    public ZjdbConfirmDialog(zjZjdb owner, String title, String content) {
        this.owner = owner;
        this.title = title;
        this.content = content;
    }

    /**
     * Builds a new dialog on every run, so it must run on a thread with a Looper, normally the UI
     * thread. Cancel only dismisses; confirm sends the owner's confirm request and then dismisses.
     */
    public void run() {
        Dialog dialog = new Dialog(this.owner.getContext(), 2131427336);
        dialog.setContentView(2130903122);
        TextView titleTextView = (TextView) dialog.findViewById(2131100019);
        titleTextView.setText(this.title);
        TextView contentTextView = (TextView) dialog
                .findViewById(2131100028);
        // Adds 3.4 px of extra spacing and doubles the line height.
        contentTextView.setLineSpacing(3.4F, 2.0F);
        contentTextView.setText(this.content);
        ((Button) dialog.findViewById(2131100023))
                .setOnClickListener(new ZjdbCancelClickListener(this, dialog));
        ((Button) dialog.findViewById(2131100027))
                .setOnClickListener(new ZjdbConfirmClickListener(this, dialog));
        dialog.show();
    }
}

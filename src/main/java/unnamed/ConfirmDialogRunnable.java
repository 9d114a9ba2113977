/*
 * Builds and shows a confirmation dialog for a zjGfdb from the confirm_dialog layout. It fills in
 * the title and body text and wires the cancel and OK buttons to listeners that receive this
 * runnable and the dialog. Because it creates and shows views, it must run on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.zjGfdb;

public class ConfirmDialogRunnable implements Runnable {
    final zjGfdb owner;
    final String title;
    final String content;

    public ConfirmDialogRunnable(zjGfdb owner, String title, String content) {
        this.owner = owner;
        this.title = title;
        this.content = content;
    }

    public void run() {
        Dialog dialog = new Dialog(this.owner.getContext(), R.style.Dialog);
        dialog.setContentView(R.layout.confirm_dialog);
        TextView titleTextView = (TextView) dialog.findViewById(R.id.confirm_dialog_title);
        titleTextView.setText(this.title);
        TextView contentTextView = (TextView) dialog
                .findViewById(R.id.confirm_dialog_content);
        // Line height becomes twice the font's height plus 3.4 px, so a 20 px line grows to 43.4
        // px.
        contentTextView.setLineSpacing(3.4F, 2.0F);
        contentTextView.setText(this.content);
        ((Button) dialog.findViewById(R.id.confirm_dialog_cancel))
                .setOnClickListener(new GfdbCancelClickListener(this, dialog));
        ((Button) dialog.findViewById(R.id.confirm_dialog_ok))
                .setOnClickListener(new GfdbConfirmClickListener(this, dialog));
        dialog.show();
    }
}

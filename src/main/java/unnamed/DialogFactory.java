package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

/**
 * Builds the app's dialogs; their buttons carry the dialog as their tag, so a button's listener
 * can close it.
 */
public class DialogFactory {

    /** A dialog with a title, a view, and cancel (dialog_cancel) and confirm (dialog_confirm) buttons. */
    public static Dialog a(Context context, String title, View content, String cancel, String confirm) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        View root = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(title);
        ((FrameLayout) root.findViewById(R.id.dialog_content)).addView(content);
        Button cancelButton = (Button) root.findViewById(R.id.dialog_cancel);
        cancelButton.setText(cancel);
        cancelButton.setTag(dialog);
        Button confirmButton = (Button) root.findViewById(R.id.dialog_confirm);
        confirmButton.setText(confirm);
        confirmButton.setTag(dialog);
        dialog.setContentView(root);
        return dialog;
    }
}

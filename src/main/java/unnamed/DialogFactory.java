/*
 * Static builders of styled Dialogs from layout resources. createDialog with a View inflates a
 * frame, puts the content in it and tags both buttons with the dialog. createDialog with a message
 * and createConfirm set texts on fixed layouts, and create reuses createConfirm then hides its
 * confirm button. Nothing here attaches click handlers or shows a dialog, so callers must do both.
 */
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
    public static Dialog createDialog(Context context, String title, View content, String cancel, String confirm) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        // Inflated with a null parent, so layout_ attributes on the root view are not applied.
        View root = LayoutInflater.from(context).inflate(R.layout.view_dialog, null);
        ((TextView) root.findViewById(R.id.dialog_title)).setText(title);
        ((FrameLayout) root.findViewById(R.id.dialog_content)).addView(content);
        // The buttons get the caller's texts; click handling is left to the caller, who reaches
        // the dialog through each button's tag.
        Button cancelButton = (Button) root.findViewById(R.id.dialog_cancel);
        cancelButton.setText(cancel);
        cancelButton.setTag(dialog);
        Button confirmButton = (Button) root.findViewById(R.id.dialog_confirm);
        confirmButton.setText(confirm);
        confirmButton.setTag(dialog);
        dialog.setContentView(root);
        return dialog;
    }

    /** A dialog with a title, a message and two buttons, cancel (ll_2) and confirm (ll_1). */
    public static Dialog createDialog(Context context, String title, String message, String cancel, String confirm) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        // The layout is set before the findViewById calls below, which return the views only once
        // the content exists.
        dialog.setContentView(R.layout.two_button_dialog);
        ((TextView) dialog.findViewById(R.id.two_button_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.two_button_dialog_message)).setText(message);
        ((TextView) dialog.findViewById(R.id.two_button_dialog_cancel)).setText(cancel);
        ((TextView) dialog.findViewById(R.id.two_button_dialog_confirm)).setText(confirm);
        return dialog;
    }

    /** A message dialog with one button (ok_btn); its caller sets what the button does. */
    public static Dialog create(Context context, String title, String message, String confirm) {
        // Passes the confirm text as the cancel label and null as the confirm label, then hides
        // the confirm button, so ok_btn is the only button shown and it reads the confirm text.
        Dialog dialog = createConfirm(context, title, message, confirm, null);
        dialog.findViewById(R.id.identify_submit).setVisibility(View.GONE);
        return dialog;
    }

    /** A confirm dialog: a message with a cancel (ok_btn) and a confirm (identify_submit) button. */
    public static Dialog createConfirm(Context context, String title, String message, String cancel, String confirm) {
        Dialog dialog = new Dialog(context, R.style.Dialog);
        dialog.setContentView(R.layout.message_dialog);
        ((TextView) dialog.findViewById(R.id.message_dialog_title)).setText(title);
        ((TextView) dialog.findViewById(R.id.message_dialog_content)).setText(message);
        ((Button) dialog.findViewById(R.id.ok_btn)).setText(cancel);
        ((Button) dialog.findViewById(R.id.identify_submit)).setText(confirm);
        return dialog;
    }
}

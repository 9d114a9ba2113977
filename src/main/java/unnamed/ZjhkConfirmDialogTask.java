/*
 * Builds and shows a two-button confirmation dialog for the owner from the given title and
 * message. Cancel only closes it, while OK sends a request with the stored code and signals the
 * owner's handler. Creating the dialog touches views, so run() must execute on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.GuoJinRzrqZjhk;

public class ZjhkConfirmDialogTask implements Runnable
{
    final GuoJinRzrqZjhk owner;
    final int code;
    final String title;
    final String message;

    public ZjhkConfirmDialogTask(GuoJinRzrqZjhk zjhk, String title, String message, int code)
    {
        owner = zjhk;
        this.title = title;
        this.message = message;
        this.code = code;
    }

    /**
     * 显示确认对话框
     */
    @Override
    public void run()
    {
        Dialog detailDialog = new Dialog(owner.getContext(), R.style.Dialog);
        detailDialog.setContentView(R.layout.confirm_dialog);
        TextView header = (TextView) detailDialog.findViewById(R.id.confirm_dialog_title);
        header.setText(this.title);
        TextView content = (TextView) detailDialog.findViewById(R.id.confirm_dialog_content);
        // setLineSpacing adds 3.4 px of extra space to each line and doubles the line height,
        // giving wider spacing than the record dialog.
        content.setLineSpacing(3.4F, 2.0F);
        content.setText(this.message);

        Button btn = (Button) detailDialog.findViewById(R.id.confirm_dialog_cancel);
        btn.setOnClickListener(new ZjhkDialogCloseListener(this, detailDialog));

        btn = (Button) detailDialog.findViewById(R.id.confirm_dialog_ok);
        btn.setOnClickListener(new ZjhkConfirmClickListener(this, detailDialog));
        detailDialog.show();
    }
}

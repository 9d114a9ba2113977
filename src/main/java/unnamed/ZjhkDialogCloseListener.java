/*
 * Cancel-button handler for the dialog built by ZjhkConfirmDialogTask; it closes the dialog
 * without sending a request or a handler message.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

/**
 * 对话框关闭监听器
 * 关闭对话框
 *
 */
class ZjhkDialogCloseListener implements View.OnClickListener
{
    final ZjhkConfirmDialogTask parent;
    final Dialog dialog;

    ZjhkDialogCloseListener(ZjhkConfirmDialogTask parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
		/*
         * 关闭对话框
		 */
        this.dialog.dismiss();
    }
}

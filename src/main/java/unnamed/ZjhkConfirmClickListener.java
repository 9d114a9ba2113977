/*
 * OK-button handler for the dialog built by ZjhkConfirmDialogTask: it sends the task's code with a
 * null body, tells the owner's handler with empty message 8 and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.GuoJinRzrqZjhk;

/**
 * 对话框确认按钮监听器
 *
 */
class ZjhkConfirmClickListener implements View.OnClickListener
{

    final ZjhkConfirmDialogTask parent;
    final Dialog dialog;

    ZjhkConfirmClickListener(ZjhkConfirmDialogTask parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v)
    {
        AppManager.sendRequest(2604, parent.code, GuoJinRzrqZjhk.getInstanceId(parent.owner), null);

        GuoJinRzrqZjhk.getMessageHandler(parent.owner).sendEmptyMessage(8);

        this.dialog.dismiss();
    }
}

/*
 * Cancel-button handler for the dialog built by RecordDetailDialogTask; it only closes the dialog
 * and sends nothing, unlike DetailDialogConfirmListener.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

class DetailDialogCloseListener implements View.OnClickListener
{
    final RecordDetailDialogTask parent;
    final Dialog dialog;

    DetailDialogCloseListener(RecordDetailDialogTask parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    /*
     * 关闭时关闭对话框
     */
    @Override
    public void onClick(View v)
    {
        this.dialog.dismiss();
    }
}

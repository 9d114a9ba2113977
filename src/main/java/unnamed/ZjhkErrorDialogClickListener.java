/*
 * Positive-button handler for the alert built by ZjhkErrorDialogTask; it closes the dialog it is
 * given.
 */
package unnamed;

import android.content.DialogInterface;

/**
 * 点击关闭消息对话框执行的监听操作
 *
 */
class ZjhkErrorDialogClickListener implements DialogInterface.OnClickListener
{
    final ZjhkErrorDialogTask parent;

    /**
     * 构造函数
     * @param parent
     */
    ZjhkErrorDialogClickListener(ZjhkErrorDialogTask parent)
    {
        this.parent = parent;
    }

    /**
     * 关闭提示消息对话框
     * @param dialog
     * @param which
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // A null dialog is skipped instead of causing a NullPointerException.
        if (dialog != null)
        {
            dialog.dismiss();
        }
    }
}

/*
 * Dialog button handler that only closes the dialog it is attached to. It changes nothing on its
 * owner, unlike RecordConfirmDismissListener, which also clears a flag.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.GuoJinRzrqZjhk;

public class ZjhkDismissListener implements DialogInterface.OnClickListener
{
    final GuoJinRzrqZjhk owner;

    public ZjhkDismissListener(GuoJinRzrqZjhk zjhk)
    {
        owner = zjhk;
    }

    /**
     * 关闭提示消息对话框
     *
     * @param dialog
     * @param which
     */
    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        dialog.dismiss();
    }

}

/*
 * Shows an alert with one confirm button. Its title and message are read from the owner when run()
 * executes, so it shows the owner's current text rather than the text at construction.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.component.GuoJinRzrqZjhk;

public class ZjhkErrorDialogTask implements Runnable
{
    /**
     * 此处定义外部类变量owner
     */
    final GuoJinRzrqZjhk owner;

    /**
     * 构造方法
     * @param zjhk
     */
    public ZjhkErrorDialogTask(GuoJinRzrqZjhk zjhk)
    {
        owner = zjhk;
    }

    /**
     * 显示提示对话框
     *
     */
    @Override
    public void run()
    {
        /**
         * 显示标题，提示信息，确定按钮
         */
        AlertDialog.Builder confirmDialog = new AlertDialog.Builder(owner
                .getContext());
        confirmDialog.setTitle(GuoJinRzrqZjhk.getDialogTitle(owner));
        confirmDialog.setMessage(GuoJinRzrqZjhk.getDialogMessage(owner));
        confirmDialog.setPositiveButton(owner.getContext().getResources().getString(R.string.confirm),
                new ZjhkErrorDialogClickListener(this));
        // create() and show() touch views, so this task must run on the UI thread. Pressing the
        // confirm button closes the alert.
        confirmDialog.create().show();
    }
}

/*
 * Shows the record's message dialog with the data_error string resource. The string is read from
 * resources when run() executes, not at construction.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

/**
 * task类，用于显示提示对话框
 *
 */
public class RecordMessageDialogTask implements Runnable
{
    /**
     * 此处引用外部类的GuoJinRzrqWeituoRecord实例
     */
    final GuoJinRzrqWeituoRecord record;

    public RecordMessageDialogTask(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    @Override
    public void run()
    {
        /**
         * 显示提示信息
         */
        this.record.showMsgDialog(0,
                this.record.getResources().getString(R.string.data_error));
    }
}

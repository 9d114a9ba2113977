/*
 * Builds and shows a two-button confirmation dialog for a record, with the title and text given at
 * construction. Cancel only closes it, while OK sends a request chosen by code and then closes it.
 * Creating and showing the Dialog touches views, so run() must execute on the UI thread.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

/**
 * UI更新，显示带确定与关闭按钮的对话框
 *
 */
public class RecordDetailDialogTask implements Runnable
{
    final GuoJinRzrqWeituoRecord record;
    final String title;
    final String content;
    /**
     * Selects the request that the OK button sends; DetailDialogConfirmListener treats 1965 apart
     * from every other value.
     */
    final int code;

    public RecordDetailDialogTask(GuoJinRzrqWeituoRecord record, String title,
                                  String content, int code)
    {
        this.record = record;
        this.title = title;
        this.content = content;
        this.code = code;
    }

    @Override
    public void run()
    {
        /**
         * 创建对话框
         */
        Dialog detailDialog = new Dialog(record.getContext(),
                R.style.Dialog);
        detailDialog.setContentView(R.layout.confirm_dialog);
        /**
         * 设置标题与内容
         */
        TextView header = (TextView) detailDialog
                .findViewById(R.id.confirm_dialog_title);
        // This local TextView named content hides the String field of the same name, so the field
        // is reached through this.content.
        TextView content = (TextView) detailDialog
                .findViewById(R.id.confirm_dialog_content);
        header.setText(this.title);
        content.setText(this.content);
        /**
         * 设置“关闭按钮事件”
         */
        Button btn = (Button) detailDialog.findViewById(R.id.confirm_dialog_cancel);
        // Both listeners get the same Dialog, so either button can dismiss it.
        btn.setOnClickListener(new DetailDialogCloseListener(this,
                detailDialog));
        /**
         * 设置“确定”按钮事件
         */
        btn = (Button) detailDialog.findViewById(R.id.confirm_dialog_ok);
        btn.setOnClickListener(new DetailDialogConfirmListener(this,
                detailDialog));
        detailDialog.show();
    }
}

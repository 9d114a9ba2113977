/*
 * OK-button handler for the dialog built by RecordDetailDialogTask: it sends one request chosen by
 * the task's code and then closes the dialog.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

class DetailDialogConfirmListener implements View.OnClickListener
{
    final RecordDetailDialogTask parent;
    final Dialog dialog;

    DetailDialogConfirmListener(RecordDetailDialogTask parent, Dialog dialog)
    {
        this.parent = parent;
        this.dialog = dialog;
    }

    /*
     * 确定按钮点击事件，代码为1965时带请求内容发包，否则以2606发包
     */
    @Override
    public void onClick(View v)
    {
        /**
         * 根据码状调用相应接口
         */
        if (this.parent.code == 1965)
        {
            // For code 1965 the body is whatever the record's request builder holds when the
            // button is clicked, not what it held when the dialog opened.
            String requestText = GuoJinRzrqWeituoRecord.getRequestBuilder(this.parent.record).toString();
            AppManager.sendRequest(2604, 1965, GuoJinRzrqWeituoRecord.getInstanceId(this.parent.record), requestText);
        }
        else
        {
            // Any other code goes out under 2606 with the code itself and an empty body, so code
            // 1970 is sent as (2606, 1970, id, "").
            AppManager.sendRequest(2606,this.parent.code,GuoJinRzrqWeituoRecord.getInstanceId(this.parent.record),"");
        }
        /**
         * 关闭对话框
         */
        this.dialog.dismiss();
    }
}

/*
 * Handler that turns message codes into record actions: 1 shows the request_failed toast, 2 passes
 * a FundDataMessage to the record and 3 passes an AppointNoticeResult. Any other code is ignored,
 * and msg.obj must have the type its code expects or the cast throws ClassCastException.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordMessageHandler extends Handler
{
    final GuoJinRzrqWeituoRecord record;

    public RecordMessageHandler(GuoJinRzrqWeituoRecord record)
    {
        super();
        this.record = record;
    }

    @Override
    public void handleMessage(Message msg)
    {
        switch (msg.what)
        {
            case 1:
                ToastMaker.makeText(record.getContext(),
                        record.getContext().getResources().getString(R.string.request_failed), 4000, 1)
                        .show();
                break;
            case 2:
                GuoJinRzrqWeituoRecord.handleFundData(record, (FundDataMessage) msg.obj);
                break;
            case 3:
                GuoJinRzrqWeituoRecord.handleNoticeResult(record, (AppointNoticeResult) msg.obj);
            default:
        }
    }
}

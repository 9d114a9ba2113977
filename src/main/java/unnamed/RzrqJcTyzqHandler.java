/*
 * Handles messages for a RzrqJcTyzq screen by their what code. Message 1 shows a request-failed
 * toast. Message 2 loads table data into tableModel and then calls initAgmNumList. Message 4 fills
 * the screen from a chosen RzrqJcTyzqListItem, message 5 opens a notice dialog with a title and
 * content, and message 6 clears the data.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.rzrq.RzrqJcTyzq;

public class RzrqJcTyzqHandler extends Handler {
    final RzrqJcTyzq tyzq;

    public RzrqJcTyzqHandler(final RzrqJcTyzq tyzq) {
        this.tyzq = tyzq;
    }

    public void handleMessage(final Message message) {
        switch (message.what) {
            case 1: {
                ToastMaker.makeText(this.tyzq.getContext(), this.tyzq.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
                break;
            }
            case 2: {
                // Messages 2, 4 and 5 check the payload type first, so a message with the wrong
                // obj is dropped without effect.
                if (message.obj instanceof FundDataMessage) {
                    this.tyzq.handleTableDataReply((FundDataMessage) message.obj, this.tyzq.tableModel);
                    // Called only after handleTableDataReply has run on tableModel, so it works
                    // with the reply just loaded.
                    this.tyzq.initAgmNumList();
                    break;
                }
                break;
            }
            case 4: {
                if (message.obj instanceof RzrqJcTyzqListItem) {
                    this.tyzq.setValueFromList((RzrqJcTyzqListItem) message.obj);
                    break;
                }
                break;
            }
            case 5: {
                if (message.obj instanceof AppointNoticeResult) {
                    final String title = ((AppointNoticeResult) message.obj).getTitle();
                    final String content = ((AppointNoticeResult) message.obj).getContent();
                    this.tyzq.showNoticeDialog(title, content);
                    break;
                }
                break;
            }
            case 6: {
                // Message 6 needs no payload. Any code not listed, such as 3, falls through the
                // switch and is ignored.
                this.tyzq.clearData();
                break;
            }
        }
    }
}

/*
 * Handler that routes messages for an hbJJjjsh screen by their what value. A 4 passes a query
 * result on, a 6 shows a failure toast, and a 7 clears the form and sends a further request.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class MessageHandler extends Handler
{
    final hbJJjjsh owner;
    
    public MessageHandler(final hbJJjjsh owner) {
        this.owner = owner;
    }
    
    public void handleMessage(final Message message) {
        switch (message.what) {
            case 4: {
                // A message 4 that carries any other type of object is dropped without notice.
                if (message.obj instanceof AppointQueryResult) {
                    hbJJjjsh.handleQueryResult(this.owner, (AppointQueryResult)message.obj);
                    break;
                }
                break;
            }
            case 6: {
                // This case shows the request_failed string. Any what value other than 4, 6 or 7
                // is ignored.
                ToastMaker.makeText(this.owner.getContext(), this.owner.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
                break;
            }
            case 7: {
                // The code, amount, available-amount and product-name fields are emptied before
                // the request goes out.
                hbJJjjsh.getCodeInput(this.owner).setText((CharSequence)"");
                hbJJjjsh.getAmountInput(this.owner).setText((CharSequence)"");
                hbJJjjsh.getAvailableAmountView(this.owner).setText((CharSequence)"");
                hbJJjjsh.getProductNameView(this.owner).setText((CharSequence)"");
                AppManager.sendRequest(2679, 20404, hbJJjjsh.getInstanceId(this.owner), null);
                break;
            }
        }
    }
}

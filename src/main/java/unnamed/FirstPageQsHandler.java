/*
 * Handles messages for a FirstPageQS. what 0 calls onUpdate; what 1 shows the Bitmap in msg.obj
 * and marks the image as shown; what 2 sets the shown flag from arg1, where 0 hides and any other
 * value shows. Other what values are ignored.
 */
package unnamed;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.FirstPageQS;

public class FirstPageQsHandler extends Handler {
    final FirstPageQS owner;

    /**
     * Built with the no-argument Handler constructor, so messages run on the looper of the thread
     * that creates this handler.
     */
    public FirstPageQsHandler(FirstPageQS firstPageQS) {
        this.owner = firstPageQS;
    }

    @Override
    public void handleMessage(Message msg) {
        Bitmap bitmap;
        switch (msg.what) {
            case 0:
                FirstPageQS.onUpdate(owner);
                break;
            case 1:
                // msg.obj must hold a Bitmap, or the cast throws ClassCastException.
                bitmap = (Bitmap) msg.obj;
                FirstPageQS.getImageView(owner).setImageBitmap(bitmap);
                FirstPageQS.setImageShown(owner, true);
                break;
            case 2:
                switch (msg.arg1) {
                    case 0:
                        FirstPageQS.setImageShown(owner, false);
                        break;
                    default:
                        FirstPageQS.setImageShown(owner, true);
                        break;
                }
            default:
                break;
        }
    }

}

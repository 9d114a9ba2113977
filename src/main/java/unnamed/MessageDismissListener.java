/*
 * Takes no action when the message closes, leaving the focus wherever the click listener put it.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * A failed check's message closing: the field it named keeps the focus, so nothing is undone.
 */
public class MessageDismissListener implements DialogInterface.OnDismissListener {

    final XinSBTransaction transaction;

    public MessageDismissListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * A dismissal by the back key or an outside touch therefore moves no focus.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
    }
}

/*
 * Requests focus for the given view when run, so posting it lets the current event finish before
 * the focus moves.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;

/**
 * Gives an input field the focus once the event that chose it is over.
 */
public class InputFocusRunnable implements Runnable {

    final XinSBTransaction owner;
    final View view;

    public InputFocusRunnable(XinSBTransaction owner, View view) {
        this.owner = owner;
        this.view = view;
    }

    @Override
    public void run() {
        view.requestFocus();
    }
}

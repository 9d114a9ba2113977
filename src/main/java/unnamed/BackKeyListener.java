/*
 * Routes the back key on a view to XinSBYXDCX.handleBackKey for its owner and leaves every other
 * key unconsumed.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evtanix.android.weituo.component.xsb.XinSBYXDCX;

public class BackKeyListener implements View.OnKeyListener {
    final XinSBYXDCX owner;

    public BackKeyListener(XinSBYXDCX owner) {
        this.owner = owner;
    }

    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return XinSBYXDCX.handleBackKey(this.owner);
        }
        // Returning false lets keys other than back reach their normal handling.
        return false;
    }
}

/*
 * Key listener for a FirstPageNaviBar that consumes nothing: returning false leaves every key
 * event to the view's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evtanix.android.component.FirstPageNaviBar;

public class NaviBarKeyListener implements View.OnKeyListener {
    final FirstPageNaviBar bar;

    public NaviBarKeyListener(FirstPageNaviBar firstPageNaviBar) {
        this.bar = firstPageNaviBar;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return false;
    }

}

/*
 * Key listener for a FirstPageNaviBarQS that consumes nothing: returning false leaves every key
 * event to the view's default handling.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

import com.evtanix.android.component.FirstPageNaviBarQS;

public class NaviBarQsKeyListener implements View.OnKeyListener {
    final FirstPageNaviBarQS naviBar;

    public NaviBarQsKeyListener(FirstPageNaviBarQS naviBarQS) {
        this.naviBar = naviBarQS;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        return false;
    }

}

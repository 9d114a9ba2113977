/*
 * Touch listener that hides the page's float view while a finger moves (action 2, ACTION_MOVE) and
 * shows it again on lift (action 1, ACTION_UP), leaving other actions alone. It returns false, so
 * the touched view still handles the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.MyTradeCaptialPage;

public class PageTouchVisibilityListener implements View.OnTouchListener {
    final MyTradeCaptialPage page;

    public PageTouchVisibilityListener(MyTradeCaptialPage mtcp) {
        this.page = mtcp;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case 1:
                MyTradeCaptialPage.getFloatView(this.page).setVisibility(View.VISIBLE);
                break;
            case 2:
                MyTradeCaptialPage.getFloatView(this.page).setVisibility(View.INVISIBLE);
                break;
        }
        return false;
    }
}

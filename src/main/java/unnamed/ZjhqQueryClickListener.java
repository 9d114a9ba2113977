/*
 * Click handler that builds a fresh request on each click and dispatches it through AppManager.
 * The host is stored but never read.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZxZjhq;

public class ZjhqQueryClickListener implements View.OnClickListener {

    final RzrqZxZjhq host;

    public ZjhqQueryClickListener(RzrqZxZjhq host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {

        // Every click sends request 3143, carrying event data 5 and 3143, through AppManager.
        RequestMessage request = new RequestMessage(0, 3143);
        request.setParam(new EventData(5, 3143));

        // A new RequestMessage is made for each click, so no request object is shared between
        // clicks.
        AppManager.dispatch(request);
    }
}

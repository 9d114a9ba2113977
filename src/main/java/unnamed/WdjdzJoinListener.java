/*
 * Handles the join button shown when no product state exists; it dispatches through AppManager a
 * RequestMessage built from 0 and 5001.
 */
package unnamed;

import android.view.View;

class WdjdzJoinListener implements View.OnClickListener {
    final WdjdzListAdapter adapter;

    WdjdzJoinListener(WdjdzListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        RequestMessage m = new RequestMessage(0, 5001);
        AppManager.dispatch(m);

    }

}

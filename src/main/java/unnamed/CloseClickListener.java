/*
 * Any click on the view it is set on finishes the activity given at construction, whichever view
 * was clicked.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

/**
 * Closes the page it is on.
 */
public class CloseClickListener implements View.OnClickListener {

    private final Activity activity;

    public CloseClickListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}

/*
 * Runnable that shows a long toast with the data_error resource string in the KFSJJmx owner's
 * context.
 */
package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxToastRunnable implements Runnable {

    public JmxToastRunnable(KFSJJmx kfsjjmx) {
        owner = kfsjjmx;
    }

    public void run() {
        CharSequence text = owner.getResources().getString(
                R.string.data_error);
        Toast.makeText(owner.getContext(), text, Toast.LENGTH_LONG).show();
    }

    final KFSJJmx owner;
}

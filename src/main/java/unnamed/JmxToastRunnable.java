package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxToastRunnable implements Runnable {

    public JmxToastRunnable(KFSJJmx kfsjjmx) {
        owner = kfsjjmx;
    }

    /**
     * Loads the message from the owner's resources before toasting. It must run on the UI thread.
     */
    public void run() {
        CharSequence charsequence = owner.getResources().getString(
                0x7f090377);
        Toast.makeText(owner.getContext(), charsequence, Toast.LENGTH_LONG).show();
    }

    final KFSJJmx owner;
}

package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

/**
 * Runnable that shows the owner's stored toast message, with duration 4000.
 */
public class ShowToastTask implements Runnable
{
    final hbJJjjsh owner;
    
    public ShowToastTask(final hbJJjjsh owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.owner.getContext(), hbJJjjsh.getToastMessage(this.owner), 4000).show();
    }
}

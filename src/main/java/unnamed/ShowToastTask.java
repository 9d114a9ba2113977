package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

/**
 * Runnable that shows the owner's stored toast message, as a long toast.
 */
public class ShowToastTask implements Runnable
{
    final hbJJjjsh owner;
    
    public ShowToastTask(final hbJJjjsh owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.owner.getContext(), hbJJjjsh.getToastMessage(this.owner), Toast.LENGTH_LONG).show();
    }
}

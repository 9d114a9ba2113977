package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;

/**
 * Shows a fixed error text from the owner's resources in a long toast.
 */
public class ProductErrorToastTask implements Runnable
{
    final JhlcProductCheDan owner;
    
    public ProductErrorToastTask(final JhlcProductCheDan owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.owner.getContext(), this.owner.getResources().getString(R.string.data_error), Toast.LENGTH_LONG).show();
    }
}

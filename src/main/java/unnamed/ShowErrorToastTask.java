package unnamed;

import android.widget.Toast;

import com.evtanix.android.weituo.component.jhlc.JhlcCashContractMaintain;

/**
 * Shows a fixed error text from the owner's resources in a long toast.
 */
public class ShowErrorToastTask implements Runnable
{
    final JhlcCashContractMaintain owner;
    
    public ShowErrorToastTask(final JhlcCashContractMaintain owner) {
        this.owner = owner;
    }
    
    @Override
    public void run() {
        Toast.makeText(this.owner.getContext(), this.owner.getResources().getString(R.string.data_error), Toast.LENGTH_LONG).show();
    }
}

/*
 * Dialog button handler that closes the dialog without sending anything. The owner reference is
 * held but not consulted.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;

public class ProductDismissListener implements DialogInterface.OnClickListener
{
    final JhlcProductCheDan owner;
    
    public ProductDismissListener(final JhlcProductCheDan owner) {
        this.owner = owner;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}

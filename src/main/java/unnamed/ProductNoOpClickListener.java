/*
 * Dialog button handler with an empty click body, so pressing the button runs no code here.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;

public class ProductNoOpClickListener implements DialogInterface.OnClickListener
{
    final JhlcProductCheDan owner;
    
    public ProductNoOpClickListener(final JhlcProductCheDan owner) {
        this.owner = owner;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
    }
}

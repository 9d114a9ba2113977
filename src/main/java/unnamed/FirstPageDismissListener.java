/*
 * Dialog button handler that only dismisses the dialog. The page it keeps is not touched.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcFirstPage;

public class FirstPageDismissListener implements DialogInterface.OnClickListener
{
    final JhlcFirstPage page;
    
    public FirstPageDismissListener(final JhlcFirstPage page) {
        this.page = page;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        dialog.dismiss();
    }
}

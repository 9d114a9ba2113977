/*
 * Dialog button handler for a JhlcProductCheDan withdrawal. On click it builds the request body
 * from the stored account, security code, price and quantity. It sends the body with the owner's
 * frame id, the page id for the withdraw type and the owner's instance id, then dismisses the
 * dialog.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.jhlc.JhlcProductCheDan;

public class ProductConfirmListener implements DialogInterface.OnClickListener
{
    final JhlcProductCheDan owner;
    final String accountNo;
    final String securityCode;
    final String price;
    final String quantity;
    
    public ProductConfirmListener(final JhlcProductCheDan owner, final String accountNo, final String securityCode, final String price, final String quantity) {
        this.owner = owner;
        this.accountNo = accountNo;
        this.securityCode = securityCode;
        this.price = price;
        this.quantity = quantity;
    }
    
    public void onClick(final DialogInterface dialog, final int which) {
        AppManager.sendRequest(JhlcProductCheDan.getFrameId(this.owner), JhlcProductCheDan.getPageId(this.owner, JhlcProductCheDan.getWithdrawType()), JhlcProductCheDan.getInstanceId(this.owner), JhlcProductCheDan.buildWithdrawRequest(this.owner, this.accountNo, this.securityCode, this.price, this.quantity));
        dialog.dismiss();
    }
}

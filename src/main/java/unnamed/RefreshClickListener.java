/*
 * On a tap it requests the page's data again, then reads the code input and, if the page accepts
 * the text as its kind of stock code, selects that stock.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.evtanix.android.weituo.component.xsb.XinSBTransaction;
import com.evtanix.plat.android.R;

/**
 * The NEEQ order page's refresh: the holdings again, and the typed stock's order data.
 */
public class RefreshClickListener implements View.OnClickListener {

    final XinSBTransaction transaction;

    public RefreshClickListener(XinSBTransaction transaction) {
        this.transaction = transaction;
    }

    @Override
    public void onClick(View v) {
        transaction.request();
        String code = ((EditText) transaction.findViewById(R.id.code_in)).getText().toString();
        if (transaction.isXinSBStockCode(code)) {
            // This StockInfo carries only the code; its name is null.
            transaction.notifySelectStock(new StockInfo(null, code));
        }
    }
}

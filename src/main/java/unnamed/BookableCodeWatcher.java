/*
 * Acts only after an edit is complete, and passes the field's text to the bookable securities page
 * each time the text is not empty.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

/**
 * The bookable securities' code field: each change lists the codes beginning with the digits.
 */
public class BookableCodeWatcher implements TextWatcher {

    final RzrqZrtYyjeBookableSecurities page;

    public BookableCodeWatcher(RzrqZrtYyjeBookableSecurities page) {
        this.page = page;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /**
     * The page's need-query flag is set to false before the code is handed over. An emptied field
     * does neither, so clearing it sends nothing to the page.
     */
    @Override
    public void afterTextChanged(Editable s) {
        if (s.length() > 0) {
            RzrqZrtYyjeBookableSecurities.setNeedQuery(page, false);
            RzrqZrtYyjeBookableSecurities.onStockCodeReceived(page, s.toString());
        }
    }
}

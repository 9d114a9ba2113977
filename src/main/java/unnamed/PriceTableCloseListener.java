/*
 * Click listener that holds its dialog; any click on its view dismisses that dialog.
 */
package unnamed;

import android.view.View;

/**
 * The price table dialog's close button.
 */
public class PriceTableCloseListener implements View.OnClickListener {

    final PriceTableDialog dialog;

    public PriceTableCloseListener(PriceTableDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}

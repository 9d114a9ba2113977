/*
 * Writes a price and a rate into the panel's value and rate views. Both use the rise colour unless
 * the price is negative, in which case both use the fall colour. A zero or non-numeric price
 * counts as 0 and keeps the rise colour, and the price text is shown as given.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCapitalYK;

public class QuoteTextUpdateTask implements Runnable {
    final MyTradeCapitalYK panel;
    final String priceText;
    final String rateText;

    public QuoteTextUpdateTask(MyTradeCapitalYK mtc, String price, String rate) {
        this.panel = mtc;
        this.priceText = price;
        this.rateText = rate;
    }

    @Override
    public void run() {
        int color = ThemeUtils.getColor(MyTradeCapitalYK.getThemeContext(this.panel), R.color.rise_color);
        double priceVal = 0.0;
        double rateVal = 0.0;

        if (CapitalDataManager.isNumeric(this.priceText)) {
            priceVal = Double.parseDouble(this.priceText);
        }
        if (CapitalDataManager.isNumeric(this.rateText)) {
            rateVal = Double.parseDouble(this.rateText);
        }

        if (priceVal < 0.0) {
            color = ThemeUtils.getColor(MyTradeCapitalYK.getThemeContext(this.panel), R.color.fall_color);
        }

        if (MyTradeCapitalYK.getValueView(this.panel) != null) {
            MyTradeCapitalYK.getValueView(this.panel).setText(this.priceText);
            MyTradeCapitalYK.getValueView(this.panel).setTextColor(color);
        }

        if (MyTradeCapitalYK.getRateView(this.panel) != null) {
            // The rate shows the parsed double, not the text: "1.5" shows "1.5%", "2" shows
            // "2.0%", and non-numeric text shows "0.0%".
            MyTradeCapitalYK.getRateView(this.panel).setText(rateVal + "%");
            MyTradeCapitalYK.getRateView(this.panel).setTextColor(color);
        }
    }
}

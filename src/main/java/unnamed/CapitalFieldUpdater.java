/*
 * Copies one snapshot of field values into the owner's text views. run walks the id list from
 * MyTradeCaptial.getFieldIds, looks each id up in the map and writes the text to the view matched
 * to that id, showing "--" for a missing value. For id 36629 the value is split into a change part
 * and a rate part, and the rate view is coloured by the sign of the change. Ids with no case are
 * skipped.
 */
package unnamed;

import com.evtanix.android.component.MyTradeCaptial;

import java.util.Hashtable;

public class CapitalFieldUpdater implements Runnable {
    final MyTradeCaptial owner;
    /**
     * Keyed by field id (a boxed Integer) with String values; a non-String value fails the cast in
     * run.
     */
    final Hashtable values;

    public CapitalFieldUpdater(MyTradeCaptial mtc, Hashtable dataMap) {
        this.owner = mtc;
        this.values = dataMap;
    }

    @Override
    public void run() {
        int length = MyTradeCaptial.getFieldIds().length;
        for (int i = 0; i < length; i++) {
            int fieldId = MyTradeCaptial.getFieldIds()[i];
            String value = (String) this.values.get(fieldId);
            if (value == null) {
                value = "--";
            }
            switch (fieldId) {
                case 36625:
                    MyTradeCaptial.getLabelView(this.owner).setText(value);
                    break;
                case 36626:
                    MyTradeCaptial.getAmountView(this.owner).setText(value);
                    break;
                case 36628:
                    MyTradeCaptial.getValueView(this.owner).setText(value);
                    break;
                case 36629:
                    String changeValue;
                    String changeRate;
                    // Without "(" neither part can be found, so both views show "--"; this also
                    // covers the "--" put in for a missing value.
                    if (value.indexOf("(") == -1) {
                        MyTradeCaptial.getChangeView(this.owner).setText("--");
                        MyTradeCaptial.getChangeRateView(this.owner).setText("--");
                    } else {
                        // "12.5(3.2%)" splits into change "12.5" and rate "3.2%": the rate runs
                        // from after the first "(" up to, but not including, the last character.
                        changeValue = value.substring(0, value.indexOf("("));
                        changeRate = value.substring(value.indexOf("(") + 1, value.length() - 1);
                        MyTradeCaptial.getChangeView(this.owner).setText(changeValue);
                        MyTradeCaptial.getChangeRateView(this.owner).setText(changeRate);
                        // A change part that is no number counts as no change.
                        float changeFloat = 0.0f;
                        try {
                            changeFloat = Float.parseFloat(changeValue);
                        } catch (NumberFormatException e) {
                        }
                        if (changeFloat > 0.0f) {
                            MyTradeCaptial.getChangeRateView(this.owner).setTextColor(ThemeUtils.getColor(this.owner.getContext(), R.color.rise_color));
                        } else if (changeFloat < 0.0f) {
                            MyTradeCaptial.getChangeRateView(this.owner).setTextColor(ThemeUtils.getColor(this.owner.getContext(), R.color.fall_color));
                        } else {
                            MyTradeCaptial.getChangeRateView(this.owner).setTextColor(ThemeUtils.getColor(this.owner.getContext(), R.color.text_normal_color));
                        }
                    }
                    break;
            }
        }
    }
}

/*
 * Binds rows of a DdeTableData snapshot to list item views for a GGDdeTable. Each row shows a
 * title from column 55 and a colored value from column 10. It also shows a price text from a
 * column chosen by plainMode and the table's columnId, a change text, and a trend icon. List
 * positions are shifted by headerRows before lookup, and a row outside 0..rowCount-1 falls back to
 * placeholder or emptyText. DdeTableUpdateTask installs new data through setData and then notifies
 * the list.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.GGDdeTable;

public class DdeTableAdapter extends BaseAdapter {
    private DdeTableData data;
    final GGDdeTable table;
    /**
     * When false, getView always shows column 34313 with signed formatting; when true, the column
     * comes from the table's columnId.
     */
    public boolean plainMode = true;
    int defaultColor = Color.WHITE;
    /**
     * Shown as value and price text for rows that have no data.
     */
    String emptyText = "--";
    int rowLayoutId = R.layout.dde_table_item;
    /**
     * Title for rows without data, or whose title cell reads "--"; loaded from resources in the
     * constructor.
     */
    String placeholder;

    public DdeTableAdapter(GGDdeTable ddeTable) {
        this.table = ddeTable;
        this.placeholder = this.table.getResources().getString(R.string.no_value);
    }

    public DdeTableData getData() {
        return this.data;
    }

    public void setData(DdeTableData data) {
        this.data = data;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // A positive totalRows wins; otherwise the count of rows actually held is used. With
        // totalRows 0 and rowCount 12 the list has 12 items; with null data it has none.
        if (this.data != null) {
            int count = this.data.totalRows;
            if (count <= 0) {
                return this.data.rowCount;
            }
            return count;
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return null;
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        String rawValue = null;
        String text;
        String change;
        int fieldId;
        int priceCol;
        int i = 0;
        // Maps a list position to a data row. With 2 header rows, position 5 reads row 3, and
        // positions 0 and 1 give negative rows that render as empty.
        if (this.data != null) {
            if (this.data.headerRows > 0) {
                i = position - this.data.headerRows;
            } else {
                i = position;
            }
        }
        // A recycled row view is reused; rowLayoutId is only inflated when none is given.
        if (convertView == null) {
            convertView = View.inflate(this.table.getContext(), this.rowLayoutId, null);
        }
        TextView title = (TextView) convertView.findViewById(R.id.table_item_name);
        String titleText = this.placeholder;
        if (this.data != null && i >= 0 && i < this.data.rowCount) {
            titleText = this.data.getText(i, 55);
            // getText also returns "--" for an absent column, so both that case and a literal "--"
            // show the placeholder.
            if (titleText.equals("--")) {
                titleText = this.placeholder;
            }
        }
        // Every space is removed from the title, so "A B" shows as "AB".
        if (titleText != null) {
            titleText = titleText.replaceAll(" ", "");
        }
        title.setText(titleText);
        TextView value = (TextView) convertView.findViewById(R.id.table_item_value);
        int color = this.defaultColor;
        if (this.data != null && i >= 0 && i < this.data.rowCount) {
            // Rows without data keep defaultColor, opaque white.
            color = this.data.getColor(i, 10);
        }
        value.setTextColor(color);
        String valueText = this.emptyText;
        if (this.data != null && i >= 0 && i < this.data.rowCount) {
            valueText = this.data.getText(i, 10);
        }
        value.setText(valueText);
        String changeText = "";
        View icon = convertView.findViewById(R.id.table_item_icon_area);
        StringBuffer changeBuffer = new StringBuffer();
        // Rows without data get fieldId 0, which isPriceField rejects, so their icon is flat.
        if (this.data == null || i < 0 || i >= this.data.rowCount) {
            fieldId = 0;
            text = null;
        } else {
            // Non-plain mode always takes column 34313 and runs it through signed formatting.
            if (!this.plainMode) {
                rawValue = this.data.getText(i, 34313);
                changeText = ComponentUtils.formatSignedText(rawValue, changeBuffer);
                text = changeBuffer.toString();
                priceCol = 34313;
            } else {
                // In plain mode, columns 34313 and 10 read their text from column 34370 instead.
                if (isSpecialColumn(this.table.columnId)) {
                    rawValue = this.data.getText(i, 34370);
                    priceCol = 34370;
                } else {
                    rawValue = this.data.getText(i, this.table.columnId);
                    priceCol = this.table.columnId;
                }
                // Price-type columns go through ComponentUtils.formatSignedText, which fills
                // changeBuffer and returns the change text. Other columns only lose one leading
                // sign and show no change text.
                if (isPriceField(priceCol)) {
                    changeText = ComponentUtils.formatSignedText(rawValue, changeBuffer);
                } else {
                    changeBuffer = stripSign(rawValue);
                    changeText = "";
                }
                text = changeBuffer.toString();
            }
            fieldId = priceCol;
        }
        TextView price = (TextView) convertView.findViewById(R.id.table_item_price);
        // A null text, as for rows without data, falls back to emptyText.
        if (text == null) {
            text = this.emptyText;
        }
        price.setText(text);
        TextView changeView = (TextView) convertView.findViewById(R.id.table_item_change);
        if (changeText == null) {
            change = "";
        } else {
            change = changeText;
        }
        changeView.setText(change);
        // The icon uses the same column and raw text as the price, so it follows that value's
        // sign; clicks on it go to the table itself.
        icon.setBackgroundDrawable(this.table.getContext().getResources().getDrawable(getChangeIcon(fieldId, rawValue)));
        icon.setOnClickListener(this.table);
        return convertView;
    }

    /**
     * Only price-type columns can show an up or down icon; any other column gets the flat one.
     */
    public int getChangeIcon(int colId, String text) {
        if (isPriceField(colId)) {
            return getTrendIcon(text);
        }
        return R.drawable.trend_flat;
    }

    /**
     * Drops a trailing percent part, parses the text as a float and compares it with ±1e-7, so
     * tiny values count as zero. "2.5%" becomes 2.5 and gives trend_up; "-0.00000001" gives flat;
     * null or unparsable text gives flat.
     */
    public int getTrendIcon(String text) {
        int iconId = R.drawable.trend_flat;
        if (text != null) {
            try {
                if (text.endsWith("%")) {
                    text = text.split("%")[0];
                }
                float v = Float.parseFloat(text);
                if (v > 1.0E-7f) {
                    iconId = R.drawable.trend_up;
                } else if (v < -1.0E-7f) {
                    iconId = R.drawable.trend_down;
                }
            } catch (Throwable th) {
            }
        }
        return iconId;
    }

    /**
     * Removes one leading + or -, so "-3.2" becomes "3.2". Null gives an empty buffer, and on any
     * failure the untouched text is kept.
     */
    private StringBuffer stripSign(String text) {
        StringBuffer buffer = new StringBuffer();
        buffer.setLength(0);
        if (text != null) {
            try {
                if (text.startsWith("+") || text.startsWith("-")) {
                    buffer.append(text.substring(1));
                } else {
                    buffer.append(text);
                }
            } catch (Throwable th) {
                buffer.setLength(0);
                buffer.append(text);
            }
        }
        return buffer;
    }

    /**
     * Fixed set of column ids treated as signed fields, used for both text formatting and the
     * trend icon.
     */
    public boolean isPriceField(int colId) {
        return colId == 48 || colId == 49 || colId == 34311 || colId == 34818 || colId == 34821 || colId == 34387 || colId == 34313 || colId == 34370 || colId == 34371 || colId == 34372 || colId == 3240 || colId == 3241 || colId == 3243 || colId == 3244 || colId == 34379 || colId == 34376 || colId == 550043 || colId == 3252;
    }

    /**
     * In plain mode these columns have their text read from column 34370.
     */
    private boolean isSpecialColumn(int colId) {
        return colId == 34313 || colId == 10;
    }
}

/*
 * Fills a StockIndexFuturesTable list from a StockIndexFuturesData snapshot. Position 1 is a
 * header that cannot be selected, and its change-column label follows showFall. Every other
 * position maps to a data row and shows a name, a colored and formatted price, a change value
 * split by ComponentUtils.splitValue, and a trend icon. StockIndexFuturesRefresher installs data
 * with setData and then calls notifyDataSetChanged.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.StockIndexFuturesTable;
import com.evtanix.android.component.TableHeader;

public class StockIndexFuturesAdapter extends BaseAdapter {

    /**
     * Text color for rows that have no data behind them.
     */
    int defaultColor = Color.WHITE;
    /**
     * True reads the getRiseId column and shows the second header label; false reads
     * getRiseRateId.
     */
    public boolean showFall;
    String emptyText = "--";
    private StockIndexFuturesData data;
    int itemLayoutId = R.layout.dde_table_item;
    final StockIndexFuturesTable table;
    /**
     * Name shown for rows without data, read once from R.string.no_value.
     */
    String placeholder;

    public StockIndexFuturesAdapter(StockIndexFuturesTable table) {
        this.table = table;
        this.placeholder = table.getResources().getString(R.string.no_value);
    }

    /**
     * Does not notify the list; the caller must call notifyDataSetChanged afterwards.
     */
    public void setData(StockIndexFuturesData data) {
        this.data = data;
    }

    public StockIndexFuturesData getData() {
        return this.data;
    }

    public boolean isEnabled(int position) {
        // Position 1 holds the header, so it cannot be selected or clicked.
        if (position == 1)
        {
            return false;
        }

        return true;
    }

    public int getCount() {
        int count = 0;
        if (data != null) {
            // A positive totalCount wins; otherwise rowCount is used, and with no data the list is
            // empty.
            count = data.totalCount;
            if (count <= 0) {
                count = data.rowCount;
            }
        }

        return count;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent){
        View view = convertView;
        // The header is inflated anew on every call instead of reusing convertView.
        if (position == 1)
        {
            // Row 1 is the column header
            view = View.inflate(table.getContext(), R.layout.stock_index_futures_header, null);
            TextView text = (TextView)view.findViewById(R.id.futures_change_header);
            if (!this.showFall)
            {
                text.setText("涨幅");
            }
            else
            {
                text.setText("涨跌");
            }

        }
        else
        {
            int row = 0;
            String rowStr = "--";
            String cellStr = this.emptyText;
            int color = this.defaultColor;
            if (data != null) {
                // A positive headOffset shifts positions down so data starts after the leading
                // rows; zero or a negative offset means no shift.
                if (data.headOffset > 0) {
                    row = position - data.headOffset;
                } else {
                    row = position;
                }
            }

            // Rows past 1 step back by one to skip the header slot. With headOffset 0, position 0
            // shows data row 0, position 2 shows row 1 and position 3 shows row 2.
            if (row > 1)
            {
                row--;
            }

            if (view == null) {
                view = View.inflate(this.table.getContext(), this.itemLayoutId, null);
            }

            // A recycled TableHeader is discarded and a fresh item row is inflated, so the
            // findViewById lookups below find the item layout's views.
            if ((view instanceof TableHeader)) {
                view = View.inflate(this.table.getContext(), this.itemLayoutId, null);
            }

            TextView tv = (TextView)view.findViewById(R.id.table_item_name);
            // Rows outside the data, such as leading offset rows, keep this placeholder.
            rowStr = this.placeholder;
            if (this.data != null) {
                if ((row >= 0) && (row < this.data.rowCount))
                    rowStr = this.data.getCellText(row, this.table.getNameId());
            }
            if (rowStr != null) {
                // Removes every ASCII space, including those between words.
                rowStr = rowStr.replaceAll(" ", "");
            }
            tv.setText(rowStr);
            tv = (TextView)view.findViewById(R.id.table_item_value);
            if (this.data != null) {
                if ((row >= 0) && (row < this.data.rowCount))
                {
                    // Outside the data range, the color stays at defaultColor, opaque white.
                    color = this.data.getCellColor(row, this.table.getPriceId());
                }
            }
            tv.setTextColor(color);

            if (this.data != null)
            {
                if ((row >= 0) && (row < this.data.rowCount))
                {
                    cellStr = this.data.getCellText(row, this.table.getPriceId());

                    // The price text passes through the table's formatter for the price field
                    // before display.
                    cellStr = this.table.formatValue(cellStr, this.table.getPriceId());
                }
            }
            tv.setText(cellStr);

            StringBuffer sb = new StringBuffer();
            String diff = null;
            String diffColor = null;
            String rawValue = null;
            if (data != null) {
                if ((row >= 0) && (row < this.data.rowCount))
                {
                    // Both change columns are formatted, then split. The returned part goes to the
                    // change view, and the part left in sb goes to the price view.
                    if (!this.showFall)
                    {
                        rawValue = this.data.getCellText(row, this.table.getRiseRateId());

                        rawValue = this.table.formatValue(rawValue, this.table.getRiseRateId());
                        diff = ComponentUtils.splitValue(rawValue, sb);
                        diffColor = sb.toString();
                    }
                    else
                    {
                        rawValue = this.data.getCellText(row, this.table.getRiseId());

                        rawValue = this.table.formatValue(rawValue, this.table.getRiseId());
                        diff = ComponentUtils.splitValue(rawValue, sb);
                        diffColor = sb.toString();
                    }

                }

            }

            tv = (TextView)view.findViewById(R.id.table_item_price);
            // Without data, the price view shows emptyText and the change view an empty string.
            String diffStr = this.emptyText;
            if (diffColor != null) {
                diffStr = diffColor;
            }
            tv.setText(diffStr);

            tv = (TextView)view.findViewById(R.id.table_item_change);
            diffStr = "";
            if (diff != null) {
                diffStr = diff;
            }
            tv.setText(diffStr);

            View imageView = view.findViewById(R.id.table_item_icon_area);
            Resources res = this.table.getContext().getResources();
            // The icon comes from the same formatted change value, so it agrees with the shown
            // column.
            int drawable = getTrendIconId(rawValue);
            imageView.setBackgroundDrawable(res.getDrawable(drawable));
            // Clicks on the icon area go to the table, which acts as the listener.
            imageView.setOnClickListener(this.table);
        }

        return view;
    }

    // Chooses the up, down or flat background for a value, with or without a trailing "%"
    private int getTrendIconId(String text) {
        // Null, non-numeric and near-zero values keep the flat icon.
        int iconId = R.drawable.trend_flat;

        if (text != null) {
            try {
                // A trailing "%" is stripped before parsing. "1.25%" gives trend_up, "-0.5" gives
                // trend_down, and "--" throws, which is caught, leaving trend_flat.
                float value = Float.parseFloat((text != null) && (text.endsWith("%")) ? text.split("%")[0] : text);
                // Values within 1e-7 of zero count as flat.
                if (value > 1.0E-007F)
                {
                    iconId = R.drawable.trend_up;
                }
                else if (value < -1.0E-007F)
                {
                    iconId = R.drawable.trend_down;
                }
            } catch (Throwable e) {}
        }

        return iconId;
    }
}

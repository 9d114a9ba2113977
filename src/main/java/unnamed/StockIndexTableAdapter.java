/*
 * Fills a StockIndexTable list from a StockIndexTableData snapshot, one data row per position
 * after headOffset. Each row shows a name, a value colored from its cell, a change value split
 * into two views, a trend icon whose clicks go to the table, and an optional stock icon looked up
 * by resource name. Cells are read by fixed field ids. Unlike StockIndexFuturesAdapter, no
 * position is a header and values are shown without formatting.
 */
package unnamed;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.StockIndexTable;

public class StockIndexTableAdapter extends BaseAdapter {

    /**
     * Value color for rows outside the data.
     */
    int defaultColor = Color.WHITE;
    /**
     * True reads field 34821 for the change columns; false reads field 34818.
     */
    public boolean showFall;
    String emptyText = "--";
    private StockIndexTableData data;
    int itemLayoutId = R.layout.stock_index_table_item;
    final StockIndexTable table;
    String placeholder;

    public StockIndexTableAdapter(StockIndexTable table) {
        this.table = table;
        this.placeholder = table.getResources().getString(R.string.no_value);
    }

    public StockIndexTableData getData() {
        return this.data;
    }

    /**
     * Does not redraw; StockIndexTableUpdater calls notifyDataSetChanged after this.
     */
    public void setData(StockIndexTableData data) {
        this.data = data;
    }

    public int getCount() {
        int count = 0;
        if (data != null) {
            // A positive totalCount wins; otherwise rowCount is used.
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

    public View getView(int position , View convertView, ViewGroup parent) {
        View view = null;

        int row = 0;
        String rowStr = "--";
        String cellStr = "--";
        int color = this.defaultColor;
        if (data != null) {
            // With headOffset 1, position 0 maps to row -1 and shows placeholders, and position 1
            // maps to data row 0.
            if (data.headOffset > 0) {
                row = position - data.headOffset;
            } else {
                row = position;
            }
        }

        // Recycled rows are reused as they are, since every position uses the same item layout.
        if (convertView == null) {
            view = View.inflate(table.getContext(), itemLayoutId, null);
        } else {
            view = convertView;
        }

        TextView tv = (TextView)view.findViewById(R.id.table_item_name);
        // Rows outside the data keep this placeholder name.
        rowStr = this.placeholder;
        if (data != null)
        {
            if ((row >= 0) && (row < data.rowCount))
            {
                rowStr = data.getCellText(row, 55);
            }
        }
        if (rowStr != null) {
            // Removes every ASCII space from the name.
            rowStr = rowStr.replaceAll(" ", "");
        }
        tv.setText(rowStr);
        tv = (TextView)view.findViewById(R.id.table_item_value);
        if (data != null) {
            if ((row >= 0) && (row < data.rowCount)) {
                // Outside the data range, the color stays at defaultColor, opaque white.
                color = data.getCellColor(row, 10);
            }
        }
        tv.setTextColor(color);
        // Values for rows without data show emptyText.
        cellStr = this.emptyText;
        if (data != null) {
            if ((row >= 0) && (row < data.rowCount)) {
                cellStr = data.getCellText(row, 10);
            }
        }
        tv.setText(cellStr);

        StringBuffer sb = new StringBuffer();
        String diff = null;
        String diffColor = null;
        String rawValue = null;
        if (data != null) {
            if ((row >= 0) && (row < data.rowCount)) {
                if (!showFall) {
                    rawValue = data.getCellText(row, 34818);
                    // ComponentUtils.splitValue returns the part shown in the change view and
                    // leaves the part for the price view in sb.
                    diff = ComponentUtils.splitValue(rawValue, sb);
                    diffColor = sb.toString();
                } else {
                    rawValue = data.getCellText(row, 34821);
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
        Resources res = table.getContext().getResources();
        // The trend icon uses the raw, unformatted change text.
        int drawable = getTrendIconId(rawValue);
        imageView.setBackgroundDrawable(res.getDrawable(drawable));
        imageView.setOnClickListener(this.table);

        // Show the stock's icon, falling back to a default one for its code prefix
        String flag = data.getCellText(row, 34338);
        // getCellText gives "--" for rows outside the data, so those rows hide the icon.
        ImageView iconView = (ImageView)view.findViewById(R.id.table_item_icon);
        if ((flag != null) && (!flag.equals("--")))
        {
            String code = data.getCellText(row, 4);
            String defName = "stock_icon_" + AppManager.getCodePrefix(code);
            // The id found from the code's prefix, with ResourceLookup.defaultId as its own
            // fallback, becomes the fallback for the lookup by the full code.
            int defId = ResourceLookup.getResourceId(defName, ResourceLookup.defaultId);
            String iconStr = "stock_icon_" + code;
            int iconId = ResourceLookup.getResourceId(iconStr, defId);
            iconView.setImageResource(iconId);
            iconView.setVisibility(View.VISIBLE);
        }
        else
        {
            // GONE, so the hidden icon takes no space in the row.
            iconView.setVisibility(View.GONE);
        }

        return view;
    }

    // Chooses the up, down or flat background for a value, with or without a trailing "%"
    private int getTrendIconId(String text) {
        // Null, non-numeric and near-zero values keep the flat icon.
        int iconId = R.drawable.trend_flat;

        if (text != null) {
            try {
                // "2.5%" parses as 2.5 and gives trend_up, while "--" throws, which is caught,
                // leaving trend_flat.
                float value = Float.parseFloat((text != null) && (text.endsWith("%")) ? text.split("%")[0] : text);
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

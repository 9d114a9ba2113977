/*
 * Adapter over the history query's parsed rows. Texts and values are fetched from the query on
 * every call, so new data shows once the list refreshes.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;
import com.evtanix.plat.android.R;

/**
 * The history rows: time, name and code, and the side with amount and price, coloured by side.
 * Cells come by the page's column order: 2103 name, 2141 time, 2129 amount, 0, 2128 price,
 * 2117 sum, 2109 side, 2131 contract, 2102 code.
 */
public class HistoryAdapter extends BaseAdapter {

    final WeituoHistoryQuery query;

    public HistoryAdapter(WeituoHistoryQuery query) {
        this.query = query;
    }

    @Override
    public int getCount() {
        return WeituoHistoryQuery.getTexts(query).length;
    }

    @Override
    public Object getItem(int position) {
        return WeituoHistoryQuery.getTexts(query)[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A given row is reused. The inflated layout must contain the three TextView ids used
        // below.
        View row = convertView != null ? convertView
                : LayoutInflater.from(parent.getContext()).inflate(R.layout.weituo_history_row, parent, false);
        String[] texts = WeituoHistoryQuery.getTexts(query)[position];
        // Only value column 6, the side, sets the colour, mapped to a theme colour by
        // ComponentUtils.getThemeColor.
        int color = ComponentUtils.getThemeColor(WeituoHistoryQuery.getValues(query)[position][6], parent.getContext());
        ((TextView) row.findViewById(R.id.wt_history_row_time_tv)).setText(texts[1]);
        ((TextView) row.findViewById(R.id.wt_history_row_code_name_tv)).setText(texts[0] + "\n" + texts[8]);
        TextView option = (TextView) row.findViewById(R.id.wt_history_row_option_tv);
        // Indexes follow the column order above: 6 side, 2 amount, 4 price. Side "Buy", amount
        // "100" and price "9.50" show as "Buy 100" over "9.50".
        option.setText(texts[6] + " " + texts[2] + "\n" + texts[4]);
        option.setTextColor(color);
        return row;
    }
}

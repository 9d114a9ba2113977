/*
 * List adapter over a GgTableData set through setData. Each row is a single plain TextView holding
 * three cells joined by two spaces.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.BankuaiGGTable;

/**
 * A sector's constituents as rows: name, price and change rate in the change's colour.
 */
public class GgTableAdapter extends BaseAdapter {

    final BankuaiGGTable table;
    private GgTableData data;

    public GgTableAdapter(BankuaiGGTable table) {
        this.table = table;
    }

    public GgTableData getData() {
        return data;
    }

    /**
     * setData does not call notifyDataSetChanged, so the caller must do so before the list shows
     * the new rows.
     */
    public void setData(GgTableData data) {
        this.data = data;
    }

    @Override
    public int getCount() {
        // Until data is set the list is empty, so getView is not asked for rows of null data.
        return data == null ? 0 : data.rowCount;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(table.getContext());
        row.setPadding(16, 16, 16, 16);
        // Cells are read by column ids 55, 10 and 34818, in that order. The text colour comes only
        // from the 34818 cell.
        row.setText(data.getCellText(position, 55) + "  " + data.getCellText(position, 10) + "  " + data.getCellText(position, 34818));
        row.setTextColor(data.getCellColor(position, 34818));
        return row;
    }
}

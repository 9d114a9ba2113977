/*
 * Adapts a raw list of SalesDepartmentItem to list rows. getView reuses or inflates a row and
 * fills four text views from the item at its position. SalesDepartmentHandler reads the shown list
 * through getData when a next page arrives; setData and clear replace the list.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.SalesDepartmentListActivity;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The branch list's rows: name, address, distance and phone.
 */
public class SalesDepartmentAdapter extends BaseAdapter {

    final SalesDepartmentListActivity activity;
    private List data;

    public SalesDepartmentAdapter(SalesDepartmentListActivity activity, List data) {
        this.activity = activity;
        // A null list becomes empty, so getCount returns 0 instead of failing.
        this.data = data == null ? new ArrayList() : data;
    }

    public List getData() {
        return data;
    }

    public void setData(List data) {
        // Callers pass a non-null list and notify the change themselves, since this neither
        // replaces null nor redraws.
        this.data = data;
    }

    public void clear() {
        data = new ArrayList();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : LayoutInflater.from(activity).inflate(R.layout.sales_department_item, parent, false);
        // The item must be a SalesDepartmentItem. Below, phones are joined by two spaces, and a
        // null array shows an empty text.
        SalesDepartmentItem item = (SalesDepartmentItem) data.get(position);
        ((TextView) row.findViewById(R.id.department_title)).setText(item.getTitle());
        ((TextView) row.findViewById(R.id.department_address)).setText(item.getAddress());
        ((TextView) row.findViewById(R.id.department_distance)).setText(item.getDistance());
        ((TextView) row.findViewById(R.id.department_tel)).setText(item.getTels() == null ? "" : String.join("  ", item.getTels()));
        return row;
    }
}

/*
 * Feeds a StockCJMX list with rows drawn by CJMXTextView. Each row is a pair of maps, one for
 * values and one for color codes, keyed by the string form of each id in StockCJMX.getDataIds().
 * getView turns each pair into parallel arrays in that id order. StockCjmxHandler passes new
 * snapshot lists in through updateData, and the adapter copies them into its own lists before
 * notifying.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.component.CJMXTextView;
import com.evtanix.android.component.StockCJMX;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class StockCjmxAdapter extends BaseAdapter {

    final StockCJMX owner;
    /**
     * Parallel lists: entry i of values and entry i of colors describe the same row, each as a Map
     * from id string to text or color code.
     */
    private List values = new ArrayList();
    private List colors = new ArrayList();

    public StockCjmxAdapter(StockCJMX owner) {
        this.owner = owner;
    }

    /**
     * Static entry point, so callers outside the class can reach the private setData.
     */
    public static void updateData(StockCjmxAdapter adapter, List list1 , List list2) {
        adapter.setData(list1, list2);
    }

    public List getValues() {
        return this.values;
    }

    private void setData(List list1, List list2) {
        this.values.clear();
        this.colors.clear();

        // Both lists are refilled only if both inputs are non-null; if either is null, the adapter
        // ends up empty.
        if (list1 != null && list2 != null) {
            this.colors.addAll(list2);
            this.values.addAll(list1);
        }

        notifyDataSetChanged();
    }

    public int getCount() {
        // The row count follows values alone; getView checks the size of colors separately.
        return values != null ? values.size() : 0;
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return i;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;

        if (convertView == null) {
            view = new CJMXTextView(owner.getContext());
        } else {
            view = convertView;
        }

        // A position outside either list's range returns the view without drawing anything new
        // into it.
        if ((position >= 0) && (values != null) && (colors != null) && (position < values.size()) && (position < colors.size())) {
            Map values1 = (Map) values.get(position);
            Map colors1 = (Map) colors.get(position);
            if (StockCJMX.getDataIds() != null && StockCJMX.getDataIds().length > 0 && values1 != null && colors1 != null) {
                String[] values2 = new String[StockCJMX.getDataIds().length];
                int[] intColor = new int[StockCJMX.getDataIds().length];

                for (int i = 0; i < StockCJMX.getDataIds().length; i++)
                {
                    // Keys are the ids as strings. For example, with data ids [1, 2] and a value
                    // map holding only "1", values2 becomes [that value, "--"].
                    String value2 = (String)values1.get("" + StockCJMX.getDataIds()[i]);
                    if (value2 != null)
                    {
                        values2[i] = value2;
                    }
                    else
                    {
                        values2[i] = "--";
                    }

                    Integer color2 = (Integer)colors1.get("" + StockCJMX.getDataIds()[i]);
                    if (color2 != null)
                    {
                        // Stored color codes are mapped through the theme before drawing.
                        intColor[i] = ComponentUtils.getThemeColor(color2.intValue() , this.owner.getContext());
                    }
                    else
                    {
                        // Opaque black when no color is stored.
                        intColor[i] = Color.BLACK;
                    }

                }

                if (view instanceof CJMXTextView) {
                    CJMXTextView textView = (CJMXTextView)view;
                    textView.setValueAndDraw(values2, intColor);
                }
            }
        }

        return view;
    }
}

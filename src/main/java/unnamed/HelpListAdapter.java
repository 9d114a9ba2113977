/*
 * Adapter that reads the activity's help items on every call, so it always reflects the current
 * list. Selecting an index expands that one row to show its answer below the name.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.plat.android.OpenAccountHelpActivity;
import com.evtanix.plat.android.R;

/**
 * Rows of the account-opening help: each shows its name, the selected one its text as well.
 */
public class HelpListAdapter extends BaseAdapter {

    private final OpenAccountHelpActivity activity;
    /**
     * -1 means no row is expanded; any index outside the list also expands nothing.
     */
    private int selectedIndex = -1;

    public HelpListAdapter(OpenAccountHelpActivity activity) {
        this.activity = activity;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
        // notifyDataSetChanged makes the list rebuild its rows, so the old expanded row folds and
        // the new one opens.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return OpenAccountHelpActivity.getHelpItems(activity).size();
    }

    @Override
    public Object getItem(int position) {
        return OpenAccountHelpActivity.getHelpItems(activity).get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        HelpItem item = (HelpItem) getItem(position);
        row.setPadding(24, 24, 24, 24);
        row.setTextColor(activity.getResources().getColor(R.color.text_normal_color));
        // A blank line separates the name from the answer.
        row.setText(position == selectedIndex ? item.name + "\n\n" + item.content : item.name);
        return row;
    }
}

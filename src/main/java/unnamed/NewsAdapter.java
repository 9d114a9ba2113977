/*
 * Backs an expandable list with two parallel lists: groups holds each header, and children holds
 * that group's items at the same index. setData swaps both lists and redraws; until then the list
 * shows no groups. Headers use the platform one-line item and items the two-line item, with the
 * date formatted from each item's time in milliseconds.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.evtanix.android.component.xinan.JDZZXXINAN;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * The news groups and their items: a group's title, and each item's title with its date.
 */
public class NewsAdapter extends BaseExpandableListAdapter {

    final JDZZXXINAN page;
    private List<List<NewsItem>> children;
    private List<NewsGroupInfo> groups;
    /**
     * Only the height from setItemSize is kept; it becomes the minimum height of AD group headers.
     */
    private int itemHeight;

    public NewsAdapter(JDZZXXINAN page) {
        this.page = page;
    }

    public void setItemSize(int width, int height) {
        itemHeight = height;
    }

    /**
     * Both lists must be the same length and hold lists of NewsItem and NewsGroupInfo objects, or
     * later lookups fail.
     */
    public void setData(List children, List groups) {
        this.children = children;
        this.groups = groups;
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        // A null groups list gives zero groups, so no child lookup runs before setData.
        return groups == null ? 0 : groups.size();
    }

    @Override
    public int getChildrenCount(int group) {
        return children.get(group).size();
    }

    @Override
    public Object getGroup(int group) {
        return groups.get(group);
    }

    @Override
    public Object getChild(int group, int child) {
        return children.get(group).get(child);
    }

    @Override
    public long getGroupId(int group) {
        return group;
    }

    @Override
    public long getChildId(int group, int child) {
        return child;
    }

    @Override
    public boolean hasStableIds() {
        // False because ids are positions, which shift when the data changes.
        return false;
    }

    @Override
    public View getGroupView(int group, boolean expanded, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView
                : View.inflate(page.getContext(), android.R.layout.simple_expandable_list_item_1, null));
        view.setText(groups.get(group).title);
        // AD groups get the stored height; other groups reset it to 0, so a recycled header does
        // not keep it.
        view.setMinHeight(groups.get(group).type == GroupType.AD ? itemHeight : 0);
        return view;
    }

    @Override
    public View getChildView(int group, int child, boolean last, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : View.inflate(page.getContext(), android.R.layout.simple_list_item_2, null);
        // A zero time shows no date; any other time is formatted as yyyy-MM-dd in the device's
        // default time zone.
        NewsItem item = children.get(group).get(child);
        ((TextView) view.findViewById(android.R.id.text1)).setText(item.getTitle());
        ((TextView) view.findViewById(android.R.id.text2)).setText(
                item.getTimestamp() == 0 ? "" : new SimpleDateFormat("yyyy-MM-dd").format(new Date(item.getTimestamp())));
        // Reset each time, so recycled rows fill the width and wrap their height.
        view.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, AbsListView.LayoutParams.WRAP_CONTENT));
        return view;
    }

    @Override
    public boolean isChildSelectable(int group, int child) {
        return true;
    }
}

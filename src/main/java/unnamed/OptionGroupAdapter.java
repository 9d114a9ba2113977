/*
 * Shows OptionGroups from an OptionDataSource in an expandable list. Each group row shows the
 * group's name and its selected label, and each child row shows one Option's label with a radio
 * button checked when it is the group's selection. The groups are loaded in the constructor and
 * again on reload; setGroup replaces one entry in place. Neither reload nor setGroup notifies
 * observers, so refresh must follow them. Ids equal positions.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;

public class OptionGroupAdapter extends BaseExpandableListAdapter {

    // fields
    private LayoutInflater inflater;
    /**
     * Source of the groups; getDataSource returns this same instance.
     */
    private OptionDataSource dataSource;
    /**
     * Raw list that must hold only OptionGroup elements, because every read casts to OptionGroup.
     */
    private ArrayList groups;

    // methods
    public OptionGroupAdapter(Context context) {
        inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        dataSource = new OptionDataSource(context);
        // Groups are loaded before the constructor returns, so getGroupCount works right away.
        reload();
    }

    /**
     * Swaps in a newly loaded list without notifying observers; call refresh afterwards so the
     * view shows it.
     */
    public void reload() {
        groups = dataSource.loadGroups();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChild(int, int)
     */
    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return ((OptionGroup) groups.get(groupPosition))
                .getOption(childPosition);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildId(int, int)
     */
    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Child ids are positions within their group, so the same id appears in several groups,
        // and hasStableIds returns false.
        return childPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildView(int, int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getChildView(int groupPosition, int childPosition,
            boolean isLastChild, View convertView, ViewGroup parent) {
        View view;
        ChildViewHolder holder;
        Option option;
        OptionGroup group;

        // Inflates the row and caches its views for a new row, or reuses the ChildViewHolder
        // stored in a recycled row's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.exchange_setting_child_item, null);
            holder = new ChildViewHolder(this);
            holder.labelView = (TextView) view
                    .findViewById(R.id.exchange_setting_child_tv);
            holder.checkBox = (RadioButton) view
                    .findViewById(R.id.exchange_setting_child_radio);

            view.setTag(holder);
        } else {
            view = convertView;
            holder = (ChildViewHolder) convertView.getTag();
        }

        option = ((OptionGroup) groups.get(groupPosition))
                .getOption(childPosition);
        group = ((OptionGroup) groups.get(groupPosition));

        // Binding is skipped only when the list holds a null Option; otherwise the label and check
        // state are always rewritten, so a recycled row drops its old state.
        if (option != null) {
            holder.labelView.setText(option.getLabel());
            // Example: with selectedIndex 2, only child 2 of the group shows a checked radio
            // button.
            holder.checkBox.setChecked(group.isSelected(childPosition));
        }
        return (view);
    }

    /**
     * Public trigger for notifyDataSetChanged, to be called after reload, setGroup or a change of
     * selection.
     */
    public void refresh() {
        notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getChildrenCount(int)
     */
    @Override
    public int getChildrenCount(int groupPosition) {
        return ((OptionGroup) groups.get(groupPosition)).getOptionCount();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroup(int)
     */
    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupCount()
     */
    @Override
    public int getGroupCount() {
        return groups.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupId(int)
     */
    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#getGroupView(int, boolean,
     * android.view.View, android.view.ViewGroup)
     */
    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
            View convertView, ViewGroup parent) {
        View view;
        GroupViewHolder holder;
        OptionGroup group;

        if (convertView == null) {
            view = inflater.inflate(R.layout.exchange_setting_group_item, null);
            holder = new GroupViewHolder(this);
            holder.nameView = (TextView) view
                    .findViewById(R.id.exchange_setting_group_name_tv);
            holder.valueView = (TextView) view
                    .findViewById(R.id.exchange_setting_group_value_tv);
            view.setTag(holder);
        } else {
            view = convertView;
            holder = (GroupViewHolder) convertView.getTag();
        }

        group = (OptionGroup) groups.get(groupPosition);
        if (group != null) {
            holder.nameView.setText(group.getName());
            // Shows the selected option's label next to the group name; a group with no options
            // makes getSelectedName throw.
            holder.valueView.setText(group.getSelectedName());
        }
        return (view);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#hasStableIds()
     */
    @Override
    public boolean hasStableIds() {
        return false;
    }

    /**
     * Replaces the group at position without notifying; position must be in 0..getGroupCount()-1,
     * or ArrayList.set throws.
     */
    public void setGroup(int position, OptionGroup group) {
        groups.set(position, group);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.ExpandableListAdapter#isChildSelectable(int, int)
     */
    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be selected, so child clicks are delivered to the list's listeners.
        return true;
    }

    public OptionDataSource getDataSource() {
        return (dataSource);
    }
}

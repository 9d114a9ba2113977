/*
 * Builds the setting groups from a string array resource and keeps each group's chosen option in
 * shared preferences, under group_ plus the group's index. loadGroups and save must agree on that
 * index, so reordering the resource rows moves saved choices to other groups.
 */
package unnamed;

import android.content.Context;

import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * The trading settings' option groups ("name|option|option..." rows of exchange_setting_groups),
 * each with its choice kept in the exchange_setting preferences.
 */
public class OptionDataSource {

    private final Context context;

    public OptionDataSource(Context context) {
        this.context = context;
    }

    public ArrayList<OptionGroup> loadGroups() {
        ArrayList<OptionGroup> groups = new ArrayList<>();
        String[] rows = context.getResources().getStringArray(R.array.exchange_setting_groups);
        for (int g = 0; g < rows.length; g++) {
            // The bar is escaped because split takes a regex; e.g. "Mode|A|B" gives the name Mode,
            // with A as option 0 and B as option 1.
            String[] cells = rows[g].split("\\|");
            ArrayList<Option> options = new ArrayList<>();
            for (int i = 1; i < cells.length; i++) {
                options.add(new Option(i - 1, cells[i]));
            }
            OptionGroup group = new OptionGroup(cells[0], options);
            // A group with no saved choice starts at option 0.
            group.setSelectedIndex(SpUtil.getInt(context, "exchange_setting", "group_" + g, 0));
            groups.add(group);
        }
        return groups;
    }

    public void save(int group, int option) {
        SpUtil.putInt(context, "exchange_setting", "group_" + group, option);
    }
}

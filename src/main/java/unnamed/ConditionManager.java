/*
 * Singleton that builds the warning kinds by splitting each row of a string array resource on "|"
 * into a ConditionItem.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

/**
 * The kinds of price warning the app offers, from the array prewarning_conditions
 * ("type|label|min|max|state").
 */
public class ConditionManager {

    private static final ConditionManager instance = new ConditionManager();

    public static ConditionManager getInstance() {
        return instance;
    }

    public ArrayList<ConditionItem> getConditionList() {
        // Builds a new list from the resources on every call; nothing is cached.
        ArrayList<ConditionItem> list = new ArrayList<>();
        for (String row : HexinApplication.getInstance().getResources().getStringArray(R.array.prewarning_conditions)) {
            // The pipe is escaped because split takes a regex. "c|rise|0|10|1" gives type c, label
            // rise, min 0, max 10 and state 1; a row with fewer than five cells or a non-numeric
            // bound throws.
            String[] cells = row.split("\\|");
            list.add(new ConditionItem(cells[0], cells[1], Double.parseDouble(cells[2]), Double.parseDouble(cells[3]),
                    Integer.parseInt(cells[4])));
        }
        return list;
    }
}

package unnamed;

import com.evtanix.plat.android.R;

/**
 * The custom layout attributes of the premium container: its title and navigation type.
 */
public class Styleables {
    public static final int[] StockSDMMAndCJTJContainer = {R.attr.naviTitle, R.attr.naviType};
}

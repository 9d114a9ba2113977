/*
 * Resolves a drawable name to its resource id in the app's package. getIdentifier returns 0 for an
 * unknown name, and then the fallback is returned instead.
 */
package unnamed;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

/**
 * Finds a drawable by its name, as the market list finds a stock's icon.
 */
public class ResourceLookup {

    public static final int defaultId = R.drawable.stock_icon;

    public static int getResourceId(String name, int fallback) {
        HexinApplication app = HexinApplication.getInstance();
        int id = app.getResources().getIdentifier(name, "drawable", app.getPackageName());
        return id == 0 ? fallback : id;
    }
}

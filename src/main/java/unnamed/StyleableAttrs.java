package unnamed;

import com.evtanix.plat.android.R;

/**
 * The custom layout attributes that views read: XinSBTransaction's tradeType (1-6).
 */
public class StyleableAttrs {
    public static final int[] XinSBTransaction = {R.attr.tradeType};
}

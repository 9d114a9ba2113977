package unnamed;

import com.evtanix.plat.android.R;

/**
 * The custom layout attributes of the news page: its news type (9 金点子, 10 branch, 11 research).
 */
public class Styleable {
    public static final int[] NewsGroup = {R.attr.newsType};
}

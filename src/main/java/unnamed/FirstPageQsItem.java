package unnamed;

import com.evtanix.android.component.FirstPageQS;

public class FirstPageQsItem {
    public int id;
    public int position;
    public String name;
    public String imageUrl;

    final FirstPageQS owner;

    private FirstPageQsItem(FirstPageQS firstPageQS) {
        this.owner = firstPageQS;
    }

    /**
     * The task argument is ignored. Both constructors only record the page.
     */
    public FirstPageQsItem(FirstPageQS firstPageQS, FirstPageQsNotifyTask notifyTask) {
        this(firstPageQS);
    }
}

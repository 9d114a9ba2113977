/*
 * Data for one FirstPageQS button: a numeric id, a position, a display name and an image URL, plus
 * the owning view.
 */
package unnamed;

import com.evtanix.android.component.FirstPageQS;

public class FirstPageQsItem {
    public int id;
    public int position;
    public String name;
    public String imageUrl;

    final FirstPageQS owner;

    public FirstPageQsItem(FirstPageQS firstPageQS) {
        this.owner = firstPageQS;
    }

}

/*
 * Pairs two fixed name strings by index with the values 0 and 1, so names[i] belongs with
 * values[i].
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class GenderHolder {

    public GenderHolder(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
        names = (new String[]{"\u7537", "\u5973"});
        values = (new int[]{
                0, 1
        });
    }

    public String names[];
    public int values[];
    final KFSJJkh owner;
}

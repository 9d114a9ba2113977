package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

/**
 * Holds codes and labels arrays for the owner. Both start null until they are assigned.
 */
public class SelectOptionHolder {

    public SelectOptionHolder(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
    }

    public String codes[];
    public String labels[];
    final KFSJJkh owner;
}

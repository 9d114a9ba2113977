/*
 * Holds the two account-type choices for a KFSJJkh owner: the codes "0" and "1" are paired by
 * index with two fixed label strings.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class AccountTypeHolder {

    public AccountTypeHolder(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
        codes = (new String[]{"0", "1"});
        labels = (new String[]{"\u9996\u6B21\u5F00\u8BBE\u57FA\u91D1\u8D26\u53F7",
                "\u5DF2\u6709\u57FA\u91D1\u8D26\u6237"});
    }

    String codes[];
    public String labels[];
    final KFSJJkh owner;
}

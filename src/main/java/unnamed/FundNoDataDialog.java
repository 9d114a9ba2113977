/*
 * Runnable that shows an alert titled with the tip_title resource, a fixed message string and one
 * button whose NoDataDismissListener closes it. Unlike FundErrorDialog, the text does not depend
 * on owner state.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlscj;

public class FundNoDataDialog implements Runnable {

    public FundNoDataDialog(KFSJJlscj kfsjjlscj) {
        owner = kfsjjlscj;
    }

    public void run() {
        (new android.app.AlertDialog.Builder(owner.getContext()))
                .setTitle(
                        owner.getResources().getString(
                                R.string.tip_title))
                .setMessage(
                        "\u6CA1\u6709\u7B26\u5408\u6761\u4EF6\u7684\u5386\u53F2\u6210\u4EA4\u6570\u636E")
                .setPositiveButton("\u786E\u5B9A",
                        new NoDataDismissListener(this)).create().show();
    }

    final KFSJJlscj owner;
}

/*
 * Dialog-interface click listener tied to a RzrqZrtYyjrListQuery; any button click dismisses the
 * dialog that reported it, whatever the button index.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrListQuery;

public class ListQueryDialogDismissListener implements
		DialogInterface.OnClickListener {

	final RzrqZrtYyjrListQuery query;

	public ListQueryDialogDismissListener(RzrqZrtYyjrListQuery parent) {
		query = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}

/*
 * Dialog button listener whose onClick runs no code, so clicks trigger nothing from this listener.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqNoOpClickListener implements DialogInterface.OnClickListener {

	final RzrqZxMqhq mqhq;

	public ZxMqhqNoOpClickListener(RzrqZxMqhq parent) {
		mqhq = parent;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
	}
}

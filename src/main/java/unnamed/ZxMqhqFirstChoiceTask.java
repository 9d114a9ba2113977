/*
 * When run, builds and shows a single-choice dialog from RzrqZxMqhq's first option list. The
 * option labels come from a static accessor, while the checked index and the listener come from
 * the screen instance.
 */
package unnamed;

import android.app.AlertDialog;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class ZxMqhqFirstChoiceTask implements Runnable {

	final RzrqZxMqhq mqhq;

	public ZxMqhqFirstChoiceTask(RzrqZxMqhq parent) {
		mqhq = parent;
	}

	@Override
	public void run() {
		// A new builder is made on each run, so each run opens a new dialog in the screen's
		// context.
		AlertDialog.Builder builder = new AlertDialog.Builder(mqhq.getContext());
		// Shows the first option list with the stored selection checked. The screen supplies the
		// listener that handles the choice.
		builder.setSingleChoiceItems(RzrqZxMqhq.getFirstOptions(),
				RzrqZxMqhq.getFirstSelected(mqhq), RzrqZxMqhq
						.getFirstOptionListener(mqhq));
		builder.show();
	}
}

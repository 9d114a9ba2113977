/*
 * On message code 1, copies the handle's current model into its index bar, so the update runs on
 * this handler's thread.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.component.IndexBarHandle;

public class IndexBarHandler extends Handler {
	final IndexBarHandle indexBarHandle;

	public IndexBarHandler(IndexBarHandle handle) {
		indexBarHandle = handle;
	}

	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			IndexBarHandle.getIndexBar(indexBarHandle).setModel(IndexBarHandle.getModel(indexBarHandle));
		}
	}
}

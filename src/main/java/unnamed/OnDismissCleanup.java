/*
 * When the popup closes, clears its data and drops the owner's reference; the null check makes a
 * repeated dismissal do nothing.
 */
package unnamed;

import android.widget.PopupWindow;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class OnDismissCleanup implements PopupWindow.OnDismissListener
{
	final KFSJJkh owner;

	public OnDismissCleanup(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void onDismiss()
	{
		if (owner.popup != null)
		{
			owner.popup.clearData();
			owner.popup = null;
		}
	}
}

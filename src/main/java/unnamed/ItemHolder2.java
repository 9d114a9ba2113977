package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

/**
 * Holds one item together with its view and position.
 */
public class ItemHolder2
{
	public ItemData item;
	public View view;
	public int position;
	final KFSJJjjzh owner;

	private ItemHolder2(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	// the marker argument only gives outside code access to the private constructor
	public ItemHolder2(KFSJJjjzh owner, AccessMarker marker)
	{
		this(owner);
	}
}

/*
 * Mutable record of an ItemData, its view and its list position for a KFSJJjjzh page; callers set
 * the public fields after construction.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

/**
 * Holds one item together with its view and position.
 */
public class JjzhItemHolder
{
	public ItemData item;
	public View view;
	public int position;
	final KFSJJjjzh owner;

	public JjzhItemHolder(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

}

/*
 * Row holder for the bookable page. Its view, item and position fields are public and stay unset
 * until assigned.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableViewHolder{
	public View view;
	public ItemData item;
	public int position;
	final RzrqZrtYyjeBookableSecurities securities;

	public BookableViewHolder(RzrqZrtYyjeBookableSecurities securities) {
		this.securities = securities;
	}
	
}

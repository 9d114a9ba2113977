/*
 * Row holder for the appoint page. Its view, item and position fields are public and stay unset
 * until assigned.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointViewHolder{
	public View view;
	public ItemData item;
	public int position;
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointViewHolder(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}
	
}

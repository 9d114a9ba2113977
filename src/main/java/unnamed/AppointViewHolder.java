package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * Row holder for a list row: its view, data item and position.
 */
public class AppointViewHolder{
	public View view;
	public ItemData item;
	public int position;
	final RzrqZrtYyjrAppointSecurities securities;

	private AppointViewHolder(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}
	
	/**
	 * The watcher argument is ignored; only the page is stored.
	 */
	public AppointViewHolder(RzrqZrtYyjrAppointSecurities p1,AppointCodeWatcher p2){
		this(p1);
	}
}

/*
 * Component wrapper built on the bookable page. It fixes frameId at 4445 and takes instanceId from
 * the page at construction.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjeBookableSecurities;

public class BookableHelper extends BaseComponent {
	final RzrqZrtYyjeBookableSecurities securities;

	public BookableHelper(final RzrqZrtYyjeBookableSecurities securities) {
		super(securities);
		this.securities = securities;
		frameId = 4445;
		instanceId = RzrqZrtYyjeBookableSecurities.getInstanceId(securities);
	}
}

package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

/**
 * Value and text pair passed to the page as a message payload.
 */
public class AppointStateHolder {
	private int value;
	private String text;
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointStateHolder(RzrqZrtYyjrAppointSecurities p1) {
		this.securities = p1;
	}

	public static int getValue(AppointStateHolder aposth) {
		return aposth.value;
	}

	/**
	 * Setters return the stored value, so a set can sit inside an expression.
	 */
	public static int setValue(AppointStateHolder aposth,int p1){
		aposth.value=p1;
		return aposth.value;
	}
	
	public static String setText(AppointStateHolder aposth,String p1){
		aposth.text=p1;
		return aposth.text;
	}
	
	
	public static String getText(AppointStateHolder aposth) {
		return aposth.text;
	}
}

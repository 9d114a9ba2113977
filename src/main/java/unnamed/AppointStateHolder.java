/*
 * Mutable pair of an int and a string tied to a page. AppointHandler takes one as msg.obj for code
 * 4 and hands it to the page.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrAppointSecurities;

public class AppointStateHolder {
	private int value;
	private String text;
	final RzrqZrtYyjrAppointSecurities securities;

	public AppointStateHolder(RzrqZrtYyjrAppointSecurities securities) {
		this.securities = securities;
	}

	public static int getValue(AppointStateHolder holder) {
		return holder.value;
	}

	/**
	 * The setters return the value just stored, so a set can be used inside an expression.
	 */
	public static int setValue(AppointStateHolder holder,int value){
		holder.value=value;
		return holder.value;
	}
	
	public static String setText(AppointStateHolder holder,String text){
		holder.text=text;
		return holder.text;
	}
	
	
	public static String getText(AppointStateHolder holder) {
		return holder.text;
	}
}

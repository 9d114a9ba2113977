/*
 * Parsed reply holder; the defaults version "1.0" and code "-1" stand until the XML supplies
 * values, and codes stays null without an item element.
 */
package unnamed;

public class SyncResponse {

	private String [] codes = null;
	private String version = "1.0";
	private String code = "-1";
	
	public String getCode() {
		return code;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public String getVersion() {
		return version;
	}
	public void setVersion(String version) {
		this.version = version;
	}
	public String[] getCodes() {
		return codes;
	}
	public void setCodes(String [] codes) {
		this.codes = codes;
	}
	
}

package unnamed;

/**
 * Plain field holder for one stock entry.
 */
public class StockItem {
	public String code;
	public String market;
	public String name;
	public String value;
	public String label;
	public int    type;
	public boolean checked;

	public String getName() {
		return name;
	}

	public String getCode() {
		return code;
	}
}

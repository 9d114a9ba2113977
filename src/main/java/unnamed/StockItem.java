package unnamed;

/**
 * Plain field holder for one stock entry, with no behaviour of its own.
 */
public class StockItem {
	public String code;
	public String market;
	public String name;
	public String value;
	public String label;
	public int    type;
	public boolean checked;
}

/*
 * Callback that receives a stock info value when it changes.
 */
package unnamed;

public interface StockInfoListener {
	public void stockInfoChanged(String value);
}

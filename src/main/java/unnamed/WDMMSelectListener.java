/*
 * Implemented by pages that take the price string or StockInfo chosen.
 */
package unnamed;

/**
 * Hears a choice on a five-level quote: a price tapped in it, or the stock it shows.
 */
public interface WDMMSelectListener {
    void notifySelectPrice(String price);

    void notifySelectStock(StockInfo stockInfo);
}

/*
 * Builds and sends a stock page's quote request. stock() takes the stock from a type 1 page
 * parameter or keeps the held one. send() posts frame 2205 with the given page and a stockcode
 * text, and logs a NetworkException instead of throwing it.
 */
package unnamed;

/**
 * The stock page components' quote request: frame 2205 with the stock's code, the page picking
 * the data (1260 the quote, 1261 the order book, 1262 the ticks, 1264 the quote and the notice).
 */
public class QuoteRequest {

    public static final int FRAME = 2205;

    /** The stock of a page parameter of type 1, else the one held. */
    public static StockInfo stock(RuntimeParam param, StockInfo held) {
        return param != null && param.getValueType() == 1 && param.getValue() instanceof StockInfo ? (StockInfo) param.getValue() : held;
    }

    public static void send(Object component, int page, StockInfo stock) {
        // With no stock there is nothing to request, so nothing is sent.
        if (stock == null) {
            return;
        }
        try {
            AppManager.sendRequest(FRAME, page, ComponentRegistry.getInstanceId(component), "stockcode=" + stock.code);
        } catch (NetworkException e) {
            Logger.error("QuoteRequest", "no instance id: " + e);
        }
    }
}

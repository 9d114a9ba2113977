/*
 * The constructor fills the name and both code fields; availableQty stays null until a caller sets
 * it.
 */
package unnamed;

/**
 * A stock by name and code; code and stockCode hold the same value.
 */
public class StockInfo {

    public String stockName;
    public String code;
    public String stockCode;
    public String availableQty;

    public StockInfo(String name, String code) {
        this.stockName = name;
        this.code = code;
        this.stockCode = code;
    }
}

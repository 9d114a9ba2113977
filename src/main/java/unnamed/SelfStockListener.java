/*
 * Two callbacks: one after a server sync, and one with a success flag and data.
 */
package unnamed;

/**
 * Hears changes of the self-selected stock list: a sync from the server, or a code added.
 */
public interface SelfStockListener {
    void syncSelfStockSuccess();

    void selfStockChange(boolean isSuc, String data);
}

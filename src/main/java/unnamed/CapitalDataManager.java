/*
 * One shared manager sits between the capital replies and three attached views. attach() registers
 * each view, and the query getters build request strings from the account learned in
 * handleAccountData, so no query exists until that reply arrives. Each handle method parses its
 * reply, updates the stored state and posts the result to the view's thread. The holdings and
 * their quote codes change only under the holdings list's lock. The on/off switch is read from
 * preferences when the summary attaches, and it gates only the holdings query.
 */
package unnamed;

import android.content.Context;

import com.evtanix.android.component.CapitalStockListTable;
import com.evtanix.android.component.MyTradeCaptial;
import com.evtanix.android.component.MyTradeCapitalYK;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

/**
 * The capital overview's data: the trading account it is for, the capital site's queries
 * (capital?type=balance|holding|detail|summary|extra|status|sync|reset&account=..., sent as the
 * url of 2254/1310) and their answers, the holdings and their live quotes; each answer goes to the
 * views attached to it.
 */
public class CapitalDataManager {

    private static final CapitalDataManager INSTANCE = new CapitalDataManager();
    private static final String PREFS = "capital_site";

    /**
     * A public flag. handleQueryData clears it when a profit reply arrives, and nothing in this
     * class sets it.
     */
    public boolean detailPending;
    private String account;
    /**
     * On until a stored preference or setEnabled turns it off; any sync reply turns it back on.
     */
    private boolean enabled = true;
    private MyTradeCaptial summaryView;
    private MyTradeCapitalYK profitView;
    private CapitalStockListTable holdingsView;
    /**
     * Each row follows CapitalStockListTable.COLUMN_IDS. Quote updates read cell 0 as the code, 3
     * as the price, 4 as the value, 5 as the profit, and 2 as the amount the price is multiplied
     * by.
     */
    private final List<String[]> holdings = new ArrayList<>();
    /**
     * Kept in step with holdings, since both are rebuilt from the same reply with one code per
     * row.
     */
    private final List<String> quoteCodes = new ArrayList<>();
    private String status = "";

    public static CapitalDataManager getInstance() {
        return INSTANCE;
    }

    /**
     * Allows an optional minus sign, then digits, then an optional fraction with at least one
     * digit. "-12.5" passes, while ".5", "1e3", "+1" and null fail.
     */
    public static boolean isNumeric(String text) {
        return text != null && text.matches("-?[0-9]+(\\.[0-9]+)?");
    }

    /** The summary view; the site is on unless the user turned it off. */
    public void attach(MyTradeCaptial view) {
        summaryView = view;
        // Each time the summary attaches, the stored switch replaces any value set with
        // setEnabled; when nothing is stored the switch is on.
        enabled = view.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean("enabled", true);
    }

    public void attach(MyTradeCapitalYK view) {
        profitView = view;
    }

    /** The positions table, which gets the holdings at once if there are any. */
    public void attach(CapitalStockListTable view) {
        holdingsView = view;
        // Pushes the holdings already held, so a table attached after the reply still fills; with
        // no holdings the table gets zero rows.
        showHoldings();
    }

    public String getStatus() {
        return status;
    }

    private String query(String type) {
        // Returns null while no account is known, so every getter gives null before
        // handleAccountData. For example, account 123 gives
        // "url=capital?type=balance&account=123".
        return account == null ? null : "url=capital?type=" + type + "&account=" + account;
    }

    public String getBalanceQuery() {
        return query("balance");
    }

    /** Null while the site is off: the holdings are then the positions page's own. */
    public String getHoldingQuery() {
        return enabled ? query("holding") : null;
    }

    public String getDetailQuery(boolean previous) {
        // The day travels inside the type text, which gives "...type=detail&day=prev&account=...".
        return query("detail&day=" + (previous ? "prev" : "today"));
    }

    public String getSummaryQuery() {
        return query("summary");
    }

    public String getExtraQuery() {
        return query("extra");
    }

    public String getStatusQuery() {
        return query("status");
    }

    public String getSyncQuery() {
        return query("sync");
    }

    public String getResetQuery() {
        return query("reset");
    }

    /** The held codes to quote, joined by commas; null when there are none. */
    public String getQuoteRequest() {
        // Holds one code per holdings row, in row order, with duplicates kept.
        return quoteCodes.isEmpty() ? null : String.join(",", quoteCodes);
    }

    /** The trading account (ctrl 36600): the summary view then asks for its capital. */
    public void handleAccountData(DataStruct data) {
        if (data instanceof AppointQueryResult && summaryView != null) {
            // Replaces any earlier account, so later queries name the new one. A reply that
            // arrives before the summary view attaches is ignored and sets no account.
            account = ((AppointQueryResult) data).getValue(36600);
            // Posted so that queryCapital runs on the view's thread, after the account is set.
            summaryView.post(summaryView::queryCapital);
        }
    }

    /** 0 the balance (the summary's fields), 1 the holdings, 2 the day's profit (with the day before's as the tip). */
    public void handleQueryData(DataStruct data, int type) {
        if (type == 0 && data instanceof AppointQueryResult && summaryView != null) {
            Hashtable<Integer, String> values = new Hashtable<>();
            // Only the summary's field ids that the reply carries go into the table; the null
            // check is needed because Hashtable throws on null values.
            for (int id : MyTradeCaptial.getFieldIds()) {
                String value = ((AppointQueryResult) data).getValue(id);
                if (value != null) {
                    values.put(id, value);
                }
            }
            // The cash value is parsed only when it passes isNumeric, so a missing or blank 36627
            // leaves the view's cash as it was.
            if (isNumeric(((AppointQueryResult) data).getValue(36627))) {
                MyTradeCaptial.setCash(summaryView, Double.parseDouble(((AppointQueryResult) data).getValue(36627)));
            }
            // The collected fields are applied on the view's thread.
            summaryView.post(new CapitalFieldUpdater(summaryView, values));
        } else if (type == 1 && data instanceof FundDataMessage) {
            // Rows come back in the table's column order, so cell 0 is what the later quotes are
            // matched against.
            String[][] rows = ((FundDataMessage) data).getTexts(CapitalStockListTable.COLUMN_IDS);
            // Holdings and codes are rebuilt together under the same lock that handleQuoteData and
            // showHoldings take.
            synchronized (holdings) {
                holdings.clear();
                quoteCodes.clear();
                for (String[] row : rows) {
                    holdings.add(row);
                    quoteCodes.add(row[0]);
                }
            }
            // Called whether or not a table is attached; showHoldings does nothing without one.
            showHoldings();
        } else if (type == 2 && data instanceof AppointQueryResult && profitView != null) {
            AppointQueryResult profit = (AppointQueryResult) data;
            detailPending = false;
            // 36631 and 36632 become the view's text and 36634 becomes the tip. When 36634 is
            // missing the panel is hidden; otherwise its label is shown.
            profitView.post(new QuoteTextUpdateTask(profitView, profit.getValue(36631), profit.getValue(36632)));
            MyTradeCapitalYK.setTipText(profitView, profit.getValue(36634));
            profitView.post(profit.getValue(36634) == null ? new HidePanelTask(profitView) : new ShowPanelLabelTask(profitView));
        }
    }

    private void showHoldings() {
        if (holdingsView != null) {
            // The list is copied to an array under the lock, but the row arrays are shared, so
            // later quote updates change the same cells.
            TableDataHolder holder = new TableDataHolder(holdingsView);
            synchronized (holdings) {
                holder.setCells(holdings.toArray(new String[0][]));
            }
            // Message 1 on the table's own handler carries the holder over to the table's thread.
            holdingsView.handler.obtainMessage(1, holder).sendToTarget();
        }
    }

    /** The held codes' latest prices: each holding's price, value and profit, and the summary's market value and total. */
    public void handleQuoteData(DataStruct data) {
        FundDataMessage quotes = (FundDataMessage) data;
        // Codes and prices are matched by position: codes[i] is priced by prices[i].
        String[] codes = quotes.getData(4);
        String[] prices = quotes.getData(10);
        double market = 0;
        synchronized (holdings) {
            for (String[] row : holdings) {
                for (int i = 0; codes != null && i < codes.length; i++) {
                    if (codes[i].equals(row[0])) {
                        // Profit must be updated before the price cell is overwritten, because it
                        // uses the old price. For example, price 10.00 → 10.50 on 200 with profit
                        // 30.00 gives 30 + 0.5 × 200 = 130.00, and then value 10.50 × 200 =
                        // 2100.00.
                        row[5] = String.format("%.2f", Double.parseDouble(row[5]) + (Double.parseDouble(prices[i]) - Double.parseDouble(row[3])) * Double.parseDouble(row[2]));
                        row[3] = prices[i];
                        row[4] = String.format("%.2f", Double.parseDouble(prices[i]) * Double.parseDouble(row[2]));
                    }
                }
                // Every row adds its value cell to the market total, whether or not this reply
                // quoted it.
                market += Double.parseDouble(row[4]);
            }
        }
        showHoldings();
        if (summaryView != null) {
            // The total comes from the summary's own totalWith on the new market value, and both
            // values are shown on the view's thread.
            summaryView.post(new CapitalUpdateTask(summaryView, summaryView.totalWith(market), String.format("%.2f", market)));
        }
    }

    /** The site's status text. */
    public void handleStatusData(DataStruct data) {
        if (data instanceof AppointNoticeResult && summaryView != null) {
            // The content is stored for getStatus before showStatus is posted.
            status = ((AppointNoticeResult) data).getContent();
            summaryView.post(summaryView::showStatus);
        }
    }

    /** A sync's outcome: it is shown, and the status asked for again. */
    public void handleSyncData(DataStruct data) {
        // Any sync reply turns the site back on in memory, even one that cannot be shown, and the
        // stored preference stays as it was.
        enabled = true;
        if (data instanceof AppointNoticeResult && summaryView != null) {
            summaryView.post(() -> summaryView.showSyncResult(((AppointNoticeResult) data).getContent()));
        }
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void saveEnabled(Context context, boolean enabled) {
        // Written asynchronously with apply(). The value is read again only on the summary view's
        // next attach.
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putBoolean("enabled", enabled).apply();
    }

    public void saveSyncTime(Context context, String time) {
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("sync_time", time).apply();
    }
}

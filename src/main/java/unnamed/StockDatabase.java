/*
 * An SQLiteOpenHelper over hx_stock.db at schema version 1, with four tables created on first
 * open. saveStockList stores stock rows and per-market versions from the server. Name and market
 * lookups, search counts and the search log read or write hx_stocklist and hx_search_log.
 * saveSelfCodes replaces the self list whole, and addSelfStock extends it. Every method that
 * touches the database runs under the helper's lock, so calls from different threads go one at a
 * time.
 */
package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local stock list: every market's stocks in hx_stocklist, and the version of each market's
 * list that the server last sent; the user's self-selected stocks in hx_selfcode, in their order.
 */
public class StockDatabase extends SQLiteOpenHelper {

    /**
     * The file is opened lazily by the first getReadableDatabase or getWritableDatabase call, not
     * here.
     */
    public StockDatabase(Context context) {
        super(context, "hx_stock.db", null, 1);
    }

    /**
     * Runs once, when the file does not exist yet. hx_search_log's code column is UNIQUE, so
     * addSearchLog can replace a row by code.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hx_stocklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, pinyin TEXT,"
                + " market TEXT, pinyin_key TEXT, code_key TEXT, frequency INTEGER DEFAULT 0, market_order TEXT)");
        db.execSQL("CREATE TABLE hx_stocklist_version (market TEXT PRIMARY KEY, version INTEGER)");
        db.execSQL("CREATE TABLE hx_selfcode (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT)");
        db.execSQL("CREATE TABLE hx_search_log (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT UNIQUE, name TEXT)");
    }

    /**
     * Not reached while the constructor passes version 1; raising the version means adding
     * migration steps here.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored version of a market's list, 0 when none was stored. */
    public synchronized int getStockListVersion(String market) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT version FROM hx_stocklist_version WHERE market = ?", new String[] {market})) {
            // A market with no stored row gives 0.
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Replaces a market's rows when any came, and records the version; columns named "" are not kept. */
    public synchronized void saveStockList(String market, String[] keys, String[][] rows, int version) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction: the delete, the inserts and the version write land together or not at
        // all, so a failure midway keeps the old list and old version.
        db.beginTransaction();
        try {
            // An empty rows array keeps the market's existing rows but still records the new
            // version.
            if (rows.length > 0) {
                db.delete("hx_stocklist", "market = ?", new String[] {market});
                for (String[] row : rows) {
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < keys.length; i++) {
                        // keys and each row are parallel arrays: a key of length 0 skips that
                        // cell, and each row must be at least as long as keys.
                        if (keys[i].length() > 0) {
                            values.put(keys[i], row[i]);
                        }
                    }
                    db.insert("hx_stocklist", null, values);
                }
            }
            ContentValues values = new ContentValues();
            values.put("market", market);
            values.put("version", version);
            // CONFLICT_REPLACE on the market primary key overwrites the old version instead of
            // failing.
            db.insertWithOnConflict("hx_stocklist_version", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            // Without this call, endTransaction rolls everything back.
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /**
     * Null when the code is not in the stock list; if a code appears under several markets, the
     * first row the query returns wins.
     */
    public String getStockName(String code) {
        return column("name", code);
    }

    public String getMarket(String code) {
        return column("market", code);
    }

    /** A column of a code's row in the stock list, or null. */
    private synchronized String column(String column, String code) {
        // The column name goes into the SQL text; only getStockName and getMarket call this, with
        // the fixed names name and market.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT " + column + " FROM hx_stocklist WHERE code = ?", new String[] {code})) {
            return c.moveToFirst() ? c.getString(0) : null;
        }
    }

    /** The latest searched codes, newest first. */
    public synchronized Cursor queryRecent(int count) {
        // The caller owns the returned cursor and must close it.
        return getReadableDatabase().rawQuery("SELECT _id, code, name FROM hx_search_log ORDER BY _id DESC LIMIT ?",
                new String[] {String.valueOf(count)});
    }

    /** Logs a searched code, or moves it to the top of the log. */
    public synchronized void addSearchLog(String code) {
        ContentValues values = new ContentValues();
        values.put("code", code);
        // The name is looked up at log time and stays null if the code is not in the stock list.
        values.put("name", getStockName(code));
        // REPLACE on the UNIQUE code deletes the old row and inserts a new one with a higher _id,
        // so newest-first order moves a repeated code to the top.
        getWritableDatabase().insertWithOnConflict("hx_search_log", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    /** Counts a search that chose a code, so that searches list it first. */
    public synchronized void record(String code, String keyword) {
        // Only rows matching the code are incremented; an unknown code changes nothing.
        getWritableDatabase().execSQL("UPDATE hx_stocklist SET frequency = frequency + 1 WHERE code = ?", new Object[] {code});
    }

    public synchronized boolean isSelfStock(String code) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT 1 FROM hx_selfcode WHERE code = ?", new String[] {code})) {
            return c.moveToFirst();
        }
    }

    /** Appends a code, named as in the stock list; false when it is listed already. */
    public synchronized boolean addSelfStock(String code) {
        // The check and the insert run under the same lock as the other writers, so two calls
        // cannot both add one code.
        if (isSelfStock(code)) {
            return false;
        }
        ContentValues values = new ContentValues();
        values.put("code", code);
        values.put("name", getStockName(code));
        getWritableDatabase().insert("hx_selfcode", null, values);
        return true;
    }

    /** The self list's codes in order, joined by commas as the server takes them. */
    public synchronized String getSelfCodes() {
        StringBuilder codes = new StringBuilder();
        // Rows come back by _id, which is the order they were inserted.
        try (Cursor c = getReadableDatabase().rawQuery("SELECT code FROM hx_selfcode ORDER BY _id", null)) {
            while (c.moveToNext()) {
                // Commas go only between codes: codes A then B give "A,B".
                codes.append(codes.length() > 0 ? "," : "").append(c.getString(0));
            }
        }
        return codes.toString();
    }

    /** Replaces the self list; null from an empty reply clears it. */
    public synchronized void saveSelfCodes(String[] codes, String[] names) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            // The delete runs even when codes is null, so a null argument leaves the self list
            // empty.
            db.delete("hx_selfcode", null, null);
            // names must be at least as long as codes, index by index.
            for (int i = 0; codes != null && i < codes.length; i++) {
                ContentValues values = new ContentValues();
                values.put("code", codes[i]);
                values.put("name", names[i]);
                db.insert("hx_selfcode", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

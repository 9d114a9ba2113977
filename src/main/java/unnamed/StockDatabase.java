package unnamed;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The local stock list: every market's stocks in hx_stocklist, and the version of each market's
 * list that the server last sent.
 */
public class StockDatabase extends SQLiteOpenHelper {

    public StockDatabase(Context context) {
        super(context, "hx_stock.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE hx_stocklist (_id INTEGER PRIMARY KEY AUTOINCREMENT, code TEXT, name TEXT, pinyin TEXT,"
                + " market TEXT, pinyin_key TEXT, code_key TEXT, frequency INTEGER DEFAULT 0, market_order TEXT)");
        db.execSQL("CREATE TABLE hx_stocklist_version (market TEXT PRIMARY KEY, version INTEGER)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    /** The stored version of a market's list, 0 when none was stored. */
    public synchronized int getStockListVersion(String market) {
        try (Cursor c = getReadableDatabase().rawQuery("SELECT version FROM hx_stocklist_version WHERE market = ?", new String[] {market})) {
            return c.moveToFirst() ? c.getInt(0) : 0;
        }
    }

    /** Replaces a market's rows when any came, and records the version; columns named "" are not kept. */
    public synchronized void saveStockList(String market, String[] keys, String[][] rows, int version) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            if (rows.length > 0) {
                db.delete("hx_stocklist", "market = ?", new String[] {market});
                for (String[] row : rows) {
                    ContentValues values = new ContentValues();
                    for (int i = 0; i < keys.length; i++) {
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
            db.insertWithOnConflict("hx_stocklist_version", null, values, SQLiteDatabase.CONFLICT_REPLACE);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}

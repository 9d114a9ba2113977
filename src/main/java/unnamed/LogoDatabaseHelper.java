/*
 * Opens the logo.db SQLite database at schema version 5 with one logos table holding each logo's
 * name, version, start and end dates and a content blob.
 */
package unnamed;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.provider.BaseColumns;

public class LogoDatabaseHelper extends SQLiteOpenHelper implements BaseColumns {

	public LogoDatabaseHelper(Context context) {
		super(context, "logo.db", null, 5);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// On SQLException the error is printed and the transaction ends without being marked
		// successful, so the table creation is rolled back.
		db.beginTransaction();
    	try{
	        String sqlCreateTableLogo = "CREATE TABLE logos (_id integer primary key autoincrement,logoname text,logoversion integer,begindate date,enddate date,logocontext blob);";
			db.execSQL(sqlCreateTableLogo);
			db.setTransactionSuccessful();
    	}
		catch(SQLException e){
			e.printStackTrace();
		} finally {
			db.endTransaction();
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Any version change drops the table along with every stored logo and recreates it empty.
		db.execSQL("DROP TABLE IF EXISTS logos");
        onCreate(db);
	}
}

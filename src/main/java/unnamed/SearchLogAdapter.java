/*
 * A CursorAdapter over the search log. Each row inflates the platform's two-line item and binds
 * the code and name columns. refresh swaps in AppManager.queryRecent(10), and updateCursor swaps
 * in a given cursor.
 */
package unnamed;

import android.content.Context;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.TextView;

/**
 * The recently searched stocks (the search log), newest first: code and name.
 */
public class SearchLogAdapter extends CursorAdapter {

    public SearchLogAdapter(Context context, Cursor cursor) {
        // Flags 0 means no automatic requery; the cursor changes only through refresh or
        // updateCursor.
        super(context, cursor, 0);
    }

    @Override
    public View newView(Context context, Cursor cursor, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
    }

    @Override
    public void bindView(View view, Context context, Cursor cursor) {
        ((TextView) view.findViewById(android.R.id.text1)).setText(cursor.getString(cursor.getColumnIndexOrThrow("code")));
        ((TextView) view.findViewById(android.R.id.text2)).setText(cursor.getString(cursor.getColumnIndexOrThrow("name")));
    }

    /** The code of a row. */
    public String getKeyword(int position) {
        Cursor cursor = (Cursor) getItem(position);
        return cursor.getString(cursor.getColumnIndexOrThrow("code"));
    }

    /** Reads the log again. */
    public void refresh() {
        changeCursor(AppManager.queryRecent(10));
    }

    public void updateCursor(Cursor cursor) {
        // changeCursor also closes the previous cursor.
        changeCursor(cursor);
    }
}

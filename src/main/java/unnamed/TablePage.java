/*
 * A LinearLayout that, once inflated, builds a header and an adapter and binds the adapter to the
 * table_list view. fill copies a table reply into a model, and showRows swaps that model in on the
 * main thread and runs the page's header task. showModel then pushes the model to the header and
 * the list. Subclasses add to rows through bindRow and send requests through send, whose replies
 * come back by instance id.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.TableHeader;
import com.evtanix.plat.android.R;

/**
 * Base of the trading list and form pages: the header of the model's columns, the list
 * (table_list in the page's layout) with an adapter showing the model's rows, and the model;
 * their message dialogs, and the instance id their requests carry.
 */
public class TablePage extends LinearLayout {

    public TableHeader header;
    public TableListView listview;
    public BaseAdapter simpleListAdapter;
    /**
     * Null until showRows runs; meanwhile the adapter reports no rows.
     */
    public BaseComponent model;

    public TablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        // Children exist only after super returns, so findViewById must come after it.
        super.onFinishInflate();
        header = new TableHeader(getContext(), null);
        // Null when the layout has no table_list view; the adapter is then built but not attached.
        listview = (TableListView) findViewById(R.id.table_list);
        simpleListAdapter = new BaseAdapter() {
            @Override
            public int getCount() {
                // rowCount, not values.length, decides the count, so fill must keep the two in
                // step.
                return model == null ? 0 : model.rowCount;
            }

            @Override
            public Object getItem(int position) {
                return model.values[position];
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row keeps its earlier TextViews, so only missing cells are added.
                LinearLayout row = (LinearLayout) convertView;
                if (row == null) {
                    row = new LinearLayout(getContext());
                    // Padding is set once per new row: 12 px above and below.
                    row.setPadding(0, 12, 0, 12);
                }
                String[] cells = model.values[position];
                while (row.getChildCount() < cells.length) {
                    // Width 0 with weight 1 gives every cell an equal share of the row.
                    row.addView(new TextView(getContext()), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
                }
                for (int i = 0; i < cells.length; i++) {
                    ((TextView) row.getChildAt(i)).setText(cells[i]);
                }
                // Called after the texts are set, so a subclass can restyle or add to the filled
                // row.
                bindRow(row, position);
                return row;
            }
        };
        if (listview != null) {
            listview.setAdapter(simpleListAdapter);
        }
    }

    /** What a page adds to a row of its list; the base adds nothing. */
    protected void bindRow(View row, int position) {
    }

    /** Fills a model with a table reply's rows, by the columns' ids, and the columns' titles. */
    public static void fill(BaseComponent model, FundDataMessage table, int[] ids, String[] names) {
        model.columnIds = ids;
        model.columnNames = names;
        model.rowCount = table.getRowCount();
        // For example, three ids ask getTexts for three columns, and values then holds one String
        // array per row.
        model.values = table.getTexts(ids);
    }

    /** Shows new rows: on the main thread the model takes them and the page's header task runs. */
    protected void showRows(BaseComponent rows, Runnable headerTask) {
        // post runs the swap on the view's UI thread, the same thread on which the adapter reads
        // the model.
        post(() -> {
            model = rows;
            // Runs after the swap, so it sees the new rows.
            headerTask.run();
        });
    }

    /** The model's column titles and rows on screen. */
    protected void showModel() {
        header.setModel(model);
        // setListHeader adds the header only the first time; later calls refresh it through
        // setModel alone.
        listview.setListHeader(header);
        // Makes the list call getCount and getView again for the new model.
        simpleListAdapter.notifyDataSetChanged();
    }

    /** Sends a request of the page, its reply coming back to the page. */
    protected void send(int frame, int page, String text) {
        // The instance id is -1 when the registry throws.
        AppManager.sendRequest(frame, page, getInstanceId(), text);
    }

    /** A message for the user, with an OK button. */
    public void showMsgDialog(int type, String message) {
        // The type is not passed on; every message gets the weituo dialog title.
        showRetMsgDialog(getResources().getString(R.string.weituo_dialog_title), message);
    }

    /** The server's answer to an action, with an OK button. */
    public void showRetMsgDialog(int type, String message) {
        // Goes through showMsgDialog, so server answers also get the standard title.
        showMsgDialog(type, message);
    }

    /**
     * Builds and shows the dialog at once, so call it on the main thread.
     */
    public void showRetMsgDialog(String title, String message) {
        new AlertDialog.Builder(getContext()).setTitle(title).setMessage(message)
                .setPositiveButton(R.string.button_confirm, null).show();
    }

    public int getInstanceId() {
        try {
            return ComponentRegistry.getInstanceId(this);
        } catch (NetworkException e) {
            // -1 marks a page the registry could not identify.
            return -1;
        }
    }

    /** Empties the page's form: all of it, or all but the code. */
    public void clear(boolean all) {
    }
}

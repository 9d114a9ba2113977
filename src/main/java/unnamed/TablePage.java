package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.evtanix.android.component.TableHeader;
import com.evtanix.plat.android.R;

/**
 * Base of the trading list pages: the header of the model's columns, the list (table_list in the
 * page's layout), the adapter of its rows, and the model.
 */
public class TablePage extends LinearLayout {

    public TableHeader header;
    public TableListView listview;
    public BaseAdapter simpleListAdapter;
    public BaseComponent model;

    public TablePage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        header = new TableHeader(getContext(), null);
        listview = (TableListView) findViewById(R.id.table_list);
    }
}

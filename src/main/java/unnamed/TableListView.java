/*
 * A ListView whose only addition installs the page's header row.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.android.component.TableHeader;

/**
 * The list of a trading list page, with the page's header as its first row.
 */
public class TableListView extends ListView {

    public TableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListHeader(TableHeader header) {
        // Guards repeated calls: the header is added only while the list has no header, as a row
        // that is not selectable and has null data.
        if (getHeaderViewsCount() == 0) {
            addHeaderView(header, null, false);
        }
    }
}

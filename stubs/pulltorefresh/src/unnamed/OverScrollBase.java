package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * Stand-in for the pull-to-refresh library's grid inside a PullToRefreshGridView.
 */
public class OverScrollBase extends GridView {

    public OverScrollBase(PullToRefreshGridView refreshView, Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

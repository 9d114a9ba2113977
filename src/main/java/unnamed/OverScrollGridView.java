/*
 * A grid view inside a pull-to-refresh wrapper. On each over-scroll it first lets the platform
 * handle the motion, then reports the same motion to the library's OverscrollHelper together with
 * the owning PullToRefreshGridView. The value returned is the platform call's result, so the
 * helper call does not change it.
 */
package unnamed;

import android.annotation.TargetApi;
import android.content.Context;
import android.util.AttributeSet;

import com.handmark.pulltorefresh.library.OverscrollHelper;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

/**
 * View.overScrollBy exists only from API level 9 onward.
 */
@TargetApi(9)
public final class OverScrollGridView extends PullToRefreshGridView.InternalGridView {
    final PullToRefreshGridView gridView;

    public OverScrollGridView(final PullToRefreshGridView refreshView, final Context context,
                             final AttributeSet attrs) {
        super(refreshView, context, attrs);
        gridView = refreshView;
    }

    @Override
    protected boolean overScrollBy(int deltaX, int deltaY, int scrollX, int scrollY, int scrollRangeX,
                                   int scrollRangeY, int maxOverScrollX, int maxOverScrollY,
                                   boolean isTouchEvent) {

        final boolean returnValue = super.overScrollBy(deltaX, deltaY, scrollX, scrollY, scrollRangeX, scrollRangeY, maxOverScrollX, maxOverScrollY, isTouchEvent);

        // The helper takes x and y values interleaved (deltaX, scrollX, deltaY, scrollY), which is
        // not the overScrollBy parameter order.
        OverscrollHelper.overScrollBy(gridView, deltaX, scrollX, deltaY, scrollY, isTouchEvent);

        return returnValue;
    }
}

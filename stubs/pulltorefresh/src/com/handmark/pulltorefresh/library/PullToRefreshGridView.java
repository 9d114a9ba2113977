package com.handmark.pulltorefresh.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

import unnamed.OverScrollGridView;

/**
 * Stand-in for the library's pull-to-refresh grid (see PullToRefreshBase); its grid bounces the
 * view when flung past an end.
 */
public class PullToRefreshGridView extends PullToRefreshBase<GridView> {

    public PullToRefreshGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected GridView createRefreshableView(Context context, AttributeSet attrs) {
        return new OverScrollGridView(this, context, attrs);
    }

    @Override
    protected boolean isReadyForPullStart() {
        return getRefreshableView().getFirstVisiblePosition() == 0;
    }

    @Override
    protected boolean isReadyForPullEnd() {
        GridView grid = getRefreshableView();
        // A null adapter gives false here, unlike the library, which treats a missing or empty
        // adapter as ready to pull.
        return grid.getAdapter() != null && grid.getLastVisiblePosition() >= grid.getAdapter().getCount() - 1;
    }

    /** The grid inside the view. */
    public static class InternalGridView extends GridView {

        public InternalGridView(PullToRefreshGridView refreshView, Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }
}

/*
 * Shows the clear button on focus and hides it on blur, using INVISIBLE rather than GONE so the
 * layout keeps the button's space.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.weituo.component.SalesDepartmentListActivity;

/**
 * The branch search box's clear button shows while the box has the focus.
 */
public class SearchFocusChangeListener implements View.OnFocusChangeListener {

    final SalesDepartmentListActivity activity;

    public SearchFocusChangeListener(SalesDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View view, boolean hasFocus) {
        SalesDepartmentListActivity.getClearButton(activity).setVisibility(hasFocus ? View.VISIBLE : View.INVISIBLE);
    }
}

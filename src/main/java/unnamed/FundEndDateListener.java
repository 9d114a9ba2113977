/*
 * Receives the end date picked in a date picker and stores it on the KFSJJlscj owner in two forms,
 * one for display and one for the query.
 */
package unnamed;

import android.widget.DatePicker;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlscj;

public class FundEndDateListener implements
        android.app.DatePickerDialog.OnDateSetListener {

    public FundEndDateListener(KFSJJlscj kfsjjlscj) {
        owner = kfsjjlscj;
    }

    /**
     * Android passes the year, the zero-based month and the day of month in that order, and both
     * formatters get them unchanged.
     */
    public void onDateSet(DatePicker view, int i, int j, int k) {
        KFSJJlscj.setEndDisplayDate(owner, KFSJJlscj.formatDisplayDate(owner, i, j, k));
        KFSJJlscj.setEndQueryDate(owner, KFSJJlscj.formatQueryDate(owner, i, j, k));
        // The view is filled from the stored display value, so this line must come after the
        // setter.
        KFSJJlscj.getEndDateView(owner).setText(KFSJJlscj.getEndDisplayDate(owner));
    }

    final KFSJJlscj owner;
}

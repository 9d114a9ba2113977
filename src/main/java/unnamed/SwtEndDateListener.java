/*
 * Receives the end date picked in a date picker and stores it on the KFSJJlswt owner in two forms,
 * one for display and one for the query.
 */
package unnamed;

import android.widget.DatePicker;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtEndDateListener implements
        android.app.DatePickerDialog.OnDateSetListener {

    public SwtEndDateListener(KFSJJlswt kfsjjlswt) {
        owner = kfsjjlswt;
    }

    /**
     * The year, the zero-based month and the day of month arrive in that order and go unchanged to
     * both formatters.
     */
    public void onDateSet(DatePicker view, int i, int j, int k) {
        KFSJJlswt.setEndDisplayDate(owner, KFSJJlswt.formatDisplayDate(owner, i, j, k));
        KFSJJlswt.setEndQueryDate(owner, KFSJJlswt.formatQueryDate(owner, i, j, k));
        // The view is filled from the stored display value, so this line must come after the
        // setter.
        KFSJJlswt.getEndDateView(owner).setText(KFSJJlswt.getEndDisplayDate(owner));
    }

    final KFSJJlswt owner;
}

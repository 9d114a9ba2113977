/*
 * Receives the start date picked in a date picker and stores it on the KFSJJlswt owner in two
 * forms, one for display and one for the query.
 */
package unnamed;

import android.widget.DatePicker;

import com.evtanix.android.weituo.component.kfsjj.KFSJJlswt;

public class SwtStartDateListener implements
        android.app.DatePickerDialog.OnDateSetListener {

    public SwtStartDateListener(KFSJJlswt kfsjjlswt) {
        owner = kfsjjlswt;
    }

    /**
     * The year, the zero-based month and the day of month arrive in that order and go unchanged to
     * both formatters.
     */
    public void onDateSet(DatePicker view, int i, int j, int k) {
        KFSJJlswt.setStartDisplayDate(owner, KFSJJlswt.formatDisplayDate(owner, i, j, k));
        KFSJJlswt.setStartQueryDate(owner, KFSJJlswt.formatQueryDate(owner, i, j, k));
        // The view reads the stored display value, so this line must come after the setter above.
        KFSJJlswt.getStartDateView(owner).setText(KFSJJlswt.getStartDisplayDate(owner));
    }

    final KFSJJlswt owner;
}

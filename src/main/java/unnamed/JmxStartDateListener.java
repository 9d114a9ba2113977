/*
 * Receives the start date picked in a date picker and stores it on the KFSJJmx owner in a display
 * form and a query form.
 */
package unnamed;

import android.widget.DatePicker;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxStartDateListener implements
        android.app.DatePickerDialog.OnDateSetListener {

    public JmxStartDateListener(KFSJJmx kfsjjmx) {
        owner = kfsjjmx;
    }

    /**
     * The year, the zero-based month and the day of month arrive in that order and go unchanged to
     * both formatters.
     */
    public void onDateSet(DatePicker view, int i, int j, int k) {
        KFSJJmx.setStartDisplayDate(owner, KFSJJmx.formatDisplayDate(owner, i, j, k));
        KFSJJmx.setStartQueryDate(owner, KFSJJmx.formatQueryDate(owner, i, j, k));
        // This line reads the stored display value, so it must follow the setter above.
        KFSJJmx.getStartDateView(owner).setText(KFSJJmx.getStartDisplayDate(owner));
    }

    final KFSJJmx owner;
}

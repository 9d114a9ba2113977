/*
 * Receives the end date picked in a date picker and stores it on the KFSJJmx owner in a display
 * form and a query form.
 */
package unnamed;

import android.widget.DatePicker;

import com.evtanix.android.weituo.component.kfsjj.KFSJJmx;

public class JmxEndDateListener implements
        android.app.DatePickerDialog.OnDateSetListener {

    public JmxEndDateListener(KFSJJmx kfsjjmx) {
        owner = kfsjjmx;
    }

    /**
     * The year, the zero-based month and the day of month arrive in that order and go unchanged to
     * both formatters.
     */
    public void onDateSet(DatePicker view, int i, int j, int k) {
        KFSJJmx.setEndDisplayDate(owner, KFSJJmx.formatDisplayDate(owner, i, j, k));
        KFSJJmx.setEndQueryDate(owner, KFSJJmx.formatQueryDate(owner, i, j, k));
        // This line reads the stored display value, so it must run after the setter.
        KFSJJmx.getEndDateView(owner).setText(KFSJJmx.getEndDisplayDate(owner));
    }

    final KFSJJmx owner;
}

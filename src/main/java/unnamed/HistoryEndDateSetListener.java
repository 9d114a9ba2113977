/*
 * Date-set callback that has the history query format the picked year, month and day, and writes
 * the result into the end-date field. The picker's month is passed unchanged, counting from 0.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

/**
 * Puts the picked day into the history's end field, as yyyyMMdd.
 */
public class HistoryEndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WeituoHistoryQuery query;

    public HistoryEndDateSetListener(WeituoHistoryQuery query) {
        this.query = query;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        WeituoHistoryQuery.getEndDateEdit(query).setText(WeituoHistoryQuery.buildDateString(query, year, month, day));
    }
}

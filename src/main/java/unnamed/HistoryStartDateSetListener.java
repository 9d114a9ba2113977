/*
 * Date-set callback that writes the picked day, formatted by the history query's buildDateString,
 * into the start-date field. The picker's month is passed unchanged, counting from 0.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeituoHistoryQuery;

/**
 * Puts the picked day into the history's start field, as yyyyMMdd.
 */
public class HistoryStartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WeituoHistoryQuery query;

    public HistoryStartDateSetListener(WeituoHistoryQuery query) {
        this.query = query;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        WeituoHistoryQuery.getStartDateEdit(query).setText(WeituoHistoryQuery.buildDateString(query, year, month, day));
    }
}

/*
 * Date-picker callback that formats the chosen start date, stores it on the record and then shows
 * the stored string in the start-date view, in the same way as RecordEndDateListener.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordStartDateListener implements DatePickerDialog.OnDateSetListener
{
    final GuoJinRzrqWeituoRecord record;

    public RecordStartDateListener(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
    {
        // DatePicker's zero-based month reaches formatDate unchanged, together with the year and
        // day.
        GuoJinRzrqWeituoRecord.setStartDate(this.record,
                GuoJinRzrqWeituoRecord.formatDate(this.record, year, monthOfYear, dayOfMonth));
        GuoJinRzrqWeituoRecord.getStartDateView(this.record).setText(GuoJinRzrqWeituoRecord.getStartDate(this.record));
    }
}

/*
 * Date-picker callback that formats the chosen end date, stores it on the record and then shows
 * the stored string in the end-date view, so the view matches the saved value.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.component.GuoJinRzrqWeituoRecord;

public class RecordEndDateListener
        implements DatePickerDialog.OnDateSetListener
{
    final GuoJinRzrqWeituoRecord record;

    public RecordEndDateListener(GuoJinRzrqWeituoRecord record)
    {
        this.record = record;
    }

    /**
     * 保存并显示所选日期
     *
     * @param view
     * @param year
     * @param monthOfYear
     * @param dayOfMonth
     */
    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth)
    {
        // DatePicker passes a zero-based month (January is 0), and it reaches formatDate unchanged
        // along with the year and day.
        GuoJinRzrqWeituoRecord.setEndDate(this.record,
                GuoJinRzrqWeituoRecord.formatDate(this.record, year, monthOfYear, dayOfMonth));
        GuoJinRzrqWeituoRecord.getEndDateView(this.record)
                .setText(GuoJinRzrqWeituoRecord.getEndDate(this.record));
    }
}

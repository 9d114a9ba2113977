/*
 * Receives the picker's callback, stores the 8-digit date on the query page, and puts a dashed
 * form of it into the page's start date field.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import com.evtanix.android.weituo.component.WeiTuoTransferResultQS;

/**
 * Takes the picked day as the transfer query's start: yyyyMMdd to send, yyyy-MM-dd to show.
 */
public class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final WeiTuoTransferResultQS view;

    public StartDateSetListener(WeiTuoTransferResultQS view) {
        this.view = view;
    }

    @Override
    public void onDateSet(DatePicker picker, int year, int month, int day) {
        // DatePicker months count from 0, hence month + 1. Zero padding makes month index 0 and
        // day 5 read 01 and 05.
        String date = String.format("%04d%02d%02d", year, month + 1, day);
        WeiTuoTransferResultQS.setStartDate(view, date);
        // The dashed text is cut from the 8-digit string at offsets 4 and 6 and goes through
        // setStartDateText before it is shown.
        WeiTuoTransferResultQS.getStartDateEdit(view).setText(WeiTuoTransferResultQS.setStartDateText(view,
                date.substring(0, 4) + "-" + date.substring(4, 6) + "-" + date.substring(6)));
    }
}

/*
 * Shows the account's fund statement for a date range as a four-column table. Every reply, table
 * or not, goes through the handler from `receive`. A table is passed to `handleTableData`, and a
 * notice is expected back through `handleNoticeResult`. No error text is kept on the page: both
 * the empty-result message and a notice's text go straight into the page's own confirm dialog
 * built by `showDialog`. The date range, `model` and `fill` come from the base page.
 */
package com.evtanix.android.weituo.component.kfsjj;

import android.app.Dialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.DataStruct;
import unnamed.DialogDismissClickListener;
import unnamed.DialogFactory;
import unnamed.FundDataMessage;
import unnamed.FundHistoryPage;
import unnamed.JmxEndDateListener;
import unnamed.JmxHeaderModel;
import unnamed.JmxHeaderUpdateRunnable;
import unnamed.JmxMessageHandler;
import unnamed.JmxStartDateListener;
import unnamed.RzrqDateRange;

/**
 * The fund statement (对账单, frame 2654): the account's fund movements in a date range; an empty range and a notice are shown in a dialog.
 */
public class KFSJJmx extends FundHistoryPage {

    /**
     * Ids and names pair up by position; the last column, 余额, is the balance after each movement.
     */
    private static final int[] COLUMN_IDS = {2141, 2109, 2117, 36682};
    private static final String[] COLUMN_NAMES = {"日期", "摘要", "发生金额", "余额"};

    private final JmxMessageHandler handler = new JmxMessageHandler(this);

    public KFSJJmx(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int frame() {
        return 2654;
    }

    @Override
    protected DatePickerDialog.OnDateSetListener startListener() {
        return new JmxStartDateListener(this);
    }

    @Override
    protected DatePickerDialog.OnDateSetListener endListener() {
        return new JmxEndDateListener(this);
    }

    @Override
    public void receive(DataStruct data) {
        // Unlike the two sibling pages, notices are not handled here: `what` is 7 for a table and
        // 8 for everything else, notices included.
        handler.obtainMessage(data instanceof FundDataMessage ? 7 : 8, data).sendToTarget();
    }

    /**
     * The rows become the model before the header redraw reads them. An empty result replaces the
     * old rows and then opens the dialog with the no-statement string.
     */
    public static void handleTableData(KFSJJmx page, FundDataMessage table) {
        JmxHeaderModel rows = new JmxHeaderModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new JmxHeaderUpdateRunnable(page, rows, COLUMN_NAMES).run();
        if (rows.rowCount == 0) {
            page.showDialog(page.getResources().getString(R.string.kfsjj_no_statement));
        }
    }

    /** A message in the page's dialog. */
    private void showDialog(String message) {
        // Built from `DialogFactory` with the shared tip title and confirm label. The OK button is
        // looked up by id inside the created dialog, so its layout must contain `ok_btn`, or
        // `findViewById` returns null and the listener line fails.
        Dialog dialog = DialogFactory.create(getContext(), getResources().getString(R.string.tip_title), message,
                getResources().getString(R.string.button_confirm));
        // The listener gets the dialog itself, so pressing OK closes this dialog.
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new DialogDismissClickListener(this, dialog));
        dialog.show();
    }

    public static void handleNoticeResult(KFSJJmx page, AppointNoticeResult result) {
        // A notice's text is shown as is, in the same dialog used for an empty statement.
        page.showDialog(result.getContent());
    }

    /**
     * Both formatters hand the picked date to `RzrqDateRange`, one form for the label and one for
     * the request.
     */
    public static String formatDisplayDate(KFSJJmx page, int year, int month, int day) {
        return RzrqDateRange.displayDate(year, month, day);
    }

    public static String formatQueryDate(KFSJJmx page, int year, int month, int day) {
        return RzrqDateRange.requestDate(year, month, day);
    }

    /**
     * Query date and display text are kept apart in the range; each setter changes just one field.
     */
    public static void setStartQueryDate(KFSJJmx page, String date) {
        page.range.startDate = date;
    }

    public static void setEndQueryDate(KFSJJmx page, String date) {
        page.range.endDate = date;
    }

    public static TextView getStartDateView(KFSJJmx page) {
        return page.range.startView;
    }

    public static TextView getEndDateView(KFSJJmx page) {
        return page.range.endView;
    }

    public static String getStartDisplayDate(KFSJJmx page) {
        return page.range.startText;
    }

    public static void setStartDisplayDate(KFSJJmx page, String text) {
        page.range.startText = text;
    }

    public static String getEndDisplayDate(KFSJJmx page) {
        return page.range.endText;
    }

    public static void setEndDisplayDate(KFSJJmx page, String text) {
        page.range.endText = text;
    }

    /**
     * Returns the shared static array, not a copy.
     */
    public static int[] getColumnIds(KFSJJmx page) {
        return COLUMN_IDS;
    }

    public static String[] getColumnNames(KFSJJmx page) {
        return COLUMN_NAMES;
    }

    /** The header's colours: the default text colour for every column. */
    public static int[] getHeaderColors(KFSJJmx page) {
        return new int[COLUMN_IDS.length];
    }
}

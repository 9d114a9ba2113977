/*
 * Shows the user's fund orders in a chosen date range as a six-column table. It has the same shape
 * as the deals page: the base page holds the range, `model` and `fill`, and this class gives its
 * frame, columns and date listeners. A notice reaching `receive` is stored and shown through the
 * error dialog. Other replies go to the handler, and a table is then built by `handleTableData`.
 * An empty table is reported through that same error dialog, using a string resource instead of
 * server text, so `errorMessage` serves both paths.
 */
package com.evtanix.android.weituo.component.kfsjj;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.FundHistoryPage;
import unnamed.RzrqDateRange;
import unnamed.SwtEndDateListener;
import unnamed.SwtErrorDialog;
import unnamed.SwtHeaderModel;
import unnamed.SwtHeaderUpdateRunnable;
import unnamed.SwtMessageHandler;
import unnamed.SwtStartDateListener;

/**
 * History fund orders (历史委托, frame 2653): the orders in a date range; an empty range or a notice gets the error dialog.
 */
public class KFSJJlswt extends FundHistoryPage {

    /**
     * Ids and header names pair up by position and must stay equal in length; the last column, 状态,
     * is the order's state.
     */
    private static final int[] COLUMN_IDS = {2141, 36676, 2103, 2109, 2117, 2142};
    private static final String[] COLUMN_NAMES = {"日期", "代码", "名称", "业务", "金额", "状态"};

    private final SwtMessageHandler handler = new SwtMessageHandler(this);
    /**
     * Holds either the last notice's text or the no-orders resource string; `SwtErrorDialog` reads
     * it through `getErrorMessage`.
     */
    private String errorMessage;

    public KFSJJlswt(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int frame() {
        return 2653;
    }

    @Override
    protected DatePickerDialog.OnDateSetListener startListener() {
        return new SwtStartDateListener(this);
    }

    @Override
    protected DatePickerDialog.OnDateSetListener endListener() {
        return new SwtEndDateListener(this);
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof AppointNoticeResult) {
            // Stored before posting so the dialog, running later on the UI thread, reads the new
            // text.
            errorMessage = ((AppointNoticeResult) data).getContent();
            post(new SwtErrorDialog(this));
        } else {
            // `what` is 1 for a table and 2 for any other reply, with the reply as the message's
            // object.
            handler.obtainMessage(data instanceof FundDataMessage ? 1 : 2, data).sendToTarget();
        }
    }

    /**
     * Fills the rows, makes them current and then redraws the header from them. On zero rows the
     * message is overwritten with the no-orders string before the dialog runs, so an earlier
     * notice's text is not shown again. Unlike `receive`, the dialog is run directly here rather
     * than posted.
     */
    public static void handleTableData(KFSJJlswt page, FundDataMessage table) {
        SwtHeaderModel rows = new SwtHeaderModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new SwtHeaderUpdateRunnable(page, rows, COLUMN_NAMES).run();
        if (rows.rowCount == 0) {
            page.errorMessage = page.getResources().getString(R.string.kfsjj_no_orders);
            new SwtErrorDialog(page).run();
        }
    }

    public static String getErrorMessage(KFSJJlswt page) {
        return page.errorMessage;
    }

    /**
     * Both formatters forward the picked date to `RzrqDateRange`, one form for the label and one
     * for the request.
     */
    public static String formatDisplayDate(KFSJJlswt page, int year, int month, int day) {
        return RzrqDateRange.displayDate(year, month, day);
    }

    public static String formatQueryDate(KFSJJlswt page, int year, int month, int day) {
        return RzrqDateRange.requestDate(year, month, day);
    }

    /**
     * Query dates and display texts are separate fields of the range; setting one does not touch
     * the other.
     */
    public static void setStartQueryDate(KFSJJlswt page, String date) {
        page.range.startDate = date;
    }

    public static void setEndQueryDate(KFSJJlswt page, String date) {
        page.range.endDate = date;
    }

    public static TextView getStartDateView(KFSJJlswt page) {
        return page.range.startView;
    }

    public static TextView getEndDateView(KFSJJlswt page) {
        return page.range.endView;
    }

    public static String getStartDisplayDate(KFSJJlswt page) {
        return page.range.startText;
    }

    public static void setStartDisplayDate(KFSJJlswt page, String text) {
        page.range.startText = text;
    }

    public static String getEndDisplayDate(KFSJJlswt page) {
        return page.range.endText;
    }

    public static void setEndDisplayDate(KFSJJlswt page, String text) {
        page.range.endText = text;
    }

    /**
     * Hands out the shared static array itself, so any write into it reaches every instance.
     */
    public static int[] getColumnIds(KFSJJlswt page) {
        return COLUMN_IDS;
    }

    public static String[] getColumnNames(KFSJJlswt page) {
        return COLUMN_NAMES;
    }

    /** The header's colours: the default text colour for every column. */
    public static int[] getHeaderColors(KFSJJlswt page) {
        return new int[COLUMN_IDS.length];
    }
}

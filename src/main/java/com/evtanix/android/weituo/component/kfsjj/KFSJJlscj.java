/*
 * Shows the user's fund deals in a chosen date range as a seven-column table. The base page holds
 * the date range, the `model` field and `fill`; this class supplies its frame number, its columns
 * and its two date listeners. Server replies arrive in `receive`. A notice is stored and shown
 * through the error dialog. Any other reply goes to the handler, and a table is then passed to
 * `handleTableData`, which builds the rows, installs them and opens the no-data dialog when none
 * came back.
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
import unnamed.FundEndDateListener;
import unnamed.FundErrorDialog;
import unnamed.FundHeaderModel;
import unnamed.FundHeaderUpdateRunnable;
import unnamed.FundHistoryPage;
import unnamed.FundMessageHandler;
import unnamed.FundNoDataDialog;
import unnamed.FundStartDateListener;
import unnamed.RzrqDateRange;

/**
 * History fund deals (历史成交, frame 2652): the deals in a date range; an empty range gets the no-data dialog, a notice the error dialog.
 */
public class KFSJJlscj extends FundHistoryPage {

    /**
     * Ids and header names pair up by position, so the two arrays must keep the same length and
     * order. `getHeaderColors` sizes its result from this array.
     */
    private static final int[] COLUMN_IDS = {2141, 36676, 2103, 2109, 36619, 36680, 2117};
    private static final String[] COLUMN_NAMES = {"日期", "代码", "名称", "业务", "份额", "净值", "金额"};

    /**
     * One handler per page; `receive` hands it every reply that is not a notice.
     */
    private final FundMessageHandler handler = new FundMessageHandler(this);
    /**
     * Written only when a notice arrives and read back through `getErrorMessage`; it stays null
     * until the first notice.
     */
    private String errorMessage;

    public KFSJJlscj(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected int frame() {
        return 2652;
    }

    @Override
    protected DatePickerDialog.OnDateSetListener startListener() {
        return new FundStartDateListener(this);
    }

    @Override
    protected DatePickerDialog.OnDateSetListener endListener() {
        return new FundEndDateListener(this);
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof AppointNoticeResult) {
            // The text is stored before the dialog is posted, so the dialog finds it when it runs
            // later on the UI thread.
            errorMessage = ((AppointNoticeResult) data).getContent();
            post(new FundErrorDialog(this));
        } else {
            // `what` is 3 for a table and 4 for any other reply; the reply itself rides along as
            // the message's object.
            handler.obtainMessage(data instanceof FundDataMessage ? 3 : 4, data).sendToTarget();
        }
    }

    /**
     * The order matters: rows are filled, made the page's model and only then is the header
     * redrawn from them. An empty result still replaces the old rows before the no-data dialog
     * opens, so stale deals never stay on screen.
     */
    public static void handleTableData(KFSJJlscj page, FundDataMessage table) {
        FundHeaderModel rows = new FundHeaderModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new FundHeaderUpdateRunnable(page, rows, COLUMN_NAMES).run();
        if (rows.rowCount == 0) {
            new FundNoDataDialog(page).run();
        }
    }

    public static String getErrorMessage(KFSJJlscj page) {
        return page.errorMessage;
    }

    /**
     * Both formatters only pass the picker's year, month and day on to `RzrqDateRange`, one for
     * the label and one for the request.
     */
    public static String formatDisplayDate(KFSJJlscj page, int year, int month, int day) {
        return RzrqDateRange.displayDate(year, month, day);
    }

    public static String formatQueryDate(KFSJJlscj page, int year, int month, int day) {
        return RzrqDateRange.requestDate(year, month, day);
    }

    /**
     * The range keeps its query date and its display text in separate fields. Setting one leaves
     * the other as it was.
     */
    public static void setStartQueryDate(KFSJJlscj page, String date) {
        page.range.startDate = date;
    }

    public static void setEndQueryDate(KFSJJlscj page, String date) {
        page.range.endDate = date;
    }

    public static TextView getStartDateView(KFSJJlscj page) {
        return page.range.startView;
    }

    public static TextView getEndDateView(KFSJJlscj page) {
        return page.range.endView;
    }

    public static String getStartDisplayDate(KFSJJlscj page) {
        return page.range.startText;
    }

    public static void setStartDisplayDate(KFSJJlscj page, String text) {
        page.range.startText = text;
    }

    public static String getEndDisplayDate(KFSJJlscj page) {
        return page.range.endText;
    }

    public static void setEndDisplayDate(KFSJJlscj page, String text) {
        page.range.endText = text;
    }

    /**
     * Returns the shared static array itself, so writing into the result changes the columns for
     * every instance of this page.
     */
    public static int[] getColumnIds(KFSJJlscj page) {
        return COLUMN_IDS;
    }

    public static String[] getColumnNames(KFSJJlscj page) {
        return COLUMN_NAMES;
    }

    /** The header's colours: the default text colour for every column. */
    public static int[] getHeaderColors(KFSJJlscj page) {
        return new int[COLUMN_IDS.length];
    }
}

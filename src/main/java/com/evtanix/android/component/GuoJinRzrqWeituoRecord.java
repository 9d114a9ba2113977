/*
 * Lists order records between two dates in a table. Inflation sets the range to the 30 days ending
 * today and wires the date pickers and the query button, and refreshRecords sends the range.
 * receive maps each reply to a handler message and sets queryState. A table goes to
 * handleFundData, which fills a header model, makes it the page's model and posts the refresh
 * task. A row tap stores a request naming the order's contract number in requestBuilder and posts
 * a detail dialog task with 1965. A notice is shown in a dialog, at most one at a time, guarded by
 * dialogShown.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Calendar;

import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.RecordConfirmDismissListener;
import unnamed.RecordDetailDialogTask;
import unnamed.RecordNoopClickListener;
import unnamed.RecordDismissListener;
import unnamed.RecordEndDateListener;
import unnamed.RecordHeaderModel;
import unnamed.RecordHeaderUpdateTask;
import unnamed.RecordMessageHandler;
import unnamed.RecordRefreshTask;
import unnamed.RecordStartDateListener;
import unnamed.TablePage;

/**
 * GuoJin credit order records in a date range (frame 2663, 2604/1964): a tapped order's detail
 * offers its cancel (2604/1965), whose notice reloads the records.
 */
public class GuoJinRzrqWeituoRecord extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Data ids of the seven columns, paired by position with COLUMN_HEADERS. The row detail reads
     * cells 0 to 6 in this order.
     */
    private static final int[] COLUMN_IDS = {2135, 2141, 2103, 2109, 2128, 2129, 2142};
    private static final String[] COLUMN_HEADERS = {"合同号", "时间", "名称", "操作", "价格", "数量", "状态"};

    private final RecordRefreshTask refreshTask = new RecordRefreshTask(this);
    private final RecordMessageHandler handler = new RecordMessageHandler(this);
    /**
     * Reused: each row tap resets and rewrites it, so only the last tapped order's request is
     * held.
     */
    private final StringBuilder requestBuilder = new StringBuilder();
    private TextView startDateView;
    private TextView endDateView;
    private TextView tipView;
    private String startDate;
    private String endDate;
    /**
     * Keeps notice dialogs from stacking. It is cleared elsewhere through setDialogShown.
     */
    private boolean dialogShown;
    private int queryState = -1;

    public GuoJinRzrqWeituoRecord(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        startDateView = (TextView) findViewById(R.id.rzrq_start_date);
        endDateView = (TextView) findViewById(R.id.rzrq_end_date);
        tipView = (TextView) findViewById(R.id.guojin_tip);
        Calendar day = Calendar.getInstance();
        // Calendar months count from 0, and formatDate adds 1.
        endDate = formatDate(this, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        // Moves back 30 days, across month and year ends. For example, 10 August gives 11 July.
        day.add(Calendar.DATE, -30);
        startDate = formatDate(this, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        startDateView.setText(startDate);
        endDateView.setText(endDate);
        // Each tap makes a new listener. The picker starts from the held yyyyMMdd string.
        startDateView.setOnClickListener(v -> pick(new RecordStartDateListener(this), startDate));
        endDateView.setOnClickListener(v -> pick(new RecordEndDateListener(this), endDate));
        findViewById(R.id.rzrq_query).setOnClickListener(v -> refreshRecords(this));
    }

    private void pick(DatePickerDialog.OnDateSetListener listener, String date) {
        // The first four digits are the year and the next two the month, less 1 because the picker
        // counts from 0. The rest is the day.
        new DatePickerDialog(getContext(), listener, Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(4, 6)) - 1,
                Integer.parseInt(date.substring(6))).show();
    }

    @Override
    public void request() {
        // A request reloads the current range rather than resetting it.
        refreshRecords(this);
    }

    @Override
    public void receive(DataStruct data) {
        // A table maps to 2, a notice to 3, and anything else to 1.
        int what = data instanceof FundDataMessage ? 2 : data instanceof AppointNoticeResult ? 3 : 1;
        // A reply of type 1 marks the query failed (3). Every other reply marks it answered (2).
        queryState = what == 1 ? 3 : 2;
        handler.obtainMessage(what, data).sendToTarget();
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A tapped order's detail, whose confirm cancels it. */
    @Override
    protected void bindRow(View row, int position) {
        row.setOnClickListener(v -> {
            // The model is read at tap time, so after a reload the tap shows whatever row is now
            // at that position.
            String[] cells = model.values[position];
            requestBuilder.setLength(0);
            // Only the contract number, cell 0, identifies the order.
            requestBuilder.append("ctrlcount=1\nctrlid_0=2135\nctrlvalue_0=").append(cells[0]);
            // The task gets the title, the detail built from all seven cells, and 1965.
            post(new RecordDetailDialogTask(this, getResources().getString(R.string.guojin_cancel_title),
                    getResources().getString(R.string.guojin_record_detail, cells[0], cells[1], cells[2], cells[3], cells[4], cells[5], cells[6]), 1965));
        });
    }

    @Override
    public void showMsgDialog(int type, String message) {
        // The type is not read, so every message gets the same one-button dialog.
        new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(R.string.button_confirm, new RecordNoopClickListener(this)).show();
    }

    public static StringBuilder getRequestBuilder(GuoJinRzrqWeituoRecord record) {
        return record.requestBuilder;
    }

    public static int getInstanceId(GuoJinRzrqWeituoRecord record) {
        return record.getInstanceId();
    }

    public static void setDialogShown(GuoJinRzrqWeituoRecord record, boolean shown) {
        record.dialogShown = shown;
    }

    /** Asks for the orders in the range. */
    public static void refreshRecords(GuoJinRzrqWeituoRecord record) {
        record.queryState = 1;
        // Two fields: the start under 36633 and the end under 36634, both yyyyMMdd.
        record.send(2604, 1964, "ctrlcount=2\nctrlid_0=36633\nctrlvalue_0=" + record.startDate + "\nctrlid_1=36634\nctrlvalue_1=" + record.endDate);
    }

    /** A picked day, yyyyMMdd; the month counts from 0. */
    public static String formatDate(GuoJinRzrqWeituoRecord record, int year, int month, int day) {
        // %02d pads single digits. For example, month index 0 and day 5 become 01 and 05.
        return String.format("%04d%02d%02d", year, month + 1, day);
    }

    public static TextView getStartDateView(GuoJinRzrqWeituoRecord record) {
        return record.startDateView;
    }

    public static TextView getEndDateView(GuoJinRzrqWeituoRecord record) {
        return record.endDateView;
    }

    public static TextView getTipView(GuoJinRzrqWeituoRecord record) {
        return record.tipView;
    }

    public static String getStartDate(GuoJinRzrqWeituoRecord record) {
        return record.startDate;
    }

    public static void setStartDate(GuoJinRzrqWeituoRecord record, String date) {
        record.startDate = date;
    }

    public static String getEndDate(GuoJinRzrqWeituoRecord record) {
        return record.endDate;
    }

    public static void setEndDate(GuoJinRzrqWeituoRecord record, String date) {
        record.endDate = date;
    }

    public static String[] getColumnHeaders(GuoJinRzrqWeituoRecord record) {
        return COLUMN_HEADERS;
    }

    public static int[] getColumnIds(GuoJinRzrqWeituoRecord record) {
        return COLUMN_IDS;
    }

    public static int[] getHeaderStyle(GuoJinRzrqWeituoRecord record) {
        // Returns the column ids, the same array getColumnIds returns.
        return COLUMN_IDS;
    }

    public static void handleFundData(GuoJinRzrqWeituoRecord record, FundDataMessage table) {
        RecordHeaderModel rows = new RecordHeaderModel(record);
        fill(rows, table, COLUMN_IDS, COLUMN_HEADERS);
        // Replaced whole, so later row taps read the new rows.
        record.model = rows;
        // Run directly, not posted, so it finishes on the calling thread before the refresh task
        // is queued.
        new RecordHeaderUpdateTask(record, rows, COLUMN_HEADERS).run();
        record.post(record.refreshTask);
    }

    /** The outcome of an action on an order; closing it reloads the records. */
    public static void handleNoticeResult(GuoJinRzrqWeituoRecord record, AppointNoticeResult result) {
        // While a notice dialog is up, later notices are dropped until dialogShown is cleared.
        if (!record.dialogShown) {
            record.dialogShown = true;
            new AlertDialog.Builder(record.getContext()).setTitle(result.getTitle()).setMessage(result.getContent())
                    .setPositiveButton(R.string.button_confirm, new RecordConfirmDismissListener(record))
                    .setNegativeButton(R.string.cancel, new RecordNoopClickListener(record))
                    .setOnDismissListener(new RecordDismissListener(record, true)).show();
        }
    }

    /** -1 before any query, 1 asked, 2 answered, 3 failed. */
    public static int getQueryState(GuoJinRzrqWeituoRecord record) {
        return record.queryState;
    }

    public static String getTipText(GuoJinRzrqWeituoRecord record) {
        // Formats the current model's row count.
        return record.getResources().getString(R.string.guojin_record_count, record.model.rowCount);
    }
}

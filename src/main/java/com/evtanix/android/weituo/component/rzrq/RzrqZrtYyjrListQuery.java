/*
 * Lists appointments for a chosen date range and lets a tapped row start its confirmation.
 * RzrqDateRange holds the start and end views and dates, and is given query() as a click action;
 * query() sends the range's request text to page 4445 of frame 3122. receive queues a
 * FundDataMessage as message 5 and an AppointNoticeResult as message 6 on ListQueryHandler, and
 * posts a toast task for anything else. handleFundData rebuilds the table model.
 * handleNoticeResult either posts the confirm dialog for id 3020 or shows the notice and queries
 * again. The date listeners reach range only through the static accessors.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.ListQueryDialogDismissListener;
import unnamed.ListQueryDialogTask;
import unnamed.ListQueryEndDateListener;
import unnamed.ListQueryHandler;
import unnamed.ListQueryMsgTask;
import unnamed.ListQueryRefreshTask;
import unnamed.ListQueryStartDateListener;
import unnamed.ListQueryTableModel;
import unnamed.ListQueryToastTask;
import unnamed.ListQueryUpdateRunnable;
import unnamed.RzrqDateRange;
import unnamed.TablePage;

/**
 * The borrowing appointments made in a date range (frame 3122): a tapped one is confirmed after
 * the server's prompt (3020), with keydown=ok on the same frame and page.
 */
public class RzrqZrtYyjrListQuery extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Field ids read from each row, in column order, parallel to COLUMN_NAMES. Index 0, field
     * 36640, is what a tapped row sends back.
     */
    private static final int[] COLUMN_IDS = {36640, 2141, 2102, 2103, 36619, 2142};
    private static final String[] COLUMN_NAMES = {"编号", "日期", "代码", "名称", "数量", "状态"};

    private ListQueryHandler handler;
    private RzrqDateRange range;

    public RzrqZrtYyjrListQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ListQueryStartDateListener startListener = new ListQueryStartDateListener(this);
        handler = new ListQueryHandler(this);
        // range is created only here, after inflation, and query() reads it, so no query can run
        // before this point.
        range = new RzrqDateRange(this, startListener, new ListQueryEndDateListener(this), v -> query());
    }

    private void query() {
        send(3122, 4445, range.requestText());
    }

    @Override
    public void onForeground() {
        // request() is empty, so nothing is asked for there; any refresh comes from this posted
        // task.
        post(new ListQueryRefreshTask(this));
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage || data instanceof AppointNoticeResult) {
            handler.obtainMessage(data instanceof FundDataMessage ? 5 : 6, data).sendToTarget();
        } else {
            post(new ListQueryToastTask(this));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A tapped appointment asks to be confirmed. */
    @Override
    protected void bindRow(View row, int position) {
        // A new listener is set on every bind, so a recycled row always sends the id at its
        // current position. The request uses the same frame and page as the list, with
        // reqctrl=2027.
        row.setOnClickListener(v -> send(3122, 4445, "reqctrl=2027\nctrlcount=1\nctrlid_0=36640\nctrlvalue_0=" + model.values[position][0]));
    }

    /**
     * Fixed values, matching the frame and page used by query().
     */
    public static int getFrameId(RzrqZrtYyjrListQuery page) {
        return 3122;
    }

    public static int getPageId(RzrqZrtYyjrListQuery page) {
        return 4445;
    }

    public static String formatDisplayDate(RzrqZrtYyjrListQuery page, int year, int month, int day) {
        return RzrqDateRange.displayDate(year, month, day);
    }

    public static String formatRequestDate(RzrqZrtYyjrListQuery page, int year, int month, int day) {
        return RzrqDateRange.requestDate(year, month, day);
    }

    public static void setStartRequestDate(RzrqZrtYyjrListQuery page, String date) {
        page.range.startDate = date;
    }

    public static void setEndRequestDate(RzrqZrtYyjrListQuery page, String date) {
        page.range.endDate = date;
    }

    public static TextView getStartDateView(RzrqZrtYyjrListQuery page) {
        return page.range.startView;
    }

    public static TextView getEndDateView(RzrqZrtYyjrListQuery page) {
        return page.range.endView;
    }

    public static String getStartDisplayDate(RzrqZrtYyjrListQuery page) {
        return page.range.startText;
    }

    public static void setStartDisplayDate(RzrqZrtYyjrListQuery page, String text) {
        page.range.startText = text;
    }

    public static String getEndDisplayDate(RzrqZrtYyjrListQuery page) {
        return page.range.endText;
    }

    public static void setEndDisplayDate(RzrqZrtYyjrListQuery page, String text) {
        page.range.endText = text;
    }

    public static void handleFundData(RzrqZrtYyjrListQuery page, FundDataMessage table) {
        // A fresh model replaces page.model before the table is updated, so later taps index into
        // the new rows.
        ListQueryTableModel rows = new ListQueryTableModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new ListQueryUpdateRunnable(page, rows, COLUMN_NAMES).run();
        // An empty result posts a message task rather than leaving a blank table.
        if (rows.rowCount == 0) {
            page.post(new ListQueryMsgTask(page));
        }
    }

    /** The server's prompt (3020) is confirmed in a dialog; any other notice is shown and the list asked for again. */
    public static void handleNoticeResult(RzrqZrtYyjrListQuery page, AppointNoticeResult result) {
        if (result.getId() == 3020) {
            page.post(new ListQueryDialogTask(page, result.getTitle(), result.getContent()));
        } else {
            new AlertDialog.Builder(page.getContext()).setMessage(result.getContent())
                    .setPositiveButton(R.string.button_confirm, new ListQueryDialogDismissListener(page)).show();
            // The query is sent at once, while the dialog is still open, so the list shows the
            // outcome.
            page.query();
        }
    }

    public static int[] getColumnIds(RzrqZrtYyjrListQuery page) {
        return COLUMN_IDS;
    }

    public static String[] getColumnNames(RzrqZrtYyjrListQuery page) {
        return COLUMN_NAMES;
    }
}

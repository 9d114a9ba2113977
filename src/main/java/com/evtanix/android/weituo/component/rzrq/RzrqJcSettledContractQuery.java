/*
 * Queries the settled contracts between a start date and an end date and shows them as a table.
 * Once the view is inflated, a date range widget is built with two date listeners and a query
 * action that sends frame 3125, kind 4445, with the range's request text. The static accessors
 * below read and write the range's fields directly. Replies go to the handler, tables as what 5
 * and notices as what 6; handleTableReply and handleTextReply do the rendering, and any other
 * reply only posts a toast. request sends nothing, so a query goes out only from the range's
 * action.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.RzrqDateRange;
import unnamed.RzrqJcSettledContractQueryDismissListener;
import unnamed.RzrqJcSettledContractQueryEndDateListener;
import unnamed.RzrqJcSettledContractQueryHandler;
import unnamed.RzrqJcSettledContractQueryHeaderUpdater;
import unnamed.RzrqJcSettledContractQueryMsgDialogRunnable;
import unnamed.RzrqJcSettledContractQueryPane;
import unnamed.RzrqJcSettledContractQueryRefreshRunnable;
import unnamed.RzrqJcSettledContractQueryStartDateListener;
import unnamed.RzrqJcSettledContractQueryToastRunnable;
import unnamed.TablePage;

/**
 * The borrowing contracts settled in a date range (已了结合约查询, frame 3125).
 */
public class RzrqJcSettledContractQuery extends TablePage implements ComponentLifecycle, ComponentRequestable {

    private static final int[] COLUMN_IDS = {36641, 2102, 2103, 36619, 36642, 36643};
    private static final String[] COLUMN_NAMES = {"合约", "代码", "名称", "数量", "借入日", "了结日"};

    /**
     * Set in onFinishInflate, and receive relies on it being set by then.
     */
    private RzrqJcSettledContractQueryHandler handler;
    /**
     * Holds the start and end dates in both display and request form, together with their views;
     * the page keeps no copy of these values elsewhere.
     */
    private RzrqDateRange range;

    public RzrqJcSettledContractQuery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        RzrqJcSettledContractQueryStartDateListener startListener = new RzrqJcSettledContractQueryStartDateListener(this);
        handler = new RzrqJcSettledContractQueryHandler(this);
        // The lambda reads range when it is clicked, not when it is created, so the field this
        // very assignment sets is already in place by then.
        range = new RzrqDateRange(this, startListener, new RzrqJcSettledContractQueryEndDateListener(this),
                v -> send(3125, 4445, range.requestText()));
    }

    @Override
    public void onForeground() {
        // Returning to the foreground posts the refresh runnable rather than calling request,
        // which does nothing.
        post(new RzrqJcSettledContractQueryRefreshRunnable(this));
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        // Table replies go to the handler as what 5 and notices as what 6; anything else only
        // posts a toast.
        if (data instanceof FundDataMessage || data instanceof AppointNoticeResult) {
            handler.obtainMessage(data instanceof FundDataMessage ? 5 : 6, data).sendToTarget();
        } else {
            post(new RzrqJcSettledContractQueryToastRunnable(this));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /**
     * Both formatters ignore the page and delegate to RzrqDateRange, one for the text shown and
     * one for the request text.
     */
    public static String formatDisplayDate(RzrqJcSettledContractQuery query, int year, int month, int day) {
        return RzrqDateRange.displayDate(year, month, day);
    }

    public static String formatRequestDate(RzrqJcSettledContractQuery query, int year, int month, int day) {
        return RzrqDateRange.requestDate(year, month, day);
    }

    public static void setStartDate(RzrqJcSettledContractQuery query, String date) {
        query.range.startDate = date;
    }

    public static void setEndDate(RzrqJcSettledContractQuery query, String date) {
        query.range.endDate = date;
    }

    /**
     * The date views belong to the range, and the page reaches them only through it.
     */
    public static TextView getStartDateView(RzrqJcSettledContractQuery query) {
        return query.range.startView;
    }

    public static TextView getEndDateView(RzrqJcSettledContractQuery query) {
        return query.range.endView;
    }

    public static CharSequence getStartDateText(RzrqJcSettledContractQuery query) {
        return query.range.startText;
    }

    public static void setStartDateText(RzrqJcSettledContractQuery query, CharSequence text) {
        // The text is stored as a String, so a null text would throw here.
        query.range.startText = text.toString();
    }

    public static CharSequence getEndDateText(RzrqJcSettledContractQuery query) {
        return query.range.endText;
    }

    public static void setEndDateText(RzrqJcSettledContractQuery query, CharSequence text) {
        query.range.endText = text.toString();
    }

    public static void handleTableReply(RzrqJcSettledContractQuery query, FundDataMessage table) {
        RzrqJcSettledContractQueryPane rows = new RzrqJcSettledContractQueryPane(query);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        query.model = rows;
        new RzrqJcSettledContractQueryHeaderUpdater(query, rows, COLUMN_NAMES).run();
        // An empty result installs the empty model and header first, then posts a message dialog
        // so the user is not left with only a blank table.
        if (rows.rowCount == 0) {
            query.post(new RzrqJcSettledContractQueryMsgDialogRunnable(query));
        }
    }

    public static void handleTextReply(RzrqJcSettledContractQuery query, AppointNoticeResult result) {
        // Shows the notice's content in a dialog whose confirm button goes to the dismiss
        // listener.
        new AlertDialog.Builder(query.getContext()).setMessage(result.getContent())
                .setPositiveButton(R.string.button_confirm, new RzrqJcSettledContractQueryDismissListener(query)).show();
    }

    public static int[] getColumnIds(RzrqJcSettledContractQuery query) {
        return COLUMN_IDS;
    }
}

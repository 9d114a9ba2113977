/*
 * Lists the account's open lending orders and cancels one after a tap. request sends frame 3153
 * with an empty body. A table reply is passed to the handler, and handleTableReply rebuilds the
 * model and header from it. Tapping a row keeps that row's first two cells for getFirstValue and
 * getSecondValue, then posts a confirm dialog. A notice reply stores its id and text, posts the
 * message dialog and asks for the list again at once.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DismissJcCdListener;
import unnamed.FundDataMessage;
import unnamed.RzrqJcCdHandler;
import unnamed.RzrqJcCdPane;
import unnamed.ShowConfirmDialogRunnable;
import unnamed.ShowJcCdMessageRunnable;
import unnamed.ShowNoRecordToastRunnable;
import unnamed.TablePage;
import unnamed.UpdateJcCdHeaderRunnable;

/**
 * Cancel a lending order (出借撤单, frame 3153): the open orders; a tapped one is cancelled after
 * its confirm (20396 with its number and code, ctrl 36760 and 36761).
 */
public class RzrqJcCd extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * COLUMN_IDS and COLUMN_NAMES are parallel by index, and the tap handler reads cells 0, 1, 2
     * and 5 by these positions.
     */
    private static final int[] COLUMN_IDS = {36760, 36761, 2103, 36632, 2127, 36619, 2142};
    private static final String[] COLUMN_NAMES = {"编号", "代码", "名称", "期限", "费率", "数量", "状态"};

    private final RzrqJcCdHandler handler = new RzrqJcCdHandler(this);
    /**
     * Number and code cells of the last tapped row; they are null before any tap and are kept
     * until the next tap overwrites them.
     */
    private String firstValue;
    private String secondValue;
    /**
     * Id and text of the last notice, which the posted message runnable can read back through
     * getRetCode and getRetMessage.
     */
    private int retCode;
    private String retMessage;

    public RzrqJcCd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void request() {
        send(getRequestId(this), 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // The notice is shown through a posted runnable so the dialog opens on the view's thread,
        // and the list is then asked for again straight away.
        if (data instanceof AppointNoticeResult) {
            retCode = ((AppointNoticeResult) data).getId();
            retMessage = ((AppointNoticeResult) data).getContent();
            post(new ShowJcCdMessageRunnable(this));
            request();
        } else {
            // Table replies go to the handler as what 1 and every other non-notice reply as what
            // 3.
            handler.obtainMessage(data instanceof FundDataMessage ? 1 : 3, data).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A tapped order is to be cancelled, after its confirm. */
    @Override
    protected void bindRow(View row, int position) {
        row.setOnClickListener(v -> {
            // Example: a row bound at position 4 reads values[4], where cell 0 is the number, 1
            // the code, 2 the name and 5 the amount, all in COLUMN_IDS order.
            String[] cells = model.values[position];
            firstValue = cells[0];
            secondValue = cells[1];
            post(new ShowConfirmDialogRunnable(this, getResources().getString(R.string.rzrq_jc_cd_title),
                    getResources().getString(R.string.rzrq_jc_cd_content, cells[0], cells[2], cells[5])));
        });
    }

    @Override
    public void showRetMsgDialog(int type, String message) {
        new AlertDialog.Builder(getContext()).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new DismissJcCdListener(this)).show();
    }

    public static String getFirstValue(RzrqJcCd page) {
        return page.firstValue;
    }

    public static String getSecondValue(RzrqJcCd page) {
        return page.secondValue;
    }

    /**
     * The argument is ignored, so the frame is always 3153.
     */
    public static int getRequestId(RzrqJcCd page) {
        return 3153;
    }

    public static int getPageInstanceId(RzrqJcCd page) {
        return page.getInstanceId();
    }

    public static void handleTableReply(RzrqJcCd page, FundDataMessage table) {
        RzrqJcCdPane rows = new RzrqJcCdPane(page);
        // The new pane is filled completely before it replaces model.
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new UpdateJcCdHeaderRunnable(page, rows, COLUMN_NAMES).run();
        // An empty reply still installs the empty model and header first and then posts the
        // no-record toast.
        if (rows.rowCount == 0) {
            page.post(new ShowNoRecordToastRunnable(page));
        }
    }

    public static int getRetCode(RzrqJcCd page) {
        return page.retCode;
    }

    public static String getRetMessage(RzrqJcCd page) {
        return page.retMessage;
    }

    public static int[] getHeaderType(RzrqJcCd page) {
        return COLUMN_IDS;
    }
}

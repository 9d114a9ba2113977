/*
 * Shows open borrowing contracts and applies their return. request() asks page 0 of frame 3123 for
 * the list, and a tapped row asks page 1 for that contract. Replies reach ReturnApplyHandler
 * through receive as message 2 (table), 3 (notice), 4 (contract details) or 0 (anything else).
 * handleFundData rebuilds the table, and handleQueryResult posts the confirm dialog.
 * handleNoticeResult shows the outcome and queues message 5, and handleRefresh calls request()
 * again.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.ReturnApplyDialogTask;
import unnamed.ReturnApplyDismissListener;
import unnamed.ReturnApplyHandler;
import unnamed.ReturnApplyHeaderTask;
import unnamed.ReturnApplyHideKeyboardTask;
import unnamed.ReturnApplyMsgTask;
import unnamed.ReturnApplyTableModel;
import unnamed.ReturnApplyViewHolder;
import unnamed.TablePage;

/**
 * Apply to return borrowed securities (归还申请, frame 3123): the open borrowing contracts; a
 * tapped one is shown for confirmation, and the confirm applies its return (3123/20710).
 */
public class RzrqZrtYyjrReturnApply extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Column 0, field 36641, is the contract id a tapped row sends.
     */
    private static final int[] COLUMN_IDS = {36641, 2102, 2103, 36619, 36642};
    private static final String[] COLUMN_NAMES = {"合约", "代码", "名称", "数量", "借入日"};

    private ReturnApplyDismissListener dismissListener;
    private ReturnApplyHandler handler;

    public RzrqZrtYyjrReturnApply(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        dismissListener = new ReturnApplyDismissListener(this);
        handler = new ReturnApplyHandler(this);
    }

    @Override
    public void request() {
        send(3123, 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        int what = data instanceof FundDataMessage ? 2 : data instanceof AppointNoticeResult ? 3 : data instanceof AppointQueryResult ? 4 : 0;
        handler.obtainMessage(what, data).sendToTarget();
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A tapped contract is asked for, to be confirmed. */
    @Override
    protected void bindRow(View row, int position) {
        // The holder and its listener are created once per row view. Later binds only update
        // holder.position, so a tap reads the row's current position.
        if (row.getTag() == null) {
            ReturnApplyViewHolder holder = new ReturnApplyViewHolder(this);
            holder.view = row;
            row.setTag(holder);
            row.setOnClickListener(v -> {
                post(new ReturnApplyHideKeyboardTask(this, v));
                // Page 1 of the same frame, with the contract id as the only field.
                send(3123, 1, "ctrlcount=1\nctrlid_0=36641\nctrlvalue_0=" + model.values[holder.position][0]);
            });
        }
        ((ReturnApplyViewHolder) row.getTag()).position = position;
    }

    public static void handleFundData(RzrqZrtYyjrReturnApply page, FundDataMessage table) {
        ReturnApplyTableModel rows = new ReturnApplyTableModel(page);
        fill(rows, table, COLUMN_IDS, COLUMN_NAMES);
        page.model = rows;
        new ReturnApplyHeaderTask(page, rows, COLUMN_NAMES).run();
        if (rows.rowCount == 0) {
            page.post(new ReturnApplyMsgTask(page));
        }
    }

    /** The outcome of a return; the contracts are asked for again. */
    public static void handleNoticeResult(RzrqZrtYyjrReturnApply page, AppointNoticeResult result) {
        new AlertDialog.Builder(page.getContext()).setMessage(result.getContent())
                .setPositiveButton(R.string.button_confirm, page.dismissListener).show();
        // Message 5 is queued as soon as the dialog opens, not when it closes.
        page.handler.sendEmptyMessage(5);
    }

    /** A chosen contract, to be confirmed. */
    public static void handleQueryResult(RzrqZrtYyjrReturnApply page, AppointQueryResult result) {
        // The body is filled with fields 36641, 2103 and 36619 of the reply, in that order.
        page.post(new ReturnApplyDialogTask(page, page.getResources().getString(R.string.rzrq_return_title),
                page.getResources().getString(R.string.rzrq_return_content, result.getValue(36641), result.getValue(2103),
                        result.getValue(36619))));
    }

    public static void handleRefresh(RzrqZrtYyjrReturnApply page) {
        page.request();
    }

    public static int[] getHeaderIds(RzrqZrtYyjrReturnApply page) {
        return COLUMN_IDS;
    }
}

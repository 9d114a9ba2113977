/*
 * Lists the wealth-product orders that can be withdrawn and withdraws the one the user confirms.
 * request asks frame 3043 for the list. receive hands each reply to a ProductRefreshTask on the UI
 * thread, and handleData turns a table into the row model, so the rows and their click handlers
 * read the column layout that HEADER_IDS defines. A withdrawal's outcome comes back as a notice,
 * after which the list is requested again.
 */
package com.evtanix.android.weituo.component.jhlc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.ProductCheDanModel;
import unnamed.ProductConfirmListener;
import unnamed.ProductDismissListener;
import unnamed.ProductErrorToastTask;
import unnamed.ProductHeaderTask;
import unnamed.ProductNoOpClickListener;
import unnamed.ProductRefreshTask;
import unnamed.SelectionInfo;
import unnamed.TablePage;

/**
 * Withdraw a wealth product order (理财撤单, frame 3043): the orders that can be withdrawn
 * (3043/0); a tapped one, confirmed, is withdrawn (3043/20601 with its account, code, price and
 * amount).
 */
public class JhlcProductCheDan extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Server column ids, parallel to HEADER_NAMES: index 0 account, 1 product code, 2 name, 3
     * price, 4 quantity, 5 order number; bindRow's cell indexes and buildWithdrawRequest's control
     * ids depend on this order.
     */
    private static final int[] HEADER_IDS = {36700, 2102, 2103, 2127, 36619, 2135};
    private static final String[] HEADER_NAMES = {"账号", "产品代码", "产品名称", "价格", "数量", "委托号"};

    public JhlcProductCheDan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void request() {
        // Page 0 with an empty body asks for the whole list; handleData calls this again after a
        // withdrawal's notice.
        send(getFrameId(this), 0, "");
    }

    @Override
    public void receive(DataStruct data) {
        // Only posts the data, so the table is rebuilt on the UI thread and not on whatever thread
        // delivers it.
        post(new ProductRefreshTask(this, data));
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A tapped order is withdrawn after its confirm. */
    @Override
    protected void bindRow(View row, int position) {
        row.setOnClickListener(v -> {
            // The row is read from model when the row is tapped, not when it is bound, so after a
            // refresh a tap uses the current model's row at that position.
            String[] cells = model.values[position];
            // The tapped position is stored on the application object, through setWeituoSelection,
            // before the dialog opens.
            SelectionInfo info = new SelectionInfo();
            info.selectedIndex = position;
            ((HexinApplication) getContext().getApplicationContext()).setWeituoSelection(info);
            // The message shows name, price and quantity (cells 2, 3, 4); confirming passes
            // account, code, price and quantity (cells 0, 1, 3, 4).
            new AlertDialog.Builder(getContext()).setTitle(R.string.jhlc_withdraw)
                    .setMessage(getResources().getString(R.string.jhlc_withdraw_content, cells[2], cells[3], cells[4]))
                    .setPositiveButton(R.string.button_confirm, new ProductConfirmListener(this, cells[0], cells[1], cells[3], cells[4]))
                    .setNegativeButton(R.string.cancel, new ProductNoOpClickListener(this)).show();
        });
    }

    public static int getFrameId(JhlcProductCheDan page) {
        return 3043;
    }

    /** The page of a withdrawal type. */
    public static int getPageId(JhlcProductCheDan page, int type) {
        // With getWithdrawType's 1 this gives 20601, the withdrawal page.
        return 20600 + type;
    }

    public static int getWithdrawType() {
        return 1;
    }

    public static int getInstanceId(JhlcProductCheDan page) {
        return page.getInstanceId();
    }

    public static String buildWithdrawRequest(JhlcProductCheDan page, String account, String code, String price, String quantity) {
        // Four controls whose ids match HEADER_IDS entries 0, 1, 3 and 4; the order number column
        // (2135) is not sent.
        return "ctrlcount=4\nctrlid_0=36700\nctrlvalue_0=" + account + "\nctrlid_1=2102\nctrlvalue_1=" + code + "\nctrlid_2=2127\nctrlvalue_2="
                + price + "\nctrlid_3=36619\nctrlvalue_3=" + quantity;
    }

    public static int[] getHeaderIds(JhlcProductCheDan page) {
        return HEADER_IDS;
    }

    /** The orders, or the outcome of a withdrawal, which asks for them again. */
    public static void handleData(JhlcProductCheDan page, DataStruct data) {
        if (data instanceof FundDataMessage) {
            ProductCheDanModel rows = new ProductCheDanModel(page);
            // Only the columns in HEADER_IDS are taken, each labelled by the HEADER_NAMES entry at
            // the same index.
            fill(rows, (FundDataMessage) data, HEADER_IDS, HEADER_NAMES);
            page.model = rows;
            new ProductHeaderTask(page, rows, HEADER_NAMES).run();
        } else if (data instanceof AppointNoticeResult) {
            new AlertDialog.Builder(page.getContext()).setMessage(((AppointNoticeResult) data).getContent())
                    .setPositiveButton(R.string.button_confirm, new ProductDismissListener(page)).show();
            // The list is requested right after the dialog is shown, without waiting for it to be
            // dismissed.
            page.request();
        } else {
            // Any other data type ends in an error toast, and model keeps its old rows.
            new ProductErrorToastTask(page).run();
        }
    }
}

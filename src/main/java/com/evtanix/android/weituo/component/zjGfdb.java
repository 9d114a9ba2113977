/*
 * Share-transfer page. The holdings table fills from FundDataMessage, and the target selector
 * fills from the controls answer that carries 4491. A typed code, watched by GfdbCodeWatcher,
 * brings the answer that handleQueryResult shows as name, available and maximum. Submitting needs
 * a stock name and an amount, and getConfirmRequest builds the transfer text from the code, the
 * account id at selectedIndex and the amount. Notices are kept in retTitle and retMessage for
 * RetMsgDialogRunnable to read, and any other answer goes to GfdbHandler as message 4 or 6.
 */
package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Arrays;

import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ConfirmDialogRunnable;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.FundDataMessage;
import unnamed.GfdbCodeWatcher;
import unnamed.GfdbDialogCloseListener;
import unnamed.GfdbHandler;
import unnamed.GfdbHideKeyboardRunnable;
import unnamed.GfdbModel;
import unnamed.GfdbViewHolder;
import unnamed.ItemTextSetter;
import unnamed.ListRefresher;
import unnamed.PopupDismissListener;
import unnamed.PopupList;
import unnamed.RetMsgDialogRunnable;
import unnamed.TablePage;

/**
 * Move shares between the user's accounts (股份调拨, frame 3065): the main account's holdings and
 * its controls (3065/20518); a code (3065/1804 with the source control 4491, then 3064/20520)
 * shows the name, what is available and the most that can move; a target and an amount are sent
 * after their confirm (3065/20517). Leaving the page drops the pending request (reqctrl 2028).
 */
public class zjGfdb extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Parallel to HEADER_NAMES: entry i is the id of column i, so column 0 holds the code that a
     * tapped row copies into the code input.
     */
    private static final int[] HEADER_IDS = {2102, 2103, 36619};
    private static final String[] HEADER_NAMES = {"代码", "名称", "数量"};

    /**
     * Replaced by a new list each time the target selector is tapped.
     */
    public PopupList popupList;
    private final GfdbHandler handler = new GfdbHandler(this);
    /**
     * Control values keyed by id; only 4491 is stored here, and it comes from the controls answer.
     */
    private final SparseArray<String> ctrlValues = new SparseArray<>();
    private GfdbCodeWatcher watcher;
    /**
     * Parallel arrays of equal length, both rebuilt from one controls answer: listData holds each
     * account line as shown, and accountIds holds the part before its first space. Both start
     * empty, so the selector offers nothing until that answer arrives.
     */
    private String[] listData = new String[0];
    private String[] accountIds = new String[0];
    /**
     * Index into both arrays; a new account list does not reset it.
     */
    private int selectedIndex;
    private boolean editing;
    private boolean needRefresh;
    private String retTitle;
    private String retMessage;

    public zjGfdb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        watcher = new GfdbCodeWatcher(this);
        // Attached once after inflation, so every edit of the code input reaches the watcher.
        getCodeInput(this).addTextChangedListener(watcher);
        getListHeaders(this).setOnClickListener(v -> {
            // Arrays.asList wraps the listData array current at the tap, so a list arriving while
            // the popup is open does not change it.
            popupList = new PopupList(getContext(), Arrays.asList(listData), (parent, view, position, id) -> {
                selectedIndex = position;
                // selectedIndex changes at once; the header text follows later through post.
                post(new ItemTextSetter(this, listData, getListHeaders(this), position));
            });
            popupList.setOnDismissListener(new PopupDismissListener(this));
            popupList.show(v);
        });
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> {
            post(new GfdbHideKeyboardRunnable(this, v));
            // The name stays empty until a code's answer fills it, so a missing or unanswered code
            // blocks submission just as an empty amount does.
            if (getAmountInput(this).length() == 0 || getStockNameView(this).length() == 0) {
                Dialog dialog = DialogFactory.create(getContext(), getResources().getString(R.string.tip_title),
                        getResources().getString(R.string.quantity_empty), getResources().getString(R.string.button_confirm));
                dialog.findViewById(R.id.ok_btn).setOnClickListener(new GfdbDialogCloseListener(this, dialog));
                dialog.show();
            } else {
                // The confirm text takes the name and amount as shown and the whole account line
                // at selectedIndex, not just its id.
                post(new ConfirmDialogRunnable(this, getResources().getString(R.string.gfdb_title), getResources().getString(R.string.gfdb_content,
                        getStockNameView(this).getText(), getAmountInput(this).getText(), listData[selectedIndex])));
            }
        });
    }

    @Override
    public void request() {
        send(3065, 20518, null);
    }

    /** Leaving the page drops what the server holds pending for it. */
    @Override
    public void onBackground() {
        handler.sendEmptyMessage(8);
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            GfdbModel rows = new GfdbModel(this);
            // fill turns the message into rows under these ids and names, and showRows then
            // displays them with ListRefresher.
            fill(rows, (FundDataMessage) data, HEADER_IDS, HEADER_NAMES);
            showRows(rows, new ListRefresher(this, rows, HEADER_NAMES));
        } else if (data instanceof AppointQueryResult && ((AppointQueryResult) data).getValue(4491) != null) {
            AppointQueryResult controls = (AppointQueryResult) data;
            // Runs on the UI thread, so the arrays and the selector change together with the
            // views.
            post(() -> {
                ctrlValues.put(4491, controls.getValue(4491));
                String[] accounts = controls.getValue(36707).split("\n");
                accountIds = new String[accounts.length];
                listData = new String[accounts.length];
                for (int i = 0; i < accounts.length; i++) {
                    // Each line must hold a space, because the id is the text before the first
                    // one: the line "A1 main" gives the id "A1", while listData keeps "A1 main".
                    accountIds[i] = accounts[i].substring(0, accounts[i].indexOf(' '));
                    listData[i] = accounts[i];
                }
                // Shows the entry at the kept selectedIndex in the selector.
                refreshList(this, listData, getListHeaders(this), selectedIndex);
            });
        } else if (data instanceof AppointNoticeResult) {
            retTitle = ((AppointNoticeResult) data).getTitle();
            retMessage = ((AppointNoticeResult) data).getContent();
            post(new RetMsgDialogRunnable(this));
            // Notice id 3000 also sends message 7, after the dialog has been posted.
            if (((AppointNoticeResult) data).getId() == 3000) {
                handler.sendEmptyMessage(7);
            }
        } else {
            // Message 4 is for query answers without 4491 and 6 is for any other data; the data
            // travels as the message object.
            handler.obtainMessage(data instanceof AppointQueryResult ? 4 : 6, data).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    @Override
    public void showRetMsgDialog(String title, String message) {
        Dialog dialog = DialogFactory.create(getContext(), title, message, getResources().getString(R.string.button_confirm));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new GfdbDialogCloseListener(this, dialog));
        dialog.show();
    }

    /** A tapped holding's code is looked up. */
    @Override
    protected void bindRow(View row, int position) {
        // Rows are reused: the holder and its listener are made once per row view, and later binds
        // only change the position.
        if (row.getTag() == null) {
            GfdbViewHolder holder = new GfdbViewHolder(this);
            holder.itemView = row;
            row.setTag(holder);
            // Reads holder.position at tap time, so a reused row copies the code of the holding it
            // shows now.
            row.setOnClickListener(v -> getCodeInput(this).setText(model.values[holder.position][0]));
        }
        ((GfdbViewHolder) row.getTag()).position = position;
    }

    public static int instanceIdOf(zjGfdb page) {
        return page.getInstanceId();
    }

    public static String getConfirmRequest(zjGfdb page) {
        // Three controls: 2102 is the code, 36704 the account id and 36705 the amount. For
        // example, code 600000, accountIds[1] "A2" and amount 100 give ctrlvalue_0=600000,
        // ctrlvalue_1=A2 and ctrlvalue_2=100, each after its ctrlid line.
        return "ctrlcount=3\nctrlid_0=2102\nctrlvalue_0=" + getCodeInput(page).getText() + "\nctrlid_1=36704\nctrlvalue_1="
                + page.accountIds[page.selectedIndex] + "\nctrlid_2=36705\nctrlvalue_2=" + getAmountInput(page).getText();
    }

    public static EditText getCodeInput(zjGfdb page) {
        return (EditText) page.findViewById(R.id.rzrq_code);
    }

    public static void setEditing(zjGfdb page, boolean editing) {
        page.editing = editing;
    }

    public static TextView getStockNameView(zjGfdb page) {
        return (TextView) page.findViewById(R.id.rzrq_name);
    }

    public static TextView getAvailableView(zjGfdb page) {
        return (TextView) page.findViewById(R.id.rzrq_state);
    }

    public static TextView getMaxView(zjGfdb page) {
        return (TextView) page.findViewById(R.id.gfdb_max);
    }

    /** The target account, as its selector shows it. */
    public static void setSelectedIndex(zjGfdb page, int index) {
        page.selectedIndex = index;
        // Stores the index and updates the selector text in the same call.
        refreshList(page, page.listData, getListHeaders(page), index);
    }

    /** A new code: the last one's data goes. */
    public static void clearStockInfo(zjGfdb page) {
        getAmountInput(page).setText("");
    }

    /** A control value the server gave the page, or null. */
    public static String getCtrlValue(zjGfdb page, String id) {
        // The id is parsed as a decimal int, so a non-numeric id throws NumberFormatException; ids
        // other than 4491 give null.
        return page.ctrlValues.get(Integer.parseInt(id));
    }

    public static void handleQueryResult(zjGfdb page, AppointQueryResult result) {
        // The name comes from 2103, available from 36620 and the maximum from 36706; the last two
        // are placed into their format strings.
        getStockNameView(page).setText(result.getValue(2103));
        getAvailableView(page).setText(page.getResources().getString(R.string.gfdb_available, result.getValue(36620)));
        getMaxView(page).setText(page.getResources().getString(R.string.gfdb_max, result.getValue(36706)));
    }

    public static EditText getAmountInput(zjGfdb page) {
        return (EditText) page.findViewById(R.id.rzrq_amount);
    }

    /** The target selector shows an account. */
    public static void refreshList(zjGfdb page, String[] accounts, RelativeLayout selector, int index) {
        // Calls run() directly instead of posting it, so the selector shows the entry before this
        // returns.
        new ItemTextSetter(page, accounts, selector, index).run();
    }

    public static String[] getListData(zjGfdb page) {
        return page.listData;
    }

    public static RelativeLayout getListHeaders(zjGfdb page) {
        // The target-account selector; the same view is the anchor the popup shows from.
        return (RelativeLayout) page.findViewById(R.id.zj_target);
    }

    public static void setNeedRefresh(zjGfdb page, boolean needRefresh) {
        page.needRefresh = needRefresh;
    }

    public static int[] getHeaderIds(zjGfdb page) {
        return HEADER_IDS;
    }

    public static String getRetTitle(zjGfdb page) {
        return page.retTitle;
    }

    public static String getRetMessage(zjGfdb page) {
        return page.retMessage;
    }
}

/*
 * Fund-transfer page. One account list, taken from FundDataMessage, feeds both the table and the
 * shared options of the source and target selectors, and sourceIndex and targetIndex point into
 * that list. Submitting checks the account pair, then the amount, before posting the confirm
 * dialog, and getConfirmRequest turns the pair into account ids. request() starts with
 * sourceRequest, while targetRequest, pendingQuery and ZjdbMessageHandler are reached through the
 * static getters. Notices are kept in retTitle and retMessage for ZjdbRetMsgRunnable, and any
 * other answer goes to the handler as message 4 or 6.
 */
package com.evtanix.android.weituo.component;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Arrays;

import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.BaseRequest;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.FundDataMessage;
import unnamed.PopupList;
import unnamed.QueryRequest;
import unnamed.TablePage;
import unnamed.ZjdbConfirmDialog;
import unnamed.ZjdbDialogCloseListener;
import unnamed.ZjdbDismissListener;
import unnamed.ZjdbHideKeyboardRunnable;
import unnamed.ZjdbItemTextSetter;
import unnamed.ZjdbListRefresher;
import unnamed.ZjdbMessageHandler;
import unnamed.ZjdbModel;
import unnamed.ZjdbRequest;
import unnamed.ZjdbRetMsgRunnable;
import unnamed.ZjdbViewHolder;

/**
 * Move funds between the user's accounts (资金调拨, frame 3064): the accounts with their balances
 * (3064/20519, again on 20515), the total (20521); a source, a target and an amount are sent
 * after their confirm (20516). A tapped account becomes the source.
 */
public class zjZjdb extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Parallel to HEADER_NAMES: column 0 is the account id sent in the request, and column 1 is
     * the account name used in the option labels.
     */
    private static final int[] HEADER_IDS = {36700, 2103, 36701};
    private static final String[] HEADER_NAMES = {"账号", "账户名称", "可用资金"};

    public PopupList popupList;
    private final ZjdbMessageHandler handler = new ZjdbMessageHandler(this);
    private final ZjdbDismissListener dismissListener = new ZjdbDismissListener(this);
    /**
     * Kept as fields, so the same request objects are reused and are reachable through
     * getSourceRequest and getTargetRequest.
     */
    private final BaseRequest sourceRequest = new ZjdbRequest(this);
    private final BaseRequest targetRequest = new QueryRequest(this);
    /**
     * options[i] labels accounts[i]; both are rebuilt together from one FundDataMessage and start
     * empty.
     */
    private String[] options = new String[0];
    private String[][] accounts = new String[0][];
    /**
     * Both start at 0, so with a fresh list the source equals the target and submit refuses until
     * one of them is moved.
     */
    private int sourceIndex;
    private int targetIndex;
    /**
     * Starts true; setNeedRefresh sets it together with needRefresh.
     */
    private boolean pendingQuery = true;
    private boolean needRefresh;
    private String retTitle;
    private String retMessage;

    public zjZjdb(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        getSourceSelector(this).setOnClickListener(v -> choose(v, true));
        getTargetSelector(this).setOnClickListener(v -> choose(v, false));
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> submit());
    }

    private void choose(View selector, boolean source) {
        // One list serves both selectors, and the flag picks which index receives the chosen
        // position.
        popupList = new PopupList(getContext(), Arrays.asList(options), (parent, view, position, id) -> {
            if (source) {
                sourceIndex = position;
            } else {
                targetIndex = position;
            }
            post(new ZjdbItemTextSetter(this, options, (RelativeLayout) selector, position));
        });
        // The same dismiss listener is shared by every popup.
        popupList.setOnDismissListener(dismissListener);
        popupList.show(selector);
    }

    private void message(String text) {
        Dialog dialog = DialogFactory.create(getContext(), getResources().getString(R.string.tip_title), text,
                getResources().getString(R.string.button_confirm));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ZjdbDialogCloseListener(this, dialog));
        dialog.show();
    }

    private void submit() {
        post(new ZjdbHideKeyboardRunnable(this, getInputView(this)));
        // The pair is checked before the amount: fewer than two accounts, or a source equal to the
        // target (for example both still 0), shows the pick-accounts tip.
        if (accounts.length < 2 || sourceIndex == targetIndex) {
            message(getResources().getString(R.string.zjdb_pick_accounts));
        } else if (getInputView(this).length() == 0) {
            message(getResources().getString(R.string.quantity_empty));
        } else {
            // The dialog shows the two option labels, each name then account id, and the amount as
            // typed.
            post(new ZjdbConfirmDialog(this, getResources().getString(R.string.zjdb_title), getResources().getString(R.string.zjdb_content,
                    options[sourceIndex], options[targetIndex], getInputView(this).getText())));
        }
    }

    @Override
    public void request() {
        sourceRequest.request();
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            ZjdbModel rows = new ZjdbModel(this);
            fill(rows, (FundDataMessage) data, HEADER_IDS, HEADER_NAMES);
            // Everything below runs on the UI thread, so accounts, options, the selectors and
            // model change together.
            post(() -> {
                accounts = rows.values;
                options = new String[accounts.length];
                for (int i = 0; i < accounts.length; i++) {
                    // A label is the name, a space, then the id: the row {"A1", "main", "1000.00"}
                    // gives "main A1".
                    options[i] = accounts[i][1] + " " + accounts[i][0];
                }
                // The selectors are reset with the kept indices, which are clamped only for
                // display.
                resetSelector(this, getSourceSelector(this), options, sourceIndex);
                resetSelector(this, getTargetSelector(this), options, targetIndex);
                model = rows;
                new ZjdbListRefresher(this, rows, HEADER_NAMES).run();
            });
        } else if (data instanceof AppointNoticeResult) {
            retTitle = ((AppointNoticeResult) data).getTitle();
            retMessage = ((AppointNoticeResult) data).getContent();
            post(new ZjdbRetMsgRunnable(this));
            // Notice id 3000 also sends message 7.
            if (((AppointNoticeResult) data).getId() == 3000) {
                handler.sendEmptyMessage(7);
            }
        } else {
            // Message 4 is for query answers and 6 is for anything else, with the data as the
            // message object.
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
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new ZjdbDialogCloseListener(this, dialog));
        dialog.show();
    }

    /** A tapped account becomes the source. */
    @Override
    protected void bindRow(View row, int position) {
        // The holder and listener are made once per row view; later binds only update the position
        // that the listener reads at tap time.
        if (row.getTag() == null) {
            ZjdbViewHolder holder = new ZjdbViewHolder(this);
            holder.itemView = row;
            row.setTag(holder);
            row.setOnClickListener(v -> {
                sourceIndex = holder.position;
                // Only the source changes; the target stays as it was chosen.
                resetSelector(this, getSourceSelector(this), options, sourceIndex);
            });
        }
        ((ZjdbViewHolder) row.getTag()).position = position;
    }

    public static int getInstanceId(zjZjdb page) {
        return page.getInstanceId();
    }

    public static int instanceIdOf(zjZjdb page) {
        return page.getInstanceId();
    }

    /** Asks for the accounts (20519). */
    public static BaseRequest getSourceRequest(zjZjdb page) {
        return page.sourceRequest;
    }

    /** Asks for the total (20521). */
    public static BaseRequest getTargetRequest(zjZjdb page) {
        return page.targetRequest;
    }

    public static String getConfirmRequest(zjZjdb page) {
        // Sends the column 0 account ids, not the labels: 36703 is the source, 36704 the target
        // and 36705 the amount. For example, accounts[0][0] "A1", accounts[2][0] "A3" and amount
        // 500 give ctrlvalue_0=A1, ctrlvalue_1=A3 and ctrlvalue_2=500.
        return "ctrlcount=3\nctrlid_0=36703\nctrlvalue_0=" + page.accounts[page.sourceIndex][0] + "\nctrlid_1=36704\nctrlvalue_1="
                + page.accounts[page.targetIndex][0] + "\nctrlid_2=36705\nctrlvalue_2=" + getInputView(page).getText();
    }

    public static int[] getHeaderIds(zjZjdb page) {
        return HEADER_IDS;
    }

    public static boolean isPendingQuery(zjZjdb page) {
        return page.pendingQuery;
    }

    public static void setPendingQuery(zjZjdb page, boolean pending) {
        page.pendingQuery = pending;
    }

    public static Handler getMessageHandler(zjZjdb page) {
        return page.handler;
    }

    /** The total of the user's accounts. */
    public static void handleQueryResult(zjZjdb page, AppointQueryResult result) {
        ((TextView) page.findViewById(R.id.rzrq_state)).setText(page.getResources().getString(R.string.zjdb_total, result.getValue(36702)));
    }

    /** A selector shows an option. */
    public static void resetSelector(zjZjdb page, View selector, String[] options, int index) {
        // The shown index is clamped to the last option, so index 5 with 3 options shows 2; with
        // no options the bound is 0. The stored index is left unchanged.
        new ZjdbItemTextSetter(page, options, (RelativeLayout) selector, Math.min(index, Math.max(0, options.length - 1))).run();
    }

    public static View getSourceSelector(zjZjdb page) {
        return page.findViewById(R.id.zj_source);
    }

    /**
     * This and getTargetOptions return the same array, so source and target always offer the same
     * accounts.
     */
    public static String[] getSourceOptions(zjZjdb page) {
        return page.options;
    }

    public static View getTargetSelector(zjZjdb page) {
        return page.findViewById(R.id.zj_target);
    }

    public static String[] getTargetOptions(zjZjdb page) {
        return page.options;
    }

    public static EditText getInputView(zjZjdb page) {
        return (EditText) page.findViewById(R.id.rzrq_amount);
    }

    /**
     * Sets the index only; the selector text is not updated here.
     */
    public static void setSourceIndex(zjZjdb page, int index) {
        page.sourceIndex = index;
    }

    public static void setTargetIndex(zjZjdb page, int index) {
        page.targetIndex = index;
    }

    /** After a transfer the total is asked for again with the accounts. */
    public static void setNeedRefresh(zjZjdb page, boolean needRefresh) {
        page.needRefresh = needRefresh;
        // Both flags always take the same value.
        page.pendingQuery = needRefresh;
    }

    public static String getRetTitle(zjZjdb page) {
        return page.retTitle;
    }

    public static String getRetMessage(zjZjdb page) {
        return page.retMessage;
    }
}

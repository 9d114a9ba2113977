/*
 * Lets the user pick one lending agreement from the account's list and ask for its extension.
 * request asks frame 3152 for the agreements, and replies reach the handler as 2 for a table, 5
 * for a notice and 1 for anything else. handleTableDataReply fills a model from a table, and
 * initAgmNumList rebuilds the drop-down items from tableModel. Picking a drop-down row sends the
 * item to the handler as what 4, and setValueFromList is the only place that marks an agreement
 * chosen. confirm needs a chosen agreement, and getRequestText builds the extension from it.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.BaseComponent;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.FundDataMessage;
import unnamed.NetworkException;
import unnamed.PopupList;
import unnamed.RzrqJcTyzqDismissClickListener;
import unnamed.RzrqJcTyzqConfirmClickListener;
import unnamed.RzrqJcTyzqHandler;
import unnamed.RzrqJcTyzqListItem;
import unnamed.RzrqJcTyzqPane;
import unnamed.RzrqJcTyzqPopupDismissListener;
import unnamed.TablePage;

/**
 * Agree to extend a lending agreement (同意展期, frame 3152): an agreement is picked from the
 * drop-down of the account's agreements, its terms shown, and the extension sent after its
 * confirm (3152/20397); the server's notice is shown and the agreements asked for again.
 */
public class RzrqJcTyzq extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    /**
     * Column order for the agreements; initAgmNumList reads each row by these positions: 0 code, 1
     * name, 2 price, 3 quantity, 4 date, 5 status.
     */
    private static final int[] COLUMN_IDS = {36770, 2103, 36631, 36619, 36643, 2142};

    /**
     * Public so it can be reached from outside; initAgmNumList reads its values.
     */
    public RzrqJcTyzqPane tableModel;
    private final RzrqJcTyzqHandler handler = new RzrqJcTyzqHandler(this);
    /**
     * showAgreements and the popup's click both index this list by the same position, so it must
     * not be rebuilt while the popup is open.
     */
    private final List<RzrqJcTyzqListItem> items = new ArrayList<>();
    private PopupList popupList;
    /**
     * The agreement to extend; it is null until one is picked and null again after clearData.
     */
    private RzrqJcTyzqListItem chosen;
    private TextView agreementView;
    private TextView termsView;

    public RzrqJcTyzq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        tableModel = new RzrqJcTyzqPane(this);
        agreementView = (TextView) findViewById(R.id.rzrq_option1);
        termsView = (TextView) findViewById(R.id.rzrq_state);
        agreementView.setOnClickListener(v -> showAgreements());
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> confirm());
    }

    @Override
    public void request() {
        // Sends frame 3152 with the registry's instance id, or -1 if that lookup failed.
        AppManager.sendRequest(3152, 0, getInstanceId(this), "");
    }

    @Override
    public void receive(DataStruct data) {
        // Table replies are what 2, notices what 5 and anything else what 1.
        handler.obtainMessage(data instanceof FundDataMessage ? 2 : data instanceof AppointNoticeResult ? 5 : 1, data).sendToTarget();
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    private void showAgreements() {
        List<String> rows = new ArrayList<>();
        for (RzrqJcTyzqListItem item : items) {
            // Each row shows the code and the name separated by two spaces, and a row's index
            // equals its item's index in items.
            rows.add(item.getCode() + "  " + item.getName());
        }
        // A new popup is built on every open, replacing the one kept in popupList.
        popupList = new PopupList(getContext(), rows, (parent, view, position, id) -> handler.obtainMessage(4, items.get(position)).sendToTarget());
        popupList.setOnDismissListener(new RzrqJcTyzqPopupDismissListener(this));
        popupList.show(agreementView);
    }

    private void confirm() {
        // Without a chosen agreement, only a pick-one notice opens; because chosen is still null,
        // that notice asks for nothing.
        if (chosen == null) {
            showNoticeDialog(getResources().getString(R.string.weituo_dialog_title), getResources().getString(R.string.rzrq_jc_tyzq_pick));
            return;
        }
        Dialog dialog = DialogFactory.createConfirm(getContext(), getResources().getString(R.string.rzrq_jc_tyzq_title),
                getResources().getString(R.string.rzrq_jc_tyzq_content, chosen.getCode(), chosen.getDate()),
                getResources().getString(R.string.cancel), getResources().getString(R.string.button_confirm));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RzrqJcTyzqDismissClickListener(this, dialog));
        dialog.findViewById(R.id.identify_submit).setOnClickListener(new RzrqJcTyzqConfirmClickListener(this, dialog));
        dialog.show();
    }

    /** The extension of the chosen agreement. */
    public String getRequestText() {
        // Throws if chosen is null, so call it only after a pick. Example: agreement "A1" gives
        // ctrlcount=1, ctrlid_0=36770, ctrlvalue_0=A1.
        return "ctrlcount=1\nctrlid_0=36770\nctrlvalue_0=" + chosen.getCode();
    }

    /** Fills a model with the agreements of a reply. */
    public void handleTableDataReply(FundDataMessage table, BaseComponent model) {
        // Passes no column names, as these rows feed a drop-down rather than a table header.
        TablePage.fill(model, table, COLUMN_IDS, null);
    }

    /** The drop-down's agreements, from the model. */
    public void initAgmNumList() {
        // Clearing first keeps a repeated reply from doubling the list; every row must have at
        // least six cells.
        items.clear();
        for (String[] row : tableModel.values) {
            RzrqJcTyzqListItem item = new RzrqJcTyzqListItem(this);
            item.setCode(row[0]);
            item.setName(row[1]);
            item.setPrice(row[2]);
            item.setQuantity(row[3]);
            item.setDate(row[4]);
            item.setStatus(row[5]);
            items.add(item);
        }
    }

    /**
     * Makes item the chosen agreement and shows its code and terms.
     */
    public void setValueFromList(RzrqJcTyzqListItem item) {
        chosen = item;
        agreementView.setText(item.getCode());
        termsView.setText(getResources().getString(R.string.rzrq_jc_tyzq_terms, item.getName(), item.getQuantity(), item.getPrice(),
                item.getDate(), item.getStatus()));
    }

    public void showNoticeDialog(String title, String content) {
        Dialog dialog = DialogFactory.create(getContext(), title, content, getResources().getString(R.string.button_confirm));
        dialog.findViewById(R.id.ok_btn).setOnClickListener(new RzrqJcTyzqDismissClickListener(this, dialog));
        dialog.show();
        // With an agreement chosen, the handler is sent what 6 and the agreements are asked for
        // again; with none chosen, the dialog is all that happens.
        if (chosen != null) {
            handler.sendEmptyMessage(6);
            request();
        }
    }

    /** Forgets the chosen agreement. */
    public void clearData() {
        chosen = null;
        // Resets the field to the pick prompt, the same string the missing-choice notice uses.
        agreementView.setText(R.string.rzrq_jc_tyzq_pick);
        termsView.setText("");
    }

    public static int getInstanceId(RzrqJcTyzq page) {
        // A NetworkException from the registry yields -1 instead of propagating, so request still
        // sends.
        try {
            return ComponentRegistry.getInstanceId(page);
        } catch (NetworkException e) {
            return -1;
        }
    }

    public static PopupList getPopupList(RzrqJcTyzq page) {
        return page.popupList;
    }

    public static void setPopupList(RzrqJcTyzq page, PopupList list) {
        page.popupList = list;
    }
}

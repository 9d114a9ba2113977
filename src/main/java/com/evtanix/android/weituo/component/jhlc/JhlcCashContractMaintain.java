/*
 * Shows the account's contracts in a table beside a five-field form. request and refreshData send
 * the query (page 0), and every reply is posted wrapped in a CashContractRefreshTask. handleData
 * sorts a reply: contract rows become the model and header, notices go to a message dialog, and
 * anything else shows an error toast. The submit button gathers the form into a CashContractInfo
 * and asks for confirmation. buildRequest and sendRequest turn a form into the save request (page
 * 1).
 */
package com.evtanix.android.weituo.component.jhlc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.EditText;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.CashConfirmClickListener;
import unnamed.CashContractHeaderTask;
import unnamed.CashContractInfo;
import unnamed.CashContractModel;
import unnamed.CashContractRefreshTask;
import unnamed.CashContractSubmitTask;
import unnamed.CashDismissListener;
import unnamed.CashNoOpClickListener;
import unnamed.CashNoOpDismissListener;
import unnamed.CashSaveClickListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.ShowErrorToastTask;
import unnamed.TablePage;

/**
 * Cash contracts (现金合约维护, frame 3044): the account's contracts (3044/0); a tapped one fills
 * the form, and the form, confirmed, is saved (3044/1), the saved notice (3004) emptying the
 * form and asking for the contracts again.
 */
public class JhlcCashContractMaintain extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Column ids, titles and form fields are index-aligned: FIELDS[i] shows column i, and
     * buildRequest sends field i under COLUMN_IDS[i].
     */
    private static final int[] COLUMN_IDS = {36710, 2103, 36711, 36712, 2142};
    private static final String[] COLUMN_NAMES = {"合约号", "合约名称", "起始日", "到期日", "状态"};
    private static final int[] FIELDS = {R.id.jhlc_contract_id, R.id.jhlc_contract_name, R.id.jhlc_contract_start, R.id.jhlc_contract_end,
        R.id.jhlc_contract_status};

    /**
     * False until the first contract list has been handled, so the CashContractSubmitTask step
     * runs only for the first list this view receives.
     */
    private boolean informed;

    public JhlcCashContractMaintain(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The form is read when the button is tapped, not when a row is chosen, so any hand edits
        // made after a row tap are what gets confirmed.
        getActionButton(this).setOnClickListener(v -> {
            CashContractInfo info = new CashContractInfo(this);
            info.setContractId(field(0));
            info.setContractName(field(1));
            info.setStartDate(field(2));
            info.setEndDate(field(3));
            info.setStatus(field(4));
            // Nothing is sent here; only the positive button's listener is given the gathered
            // info.
            new AlertDialog.Builder(getContext()).setMessage(getResources().getString(R.string.jhlc_save_content, info.getContractId()))
                    .setPositiveButton(R.string.button_confirm, new CashSaveClickListener(this, info))
                    .setNegativeButton(R.string.cancel, new CashDismissListener(this)).show();
        });
    }

    private String field(int index) {
        // index must be 0 to 4; other values throw ArrayIndexOutOfBoundsException.
        return ((EditText) findViewById(FIELDS[index])).getText().toString();
    }

    @Override
    public void request() {
        refreshData(this);
    }

    @Override
    public void receive(DataStruct data) {
        post(new CashContractRefreshTask(this, data));
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A tapped contract fills the form. */
    @Override
    protected void bindRow(View row, int position) {
        // The listener is replaced on each bind and captures that bind's position, so a recycled
        // row fills the form from the record it now shows, form field i taking column i.
        row.setOnClickListener(v -> {
            for (int i = 0; i < FIELDS.length; i++) {
                ((EditText) findViewById(FIELDS[i])).setText(model.values[position][i]);
            }
        });
    }

    public static void clearInput(JhlcCashContractMaintain page) {
        for (int field : FIELDS) {
            ((EditText) page.findViewById(field)).setText("");
        }
    }

    public static void refreshData(JhlcCashContractMaintain page) {
        sendRequest(page, null);
    }

    public static int[] getHeaderIds(JhlcCashContractMaintain page) {
        return COLUMN_IDS;
    }

    public static BaseAdapter getListAdapter(JhlcCashContractMaintain page) {
        return page.simpleListAdapter;
    }

    public static String[] getColumnNames(JhlcCashContractMaintain page) {
        return COLUMN_NAMES;
    }

    public static int[] getColumnIds(JhlcCashContractMaintain page) {
        return COLUMN_IDS;
    }

    /** The contracts, the first time with whether the account has any; or the outcome of a save. */
    public static void handleData(JhlcCashContractMaintain page, DataStruct data) {
        if (data instanceof FundDataMessage) {
            CashContractModel rows = new CashContractModel(page);
            fill(rows, (FundDataMessage) data, COLUMN_IDS, COLUMN_NAMES);
            // The new rows replace the page's model before the header task runs, so row clicks
            // from now on read the new values.
            page.model = rows;
            new CashContractHeaderTask(page, rows, COLUMN_NAMES).run();
            if (!page.informed) {
                page.informed = true;
                new CashContractSubmitTask(page, rows).run();
            }
        } else if (data instanceof AppointNoticeResult) {
            // The notice's content and id go to the dialog, and the id decides what its OK does.
            showMessageDialog(page, ((AppointNoticeResult) data).getContent(), ((AppointNoticeResult) data).getId());
        } else {
            new ShowErrorToastTask(page).run();
        }
    }

    /** A message whose OK, for a saved contract (3004), empties the form and reloads. */
    public static void showMessageDialog(JhlcCashContractMaintain page, String message, int code) {
        // Only the positive button's listener gets the code; the negative and dismiss listeners
        // get just the page.
        new AlertDialog.Builder(page.getContext()).setMessage(message)
                .setPositiveButton(R.string.button_confirm, new CashConfirmClickListener(page, code))
                .setNegativeButton(R.string.cancel, new CashNoOpClickListener(page))
                .setOnDismissListener(new CashNoOpDismissListener(page)).show();
    }

    public static String getHasRecordMessage(JhlcCashContractMaintain page) {
        return page.getResources().getString(R.string.jhlc_has_contract);
    }

    public static String getNoRecordMessage(JhlcCashContractMaintain page) {
        return page.getResources().getString(R.string.jhlc_no_contract);
    }

    public static View getActionButton(JhlcCashContractMaintain page) {
        return page.findViewById(R.id.rzrq_submit);
    }

    public static String buildRequest(JhlcCashContractMaintain page, CashContractInfo info) {
        // Values are concatenated as they are, one ctrlid/ctrlvalue pair per line; e.g. a contract
        // id A1 appears as ctrlvalue_0=A1 right after ctrlid_0=36710.
        return "ctrlcount=5\nctrlid_0=36710\nctrlvalue_0=" + info.getContractId() + "\nctrlid_1=2103\nctrlvalue_1=" + info.getContractName()
                + "\nctrlid_2=36711\nctrlvalue_2=" + info.getStartDate() + "\nctrlid_3=36712\nctrlvalue_3=" + info.getEndDate()
                + "\nctrlid_4=2142\nctrlvalue_4=" + info.getStatus();
    }

    /** A save with its request, or (null) the contracts' query. */
    public static void sendRequest(JhlcCashContractMaintain page, String request) {
        // A null request selects page 0 with an empty body. Any other string, even an empty one,
        // selects page 1 and is sent as the body.
        AppManager.sendRequest(3044, request == null ? 0 : 1, page.getInstanceId(), request == null ? "" : request);
    }
}

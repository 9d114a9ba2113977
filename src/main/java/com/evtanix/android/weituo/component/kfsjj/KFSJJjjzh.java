/*
 * Drives the fund conversion form. Typing a six-character code fires query.request. A fund table
 * that comes back is passed to FundHandler as message 1, and onFundDataMessage turns such a table
 * into fundCodes and fundList and picks the first held fund. onAppointQueryResult rebuilds
 * fundTypeList, the conversion targets. The target and fee-mode pickers are posted tasks that use
 * ChoiceClickListener with the stored indexes. submit sends the conversion only after the fund,
 * target, amount and agreement checks pass, in that order.
 */
package com.evtanix.android.weituo.component.kfsjj;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.ChoiceClickListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DismissOnClickListener;
import unnamed.FundDataMessage;
import unnamed.FundDetailDialogTask;
import unnamed.FundHandler;
import unnamed.FundInfo;
import unnamed.FundItem;
import unnamed.FundQueryRequest;
import unnamed.JjzhHideKeyboardTask;
import unnamed.ShowFeeModeTask;
import unnamed.ShowFundChoiceTask;
import unnamed.ShowRetMsgTask;
import unnamed.TablePage;

/**
 * Fund conversion (基金转换, frame 2655): a held fund's code (2604/2029) fills its name, net value
 * and company and offers the funds it converts into; the target, the fee mode and the shares,
 * agreed, are sent (2604/2032), and the server's detail confirmed (2604/2030).
 */
public class KFSJJjjzh extends TablePage implements ComponentLifecycle, ComponentRequestable, TextWatcher {

    /**
     * Receives what receive forwards: message 1 a fund table, 5 a target list, 3 anything else,
     * and 4 after notice 3000.
     */
    private final FundHandler handler = new FundHandler(this);
    private final FundQueryRequest query = new FundQueryRequest(this);
    /**
     * Null until the first fund table arrives; afterTextChanged uses this to tell a fresh code
     * from the one already loaded.
     */
    private List fundList;
    /**
     * Starts empty so afterTextChanged's bounds check holds before any table arrives;
     * onFundDataMessage replaces it with an array sized to the rows.
     */
    private String[] fundCodes = new String[0];
    /**
     * Conversion targets in the server's order; getFundTypeCodes and getFundTypeNames build
     * parallel arrays from it, so fundTypeIndex selects the same entry in all three.
     */
    private final List<FundInfo> fundTypeList = new ArrayList<>();
    private FundItem selectedFund;
    private FundInfo selectedFundType;
    private EditText codeInput;
    private CheckBox agreeBox;
    /**
     * Index into fundCodes of the fund being converted; submit sends fundCodes[fundIndex].
     */
    private int fundIndex;
    private int fundTypeIndex;
    /**
     * Index into feeModeValues, whose entry submit sends; feeModeNames holds the matching labels.
     */
    private int feeModeIndex;
    private String[] feeModeValues;
    private String[] feeModeNames;
    /**
     * Set by receive for every notice other than 3080 and read back through getRetMsgTitle and
     * getRetMsgText.
     */
    private String retMsgTitle;
    private String retMsgText;

    public KFSJJjjzh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        agreeBox = (CheckBox) findViewById(R.id.rzrq_confirm);
        // The page is its own TextWatcher, so every edit of the code reaches afterTextChanged.
        codeInput.addTextChangedListener(this);
        view(R.id.kfsjj_type_name).setOnClickListener(v -> post(new ShowFundChoiceTask(this)));
        view(R.id.kfsjj_fee_mode).setOnClickListener(v -> post(new ShowFeeModeTask(this)));
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> submit());
        // The query gets this page's instance id, the same value getOwnerCode returns for the
        // conversion request.
        query.instanceId = getInstanceId();
    }

    private TextView view(int id) {
        return (TextView) findViewById(id);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** A whole code asks for the fund. */
    @Override
    public void afterTextChanged(Editable s) {
        // Only a six-character code starts a lookup, and not when it equals the fund already
        // loaded at fundIndex; the index check keeps fundCodes[fundIndex] in range. For example,
        // with fundCodes {"000001"} and fundIndex 0, retyping 000001 sends nothing, while 000002
        // sends a query.
        if (s.length() == 6 && !(fundList != null && fundIndex < fundCodes.length && s.toString().equals(fundCodes[fundIndex]))) {
            query.request();
        }
    }

    /**
     * Nothing is fetched when the page opens; the first query waits for a typed code.
     */
    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        // Notice 3080 is tested first, so it opens FundDetailDialogTask instead of the plain
        // message dialog below.
        if (data instanceof AppointNoticeResult && ((AppointNoticeResult) data).getId() == 3080) {
            post(new FundDetailDialogTask(this, ((AppointNoticeResult) data).getTitle(), ((AppointNoticeResult) data).getContent()));
        } else if (data instanceof AppointNoticeResult) {
            retMsgTitle = ((AppointNoticeResult) data).getTitle();
            retMsgText = ((AppointNoticeResult) data).getContent();
            post(new ShowRetMsgTask(this));
            // After notice 3000 the handler also gets message 4, in addition to the message being
            // shown.
            if (((AppointNoticeResult) data).getId() == 3000) {
                handler.sendEmptyMessage(4);
            }
        } else {
            // Any data other than a notice goes to the handler with its kind as the what code: 1
            // for a fund table, 5 for a target list, 3 for anything else.
            handler.obtainMessage(data instanceof FundDataMessage ? 1 : data instanceof AppointQueryResult ? 5 : 3, data).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    private void warn(int message) {
        // An alert with a single confirm button; every submit check uses it, and so does
        // onFundDataMessage when no fund is held.
        new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(R.string.button_confirm, new DismissOnClickListener(this)).show();
    }

    private void submit() {
        // The keyboard is hidden first, whether or not the checks pass.
        post(new JjzhHideKeyboardTask(this, codeInput));
        // The checks run in order and stop at the first failure, so only one warning shows at a
        // time.
        if (selectedFund == null) {
            warn(R.string.fund_code_empty);
        } else if (selectedFundType == null) {
            warn(R.string.fund_name_empty);
        } else if (view(R.id.rzrq_amount).length() == 0) {
            warn(R.string.quantity_empty);
        } else if (!agreeBox.isChecked()) {
            warn(R.string.kfsjj_agree_first);
        } else {
            // Four controls: the held fund's code (36676), the target's code (36678), the fee-mode
            // value (36679) and the typed shares (36619), sent under the page's instance id;
            // reqctrl=2027 comes before the control count.
            AppManager.sendRequest(2604, 2032, getOwnerCode(this), "reqctrl=2027\nctrlcount=4\nctrlid_0=36676\nctrlvalue_0="
                    + getFundCodes(this)[fundIndex] + "\nctrlid_1=36678\nctrlvalue_1=" + selectedFundType.code + "\nctrlid_2=36679\nctrlvalue_2="
                    + feeModeValues[feeModeIndex] + "\nctrlid_3=36619\nctrlvalue_3=" + view(R.id.rzrq_amount).getText());
        }
    }

    /** The held fund of the code: it becomes the fund converted; a code not held leaves none. */
    public static void onFundDataMessage(KFSJJjjzh page, FundDataMessage table) {
        List<FundItem> items = new ArrayList<>();
        // Columns by id, read in this order into the FundItem setters: fund code, name, net value,
        // company and note.
        String[][] rows = table.getTexts(new int[] {36676, 2103, 36680, 36681, 36619});
        page.fundCodes = new String[rows.length];
        for (String[] row : rows) {
            // items.size() equals this row's index here, because each row adds its item only after
            // its code is stored.
            page.fundCodes[items.size()] = row[0];
            FundItem item = new FundItem(page);
            item.setCode(row[0]);
            item.setName(row[1]);
            item.setNetValue(row[2]);
            item.setCompany(row[3]);
            item.setNote(row[4]);
            items.add(item);
        }
        page.fundList = items;
        // An empty table means the code is not held: both selections are cleared, so submit warns
        // and does not send an earlier fund.
        if (items.isEmpty()) {
            page.selectedFund = null;
            page.selectedFundType = null;
            page.warn(R.string.kfsjj_not_held);
        } else {
            // The first row is picked by calling a ChoiceClickListener of kind 1 directly, with
            // position 0 and a DialogInterface whose cancel and dismiss do nothing, as if that row
            // had been tapped in a dialog.
            new ChoiceClickListener(page, 0, 1).onClick(new DialogInterface() {
                @Override
                public void cancel() {
                }

                @Override
                public void dismiss() {
                }
            }, 0);
        }
    }

    /** The funds the held one converts into: code|name|company|fee modes per line. */
    public static void onAppointQueryResult(KFSJJjjzh page, AppointQueryResult result) {
        // The list is rebuilt from scratch on every result; fundTypeIndex is left as it was.
        page.fundTypeList.clear();
        for (String line : result.getValue(36677).split("\n")) {
            // Blank lines between entries are skipped; String.split already drops trailing ones.
            if (line.isEmpty()) {
                continue;
            }
            // The limit of 4 keeps any further '|' in the fee-mode part: "A|B|C|x|y" gives
            // parts[3] = "x|y". Because parts[3] is read, each line needs at least three '|'.
            String[] parts = line.split("\\|", 4);
            FundInfo info = new FundInfo(page);
            info.setCode(parts[0]);
            info.setName(parts[1]);
            info.setCompany(parts[2]);
            info.setOptions(parts[3]);
            page.fundTypeList.add(info);
        }
    }

    public static String[] getFundCodes(KFSJJjjzh page) {
        return page.fundCodes;
    }

    public static List getFundList(KFSJJjjzh page) {
        return page.fundList;
    }

    public static void setFundList(KFSJJjjzh page, List list) {
        page.fundList = list;
    }

    public static int getFundIndex(KFSJJjjzh page) {
        return page.fundIndex;
    }

    public static void setFundIndex(KFSJJjjzh page, int index) {
        page.fundIndex = index;
    }

    public static TextView getFundNameView(KFSJJjjzh page) {
        return page.view(R.id.rzrq_name);
    }

    public static TextView getNetValueView(KFSJJjjzh page) {
        return page.view(R.id.kfsjj_net_value);
    }

    public static TextView getCompanyView(KFSJJjjzh page) {
        return page.view(R.id.kfsjj_company_view);
    }

    public static TextView getFundTypeNameView(KFSJJjjzh page) {
        return page.view(R.id.kfsjj_type_name);
    }

    public static TextView getFundTypeCodeView(KFSJJjjzh page) {
        return page.view(R.id.kfsjj_type_code);
    }

    public static TextView getFeeModeView(KFSJJjjzh page) {
        return page.view(R.id.kfsjj_fee_mode);
    }

    public static TextView getTypeCompanyView(KFSJJjjzh page) {
        return page.view(R.id.kfsjj_type_company);
    }

    public static TextView getAmountView(KFSJJjjzh page) {
        return page.view(R.id.rzrq_amount);
    }

    public static EditText getCodeInput(KFSJJjjzh page) {
        return page.codeInput;
    }

    public static void setSelectedFund(KFSJJjjzh page, FundItem fund) {
        page.selectedFund = fund;
    }

    public static void setSelectedFundType(KFSJJjjzh page, FundInfo fund) {
        page.selectedFundType = fund;
    }

    /**
     * Same order and length as fundTypeList; an empty list gives an empty array.
     */
    public static String[] getFundTypeCodes(KFSJJjjzh page) {
        String[] codes = new String[page.fundTypeList.size()];
        for (int i = 0; i < codes.length; i++) {
            codes[i] = page.fundTypeList.get(i).code;
        }
        return codes;
    }

    public static String[] getFundTypeNames(KFSJJjjzh page) {
        String[] names = new String[page.fundTypeList.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = page.fundTypeList.get(i).name;
        }
        return names;
    }

    public static List getFundTypeList(KFSJJjjzh page) {
        return page.fundTypeList;
    }

    public static int getFundTypeIndex(KFSJJjjzh page) {
        return page.fundTypeIndex;
    }

    public static void setFundTypeIndex(KFSJJjjzh page, int index) {
        page.fundTypeIndex = index;
    }

    public static String[] getFeeModeValues(KFSJJjjzh page) {
        return page.feeModeValues;
    }

    public static void setFeeModeValues(KFSJJjjzh page, String[] values) {
        page.feeModeValues = values;
    }

    public static String[] getFeeModeNames(KFSJJjjzh page) {
        return page.feeModeNames;
    }

    public static void setFeeModeNames(KFSJJjjzh page, String[] names) {
        page.feeModeNames = names;
    }

    public static int getFeeModeIndex(KFSJJjjzh page) {
        return page.feeModeIndex;
    }

    public static void setFeeModeIndex(KFSJJjjzh page, int index) {
        page.feeModeIndex = index;
    }

    /**
     * Sent as the owner code with the conversion request.
     */
    public static int getOwnerCode(KFSJJjjzh page) {
        return page.getInstanceId();
    }

    public static CheckBox getAgreeCheckBox(KFSJJjjzh page) {
        return page.agreeBox;
    }

    public static DialogInterface.OnClickListener getFeeModeListener(KFSJJjjzh page) {
        // Starts from the current fee-mode index and uses kind 3, where the target picker uses 2
        // and onFundDataMessage uses 1.
        return new ChoiceClickListener(page, page.feeModeIndex, 3);
    }

    public static DialogInterface.OnClickListener getFundTypeListener(KFSJJjjzh page) {
        return new ChoiceClickListener(page, page.fundTypeIndex, 2);
    }

    public static String getRetMsgTitle(KFSJJjjzh page) {
        return page.retMsgTitle;
    }

    public static String getRetMsgText(KFSJJjjzh page) {
        return page.retMsgText;
    }
}

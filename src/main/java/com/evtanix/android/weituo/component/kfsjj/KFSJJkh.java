/*
 * Takes the user through opening a fund account in steps. A keyword search (2651/2045) fills
 * listData with company rows and a zeroed checkStates array. refreshCheckState keeps at most one
 * row checked and moves selectedIndex onto it. openFundForm shows the reusable fundForm;
 * commitInfo, keyed on mode, only flips mode on its first call and sends buildRequest's text with
 * commit 0 on the next. Notices arrive through receive: 3067 goes to the handler, and the others
 * set submitMode and the alert text for ShowAlertTask.
 */
package com.evtanix.android.weituo.component.kfsjj;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.Arrays;

import unnamed.AccountTypeHolder;
import unnamed.AppointNoticeResult;
import unnamed.Choices;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogShowingListener;
import unnamed.FundAccountConfirmListener;
import unnamed.FundAccountInfo;
import unnamed.FundAccountMessageHandler;
import unnamed.FundAccountToastTask;
import unnamed.FundDataMessage;
import unnamed.ListAdapter;
import unnamed.ListRefreshTask;
import unnamed.OnDismissCleanup;
import unnamed.PopupList;
import unnamed.ShowAlertTask;
import unnamed.ShowNoResultToastTask;
import unnamed.SubmitClickListener;
import unnamed.TablePage;
import unnamed.ToastMaker;

/**
 * Open a fund account (基金开户, frame 2651): fund companies found by name are listed with whether
 * the account has one there; with one checked, the fund's form and then the holder's contact form
 * are filled and sent (2651/2046), the server's answers (3059-3063) shown as alerts; the OK of
 * its check (3059) sends the request again to commit it. The agreement button shows the account agreement
 * (3067).
 */
public class KFSJJkh extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Static, so one FundAccountInfo is shared by every KFSJJkh instance; buildRequest reads the
     * form values from it, not from the views.
     */
    private static final FundAccountInfo INFO = new FundAccountInfo();
    /**
     * Labels for the category spinner in the fund form.
     */
    private static final Choices CHOICES = new Choices(new String[] {"个人", "机构"});

    public PopupList popup;
    /**
     * Created once and reused as the fund form's confirm listener each time the form opens.
     */
    private final FundAccountConfirmListener confirmListener = new FundAccountConfirmListener(this);
    private final FundAccountMessageHandler handler = new FundAccountMessageHandler(this);
    private final AccountTypeHolder accountTypes = new AccountTypeHolder(this);
    private ListAdapter listAdapter;
    /**
     * Rows of [name, column 2142] from the last search; receive and reset always replace it
     * together with checkStates, so the two keep the same length.
     */
    private String[][] listData = new String[0][];
    /**
     * 0 or 1 per company row; refreshCheckState leaves at most one 1.
     */
    private int[] checkStates = new int[0];
    private View fundForm;
    private View contactForm;
    private TextView statusView;
    private TextView accountTypeView;
    private boolean hasData;
    /**
     * -1 while no company is selected; openFundForm and onCheckStateChanged test for this before
     * indexing.
     */
    private int selectedIndex = -1;
    /**
     * 0 while the fund form is the current step, 1 once it has been confirmed; commitInfo sends
     * only in mode 1.
     */
    private int mode;
    /**
     * 1 while the alert being shown answers notice 3059, else 0.
     */
    private int submitMode;
    /**
     * Position chosen in the account type popup, sent as accounttype; it stays 0 until the user
     * picks.
     */
    private int accountType;
    private String alertTitle;
    private String alertMessage;

    public KFSJJkh(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        statusView = (TextView) findViewById(R.id.kfsjj_status);
        accountTypeView = (TextView) findViewById(R.id.kfsjj_account_type);
        // The label starts on the first type, matching accountType's initial 0.
        accountTypeView.setText(accountTypes.labels[0]);
        accountTypeView.setOnClickListener(v -> {
            // Each tap builds a new popup and keeps it in the public field; picking a row sets
            // both the index and the label.
            popup = new PopupList(getContext(), Arrays.asList(accountTypes.labels), (parent, view, position, id) -> {
                accountType = position;
                accountTypeView.setText(accountTypes.labels[position]);
            });
            popup.setOnDismissListener(new OnDismissCleanup(this));
            popup.show(accountTypeView);
        });
        listAdapter = new ListAdapter(this);
        ((ListView) findViewById(R.id.kfsjj_company_list)).setAdapter(listAdapter);
        EditText keyword = (EditText) findViewById(R.id.rzrq_code);
        // The keyword text is sent as control 2103, the same id as the name column of the result.
        findViewById(R.id.rzrq_query).setOnClickListener(v -> send(2651, 2045, "ctrlcount=1\nctrlid_0=2103\nctrlvalue_0=" + keyword.getText()));
        findViewById(R.id.kfsjj_agreement).setOnClickListener(v -> send(2651, 2047, ""));
        findViewById(R.id.rzrq_submit).setOnClickListener(v -> openFundForm());
        // Both forms are inflated once without a parent and reused for every dialog.
        fundForm = LayoutInflater.from(getContext()).inflate(R.layout.kfsjj_fund_form, null);
        contactForm = LayoutInflater.from(getContext()).inflate(R.layout.kfsjj_contact_form, null);
        // The spinner lives in the fund form, so it can only be set up after that form is
        // inflated.
        getCategorySpinner(this).setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_spinner_item, CHOICES.values));
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            // Only the name (2103) and column 2142 of each row are kept.
            String[][] rows = ((FundDataMessage) data).getTexts(new int[] {2103, 2142});
            // listData and checkStates are replaced together on the UI thread, so they have the
            // same length when the list refreshes.
            post(() -> {
                listData = rows;
                checkStates = new int[rows.length];
                new ListRefreshTask(this).run();
                if (rows.length == 0) {
                    new ShowNoResultToastTask(this).run();
                }
            });
        } else if (data instanceof AppointNoticeResult && ((AppointNoticeResult) data).getId() == 3067) {
            // The agreement (3067) goes to the handler as message 1 with its text.
            handler.obtainMessage(1, ((AppointNoticeResult) data).getContent()).sendToTarget();
        } else if (data instanceof AppointNoticeResult) {
            // All three fields are set before the task is posted, so it reads this notice's
            // values; the id itself is kept only as this flag.
            submitMode = ((AppointNoticeResult) data).getId() == 3059 ? 1 : 0;
            alertTitle = ((AppointNoticeResult) data).getTitle();
            alertMessage = ((AppointNoticeResult) data).getContent();
            post(new ShowAlertTask(this, ((AppointNoticeResult) data).getId()));
        } else {
            // Any other data type only shows a toast.
            post(new FundAccountToastTask(this));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    private static EditText input(View form, int id) {
        return (EditText) form.findViewById(id);
    }

    /** With a company checked, the fund's form, then the contact form. */
    private void openFundForm() {
        // Refuses unless a company is selected and still checked; the length test stops an empty
        // list from being indexed.
        if (selectedIndex < 0 || checkStates.length == 0 || checkStates[selectedIndex] == 0) {
            ToastMaker.makeText(getContext(), getResources().getString(R.string.fund_company_empty), 2000, 0).show();
            return;
        }
        // The checked company's name is copied into the fund form.
        getCompanyInput(this).setText(listData[selectedIndex][0]);
        // Each opening restarts at the fund step, so the next commitInfo call only advances.
        mode = 0;
        // A view can have only one parent, and the reused form may still be inside the last
        // dialog, so it is detached before setView.
        if (fundForm.getParent() != null) {
            ((ViewGroup) fundForm.getParent()).removeView(fundForm);
        }
        new AlertDialog.Builder(getContext()).setTitle(R.string.kfsjj_fund_form).setView(fundForm)
                .setPositiveButton(R.string.button_confirm, confirmListener)
                .setNegativeButton(R.string.cancel, new DialogShowingListener(this)).show();
    }

    /** The fund is filled in: the contact form follows. */
    public static void onCommitted(KFSJJkh page) {
        // Detached for the same reason as in openFundForm, since the contact form is reused too.
        if (page.contactForm.getParent() != null) {
            ((ViewGroup) page.contactForm.getParent()).removeView(page.contactForm);
        }
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.kfsjj_contact_form).setView(page.contactForm)
                .setPositiveButton(R.string.button_confirm, new SubmitClickListener(page))
                .setNegativeButton(R.string.cancel, new DialogShowingListener(page)).show();
    }

    /** The fund's form is kept for the contact form; the contact form sends the opening. */
    public static void commitInfo(KFSJJkh page) {
        // For example, after openFundForm sets mode 0, the first call sets mode 1 and sends
        // nothing; the second sends 2651/2046 with commit 0, and any later calls send again.
        if (page.mode == 0) {
            page.mode = 1;
        } else {
            page.send(2651, 2046, buildRequest(page, 0));
        }
    }

    /** The opening's request: the form, and 1 to commit it after the server's check. */
    public static String buildRequest(KFSJJkh page, int commit) {
        String[] values = {INFO.name, INFO.code, INFO.type, INFO.company, INFO.category, INFO.phone, INFO.mobile, INFO.email, INFO.address,
            INFO.zip, INFO.fax, INFO.bank, INFO.account, INFO.holder, INFO.idNumber, INFO.remark};
        // The body starts with the commit flag and accounttype, then has one id/value pair for
        // each entry of values.
        StringBuilder text = new StringBuilder("commit=" + commit + "\naccounttype=" + page.accountType + "\nctrlcount=" + values.length);
        for (int i = 0; i < values.length; i++) {
            // Ids run from 36800 in the order of values: i 0 (INFO.name) gets 36800, and i 15
            // (INFO.remark) gets 36815.
            text.append("\nctrlid_").append(i).append('=').append(36800 + i).append("\nctrlvalue_").append(i).append('=').append(values[i]);
        }
        return text.toString();
    }

    public static int[] getCheckStates(KFSJJkh page) {
        return page.checkStates;
    }

    /** One company at a time: the newest check stays, the others clear. */
    public static void refreshCheckState(KFSJJkh page) {
        // Example: checkStates [1,1,0] with selectedIndex 0 finds i 1, becomes [0,1,0] and sets
        // selectedIndex to 1. If no row other than the selected one is checked, nothing changes,
        // so an unchecked selection keeps its index and openFundForm then refuses.
        for (int i = 0; i < page.checkStates.length; i++) {
            if (page.checkStates[i] == 1 && i != page.selectedIndex) {
                page.selectedIndex = i;
                for (int j = 0; j < page.checkStates.length; j++) {
                    page.checkStates[j] = j == i ? 1 : 0;
                }
                // The adapter refresh is posted, not run, and the loop returns at the first new
                // check.
                page.post(page.listAdapter::refresh);
                return;
            }
        }
    }

    public static void onCheckStateChanged(KFSJJkh page) {
        // listData is read only when selectedIndex is not -1 and that row is checked; otherwise
        // the status is blank.
        page.statusView.setText(page.selectedIndex >= 0 && page.checkStates[page.selectedIndex] == 1
                ? page.listData[page.selectedIndex][0] : "");
    }

    public static EditText getNameInput(KFSJJkh page) {
        return input(page.fundForm, R.id.kfsjj_name);
    }

    public static EditText getCodeInput(KFSJJkh page) {
        return input(page.fundForm, R.id.kfsjj_code);
    }

    public static EditText getTypeInput(KFSJJkh page) {
        return input(page.fundForm, R.id.kfsjj_type);
    }

    public static EditText getCompanyInput(KFSJJkh page) {
        return input(page.fundForm, R.id.kfsjj_company);
    }

    public static Spinner getCategorySpinner(KFSJJkh page) {
        return (Spinner) page.fundForm.findViewById(R.id.kfsjj_category);
    }

    public static EditText getPhoneInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_phone);
    }

    public static EditText getEmailInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_email);
    }

    public static EditText getAddressInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_address);
    }

    public static EditText getZipInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_zip);
    }

    public static EditText getFaxInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_fax);
    }

    public static EditText getBankInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_bank);
    }

    public static EditText getAccountInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_account);
    }

    public static EditText getHolderInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_holder);
    }

    public static EditText getRemarkInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_remark);
    }

    public static EditText getIdNumberInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_id_number);
    }

    public static EditText getMobileInput(KFSJJkh page) {
        return input(page.contactForm, R.id.kfsjj_mobile);
    }

    public static String[][] getListData(KFSJJkh page) {
        return page.listData;
    }

    /** 1: the companies, each with a check. */
    public static int getListType(KFSJJkh page) {
        return 1;
    }

    public static LayoutInflater getInflater(KFSJJkh page) {
        return LayoutInflater.from(page.getContext());
    }

    public static BaseAdapter getListAdapter(KFSJJkh page) {
        return page.listAdapter;
    }

    public static void setHasData(KFSJJkh page, Boolean hasData) {
        page.hasData = hasData;
    }

    /** The company to start from: none is checked until the user checks one. */
    public static void setSelectedIndex(KFSJJkh page, int index) {
        // The index is ignored while hasData is false, which leaves no selection.
        page.selectedIndex = page.hasData ? index : -1;
    }

    public static void setMode(KFSJJkh page, int mode) {
        page.mode = mode;
    }

    /** What empties the company list. */
    public static KFSJJkh getLoader(KFSJJkh page) {
        return page;
    }

    public void reset() {
        // Unlike refreshCheckState, this calls refresh directly instead of posting it.
        listData = new String[0][];
        checkStates = new int[0];
        selectedIndex = -1;
        listAdapter.refresh();
    }

    /** Empties both forms. */
    public static void resetForm(KFSJJkh page) {
        // Only direct EditText children of each form's root are cleared, so fields nested in other
        // layouts and the category spinner keep their values; the cast requires both roots to be
        // LinearLayouts.
        for (View form : new View[] {page.fundForm, page.contactForm}) {
            for (int i = 0; i < ((LinearLayout) form).getChildCount(); i++) {
                if (((LinearLayout) form).getChildAt(i) instanceof EditText) {
                    ((EditText) ((LinearLayout) form).getChildAt(i)).setText("");
                }
            }
        }
    }

    public static TextView getStatusView(KFSJJkh page) {
        return page.statusView;
    }

    /** 1 after the server's check (3059): its OK commits the opening. */
    public static int getSubmitMode(KFSJJkh page) {
        return page.submitMode;
    }

    public static String getAlertTitle(KFSJJkh page) {
        return page.alertTitle;
    }

    public static String getAlertMessage(KFSJJkh page) {
        return page.alertMessage;
    }

    /**
     * The shared static instance, the same for every page.
     */
    public static FundAccountInfo getInfo() {
        return INFO;
    }

    public static Choices getChoices() {
        return CHOICES;
    }
}

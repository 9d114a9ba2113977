/*
 * Lists the credit accounts kept on the device and lets the user log in with one of them or with a
 * new account. The list is rebuilt from shared preferences whenever the handler gets message 1,
 * which happens each time the page comes to the front. Tapping a row opens a login dialog. Its
 * outcome arrives in `receive`: notice 3044 posts the follow-up query, and any other notice's text
 * goes to the handler as message 2. `saveAccount` updates the kept list from the dialog's remember
 * box. The title bar carries a logout button that leads to the confirm dialog and then to
 * `logout`.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import unnamed.AccountItem;
import unnamed.AccountListAdapter;
import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.CancelDialogClickListener;
import unnamed.ComponentContainerListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogDismissListener;
import unnamed.DismissFirstPageListener;
import unnamed.FillFieldsRunnable;
import unnamed.FirstPageHandler;
import unnamed.FocusFieldRunnable;
import unnamed.LoginClickListener;
import unnamed.LogoutClickListener;
import unnamed.LogoutConfirmListener;
import unnamed.QueryRunnable;
import unnamed.RuntimeParam;
import unnamed.TablePage;
import unnamed.TitleStruct;

/**
 * The margin home (frame 2647): the credit accounts the user kept and a row for another one; a
 * row opens the credit login (2647/21430), whose success (notice 3044) opens the margin menu
 * (2672, or the frame this page was opened for). The title button logs out of the credit account.
 */
public class RzrqFirstPage extends TablePage implements ComponentLifecycle, ComponentRequestable, ComponentContainerListener,
        AdapterView.OnItemClickListener {

    /**
     * Preferences file name; the accounts are stored under the key "accounts" as one comma-joined
     * string.
     */
    private static final String PREFS = "rzrq_accounts";

    private final FirstPageHandler handler = new FirstPageHandler(this);
    private AccountListAdapter adapter;
    /**
     * Replaced on every row tap; static accessors let listeners read it or swap it.
     */
    private Dialog dialog;
    private CheckBox rememberBox;
    /**
     * The frame to open after login; it stays 2672 unless a runtime parameter of type 5 carries an
     * Integer.
     */
    private int mode = 2672;

    public RzrqFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        adapter = new AccountListAdapter(this);
        ListView list = (ListView) findViewById(R.id.rzrq_account_list);
        list.setAdapter(adapter);
        list.setOnItemClickListener(this);
    }

    @Override
    public void onForeground() {
        // Message 1 on every return, so accounts saved or forgotten meanwhile show up in the list.
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A frame to open after the login (type 5), instead of the margin menu. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValueType() == 5 && param.getValue() instanceof Integer) {
            mode = (Integer) param.getValue();
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        // 3044 is the login-success notice; `QueryRunnable` is posted so it runs on the UI thread
        // after `receive` returns.
        if (data instanceof AppointNoticeResult && ((AppointNoticeResult) data).getId() == 3044) {
            post(new QueryRunnable(this));
        } else if (data instanceof AppointNoticeResult) {
            // Every other notice goes to the handler as message 2 with its text.
            handler.obtainMessage(2, ((AppointNoticeResult) data).getContent()).sendToTarget();
        }
    }

    /** Opens the credit login, filled in with a kept account or ready for another. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Types from `loadAccounts`: 0 is a caption, 1 a kept account, 2 the other-account row. A
        // fresh dialog and remember box are created on every tap.
        AccountItem item = (AccountItem) adapter.getItem(position);
        dialog = new Dialog(getContext(), R.style.Dialog);
        dialog.setContentView(R.layout.rzrq_login_dialog);
        rememberBox = (CheckBox) dialog.findViewById(R.id.rzrq_login_remember);
        EditText account = (EditText) dialog.findViewById(R.id.rzrq_login_account);
        EditText password = (EditText) dialog.findViewById(R.id.rzrq_login_password);
        dialog.findViewById(R.id.rzrq_login_ok).setOnClickListener(new LoginClickListener(this, account, password));
        dialog.findViewById(R.id.rzrq_login_cancel).setOnClickListener(new CancelDialogClickListener(this));
        dialog.findViewById(R.id.rzrq_login_close).setOnClickListener(new DialogDismissListener(this, dialog));
        dialog.show();
        // Posted so the fields are filled or focused after `show` has laid the dialog out. Type 1
        // puts the row's label into the account field; every other type just focuses the empty
        // account field.
        post(item.type == 1 ? new FillFieldsRunnable(this, account, item.label, password) : new FocusFieldRunnable(this, account));
    }

    public void showLogoutDialog() {
        new AlertDialog.Builder(getContext()).setMessage(R.string.rzrq_logout_prompt)
                .setPositiveButton(R.string.button_confirm, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, new DismissFirstPageListener(this)).show();
    }

    /**
     * A new button is built on each call, with a fixed id so it can be found again.
     */
    @Override
    public TitleStruct getTitleStruct() {
        Button button = new Button(getContext());
        button.setId(R.id.rzrq_logout);
        button.setText(R.string.weituo_logout);
        button.setOnClickListener(new LogoutClickListener(this));
        TitleStruct title = new TitleStruct();
        title.setRightView(button);
        return title;
    }

    private List<String> keptAccounts() {
        // Reads the comma-joined string; nothing stored yet yields the default empty string and so
        // an empty list.
        String kept = getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString("accounts", "");
        // Wrapped in a fresh `ArrayList` because `Arrays.asList` is fixed-size and `saveAccount`
        // removes and inserts.
        return kept.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(kept.split(",")));
    }

    public static Dialog getDialog(RzrqFirstPage page) {
        return page.dialog;
    }

    public static void setDialog(RzrqFirstPage page, Dialog dialog) {
        page.dialog = dialog;
    }

    /**
     * Null until a row has been tapped, since only `onItemClick` sets it.
     */
    public static CheckBox getRememberBox(RzrqFirstPage page) {
        return page.rememberBox;
    }

    /** The kept accounts under one caption, and another account under the next. */
    public static void loadAccounts(RzrqFirstPage page) {
        // With "A,B" kept, the adapter gets five items: the kept caption, A, B, the other caption
        // and the other-account row. With nothing kept, only the two captions and the last row.
        List<AccountItem> items = new ArrayList<>();
        items.add(new AccountItem(page, page.getResources().getString(R.string.rzrq_kept_accounts), 0));
        for (String account : page.keptAccounts()) {
            items.add(new AccountItem(page, account, 1));
        }
        items.add(new AccountItem(page, page.getResources().getString(R.string.rzrq_other_caption), 0));
        items.add(new AccountItem(page, page.getResources().getString(R.string.rzrq_other_account), 2));
        page.adapter.setItems(items.toArray(new AccountItem[0]));
    }

    /** Keeps the account when the remember box is checked, else forgets it. */
    public static void saveAccount(RzrqFirstPage page, String account) {
        List<String> accounts = page.keptAccounts();
        // Removing first keeps each account once. With "A,B" saved, re-saving B checked gives
        // "B,A"; unchecked it gives just "A".
        accounts.remove(account);
        // Needs `rememberBox`, so this only works after a login dialog has been opened.
        if (page.rememberBox.isChecked()) {
            accounts.add(0, account);
        }
        SharedPreferences prefs = page.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // `apply` writes in the background; `keptAccounts` on the same preferences still sees the
        // new value at once.
        prefs.edit().putString("accounts", String.join(",", accounts)).apply();
    }

    public static int getPageInstanceId(RzrqFirstPage page) {
        return page.getInstanceId();
    }

    /** Ends the credit session on the server (2647/20307). */
    public static void logout(RzrqFirstPage page) {
        // Sent with this page's instance id and an empty body.
        AppManager.sendRequest(2647, 20307, page.getInstanceId(), "");
    }

    public static int getMode(RzrqFirstPage page) {
        return page.mode;
    }
}

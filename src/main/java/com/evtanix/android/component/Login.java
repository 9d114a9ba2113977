/*
 * Signs in from the name and password fields. onFinishInflate wires the buttons and fills the name
 * from the stored list. onClick sends link buttons to LoginAndRegisterActivity.showLayout, and
 * otherwise checks the fields, posts clearFocusTask and starts the task built by task.
 * handleResponse reads the server's reply. Subclasses change the flow only through clearFocusTask,
 * task and requestExtras, which buildLoginRequest appends to the request text.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;

import java.util.Map;

import unnamed.AppManager;
import unnamed.LoginClearFocusTask;
import unnamed.LoginTask;
import unnamed.NetworkTask;
import unnamed.PcSyncManager;
import unnamed.Preferences;

/**
 * The sign-in view of LoginAndRegisterActivity: a user name, offered from the names signed in
 * before (_sp_username_record, the latest first), and a password, which the server checks
 * (2054/1001). An empty field is prompted for and the server's message shows when it refuses; on
 * success the app holds the user and the sign-in closes. Its buttons open the sign-in with a
 * code, the registration and the password resets.
 */
public class Login extends LinearLayout implements View.OnClickListener {

    private AutoCompleteTextView accountEdit;
    private EditText passwordEdit;
    /**
     * The comma-joined list of stored names, kept as read; setUsernames replaces it.
     */
    private String usernames;

    /** The buttons that open other views of the sign-in, and their layouts. */
    private static final int[] LINKS = {R.id.login_sms, R.id.login_register_link, R.id.login_forget_mail, R.id.login_forget_sms};
    /**
     * Matched to LINKS by position: a tap on LINKS[i] shows LINK_LAYOUTS[i].
     */
    private static final int[] LINK_LAYOUTS = {R.layout.login_register_new, R.layout.sms_register, R.layout.forget_password_mail,
            R.layout.forget_password_sms};

    public Login(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        accountEdit = (AutoCompleteTextView) findViewById(R.id.login_account);
        passwordEdit = (EditText) findViewById(R.id.login_password);
        findViewById(R.id.login_button).setOnClickListener(this);
        for (int link : LINKS) {
            // A layout may lack some links, and those are skipped instead of failing.
            if (findViewById(link) != null) {
                findViewById(link).setOnClickListener(this);
            }
        }
        usernames = Preferences.getString(getContext(), "_sp_username_record", "usernames", "");
        if (!usernames.isEmpty()) {
            // Both the suggestions and the prefilled name come from the same split. For example,
            // "amy,bob" suggests both names and fills in "amy".
            accountEdit.setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, usernames.split(",")));
            accountEdit.setText(usernames.split(",")[0]);
        }
    }

    @Override
    public void onClick(View view) {
        // Link buttons are checked first, so only the sign-in button reaches the field checks.
        for (int i = 0; i < LINKS.length; i++) {
            if (view.getId() == LINKS[i]) {
                ((LoginAndRegisterActivity) getContext()).showLayout(LINK_LAYOUTS[i], 0);
                return;
            }
        }
        // The name is trimmed but the password is sent as typed.
        String name = accountEdit.getText().toString().trim();
        String password = passwordEdit.getText().toString();
        if (name.isEmpty() || password.isEmpty()) {
            // When both fields are empty, the name prompt is the one shown.
            prompt(getResources().getString(name.isEmpty() ? R.string.login_empty_name : R.string.login_empty_password));
            return;
        }
        // The focus task is posted to the view's queue while the request task starts at once.
        post(clearFocusTask());
        task(name, password).start();
    }

    /** Takes the focus off the fields while the request runs. */
    Runnable clearFocusTask() {
        return new LoginClearFocusTask(this);
    }

    /** The request that signs the user in. */
    NetworkTask task(String name, String password) {
        return new LoginTask(this, name, password);
    }

    /** Further lines of the sign-in request; none here. */
    String requestExtras() {
        return "";
    }

    void prompt(String message) {
        ((LoginAndRegisterActivity) getContext()).postStringMessage(message);
    }

    /** code=0 with the user's id, name, mobile and purchases signs the user in; any other shows the server's msg. */
    public boolean handleResponse(String response) {
        Map<String, String> fields = NetworkTask.fields(response);
        // Only the exact string "0" counts as success; a missing code fails too and prompts with
        // the reply's msg, which may be null.
        if (!"0".equals(fields.get("code"))) {
            prompt(fields.get("msg"));
            return false;
        }
        // The user's fields are set before the sync request, so the sync runs as the new user.
        AppManager.getUserInfo().setUser(fields.get("userid"), fields.get("username"));
        AppManager.getUserInfo().setMobile(fields.get("mobile"));
        AppManager.getUserInfo().setFlags(fields.get("flags"));
        PcSyncManager.getInstance(getContext()).request();
        return true;
    }

    public void onLoginSuccess() {
        ((LoginAndRegisterActivity) getContext()).finishWithResult();
    }

    public static String buildLoginRequest(Login login, String name, String password) {
        // Lines are joined with CRLF. For example, "amy" and "pw" give
        // "username=amy\r\npassword=pw" followed by any extra lines.
        return "username=" + name + "\r\npassword=" + password + login.requestExtras();
    }

    public static Login getLoginHandler(Login login) {
        // Returns the same object it is given.
        return login;
    }

    public static String getUsernames(Login login) {
        return login.usernames;
    }

    public static void setUsernames(Login login, String usernames) {
        login.usernames = usernames;
    }

    public static EditText getAccountEdit(Login login) {
        return login.accountEdit;
    }

    public static EditText getPasswordEdit(Login login) {
        return login.passwordEdit;
    }
}

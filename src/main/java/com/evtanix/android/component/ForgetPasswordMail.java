/*
 * A mail address field with domain suggestions and a button. A click checks the trimmed address
 * and either posts MailResetDialogTask to the shared Handler or shows the invalid-address message
 * through the hosting LoginAndRegisterActivity. getMailTask builds the network task for the reset,
 * and on success posts ForgetPasswordCheckTask to the same Handler. The domain and mailbox URL
 * arrays are read once at inflation and, together with mailUrl, are shared with those tasks
 * through static accessors.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.AsyncTask;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;

import java.util.Arrays;

import unnamed.EmailSuggestAdapter;
import unnamed.ForgetPasswordCheckTask;
import unnamed.MailResetDialogTask;
import unnamed.NetworkTask;

/**
 * Password reset by mail (2054/1004): the address completes the mail domains it knows; after a
 * confirm the server mails a new password, and the answer's dialog offers to open the mailbox of
 * a known domain. The dialogs tell the sign-in's frame (2054) when they close.
 */
public class ForgetPasswordMail extends LinearLayout implements View.OnClickListener {

    /**
     * Created with the view, so it posts to the thread that builds the view; getMailTask's success
     * callback reaches that thread through it.
     */
    private final Handler handler = new Handler();
    private AutoCompleteTextView emailEdit;
    private String[] domains;
    private String[] mailUrls;
    private String mailUrl;

    public ForgetPasswordMail(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        domains = getResources().getStringArray(R.array.mail_domains);
        mailUrls = getResources().getStringArray(R.array.mail_urls);
        emailEdit = (AutoCompleteTextView) findViewById(R.id.forget_mail_input);
        emailEdit.setAdapter(new EmailSuggestAdapter(this));
        findViewById(R.id.forget_mail_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Requires exactly one @ with at least one character before and after it and no
        // whitespace: "a@b" passes, while "a@b@c" and "@b" fail.
        if (getEmail(this).matches("[^@\\s]+@[^@\\s]+")) {
            handler.post(new MailResetDialogTask(this));
        } else {
            ((LoginAndRegisterActivity) getContext()).postStringMessage(getResources().getString(R.string.forget_mail_invalid));
        }
    }

    public static String getEmail(ForgetPasswordMail mail) {
        // Trimmed, so spaces around the address affect neither the check nor the request.
        return mail.emailEdit.getText().toString().trim();
    }

    public static int indexOfDomain(ForgetPasswordMail mail, String domain) {
        // Gives a position in domains, or -1 for a domain not in the list.
        return Arrays.asList(mail.domains).indexOf(domain);
    }

    public static String[] getDomains(ForgetPasswordMail mail) {
        return mail.domains;
    }

    public static String[] getMailUrls(ForgetPasswordMail mail) {
        return mail.mailUrls;
    }

    public static String getMailUrl(ForgetPasswordMail mail) {
        return mail.mailUrl;
    }

    public static void setMailUrl(ForgetPasswordMail mail, String url) {
        mail.mailUrl = url;
    }

    public static Handler getHandler(ForgetPasswordMail mail) {
        return mail.handler;
    }

    /** The reset's request: on success the answer's dialog, else the server's message. */
    public static AsyncTask<Void, Void, Void> getMailTask(ForgetPasswordMail mail) {
        // The address is read when the task is built, not when it runs.
        return NetworkTask.sendTask(2054, 1004, "email=" + getEmail(mail), (ok, message) -> {
            if (ok) {
                mail.handler.post(new ForgetPasswordCheckTask(mail));
            } else {
                ((LoginAndRegisterActivity) mail.getContext()).postStringMessage(message);
            }
        });
    }
}

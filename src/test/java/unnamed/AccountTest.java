/*
 * Drives the sign-in screen and the more tab through the base class's helpers, awaiting answers
 * that come back asynchronously and idling after clicks that swap a view. Passwords made by the
 * server are not known in advance, so each is read with logged and a pattern while the action that
 * produces it runs, then used to sign in. This ties the registration and both reset flows to a
 * real login.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListAdapter;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.MainActivity;
import com.evtanix.plat.android.OpenAccountHelpActivity;
import com.evtanix.plat.android.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Registration, the password resets from the sign-in's login view, and feedback from the 更多 tab. */
public class AccountTest extends HostTestBase {

    /**
     * Casts to EditText, so the id must name a text input inside the sign-in activity.
     */
    private static void type(LoginAndRegisterActivity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewMobileRegistersAndSignsInWhileARegisteredOneGetsTheServersMessage() {
        LoginAndRegisterActivity activity = openSignIn();
        activity.findViewById(R.id.login_register_link).performClick();
        // idle lets the register view replace the login view before its fields are looked up.
        idle();
        type(activity, R.id.sms_register_phone, "13800000001");
        activity.findViewById(R.id.sms_register_button).performClick();
        // 13800000001 is already registered, so the server refuses it and its message is shown in
        // the alert.
        await(() -> alertMessage().equals("该手机号已注册"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // The phone field still being found shows that the register view stayed open after the
        // refusal.
        assertNotNull(activity.findViewById(R.id.sms_register_phone));

        type(activity, R.id.sms_register_phone, "13900000009");
        // The password appears only in the log, so it is captured by the pattern's six-digit group
        // while the click runs.
        String password = logged(() -> activity.findViewById(R.id.sms_register_button).performClick(), "密码 (\\d{6})");
        await(() -> alertMessage().startsWith("注册成功"));
        pressAlert(DialogInterface.BUTTON_POSITIVE);
        // After a successful registration the register view is gone, so its phone field is no
        // longer found.
        assertNull(activity.findViewById(R.id.sms_register_phone));
        signIn(activity, "13900000009", password);
        await(activity::isFinishing);
        assertEquals("13900000009", AppManager.getUserInfo().getUserName());
    }

    @Test
    public void mailResetCompletesTheDomainAndOffersTheMailboxOfAKnownAddress() {
        LoginAndRegisterActivity activity = openSignIn();
        activity.findViewById(R.id.login_forget_mail).performClick();
        idle();
        AutoCompleteTextView input = activity.findViewById(R.id.forget_mail_input);
        input.setText("zhangsan");
        ListAdapter suggestions = input.getAdapter();
        // A name with no @ fills the adapter with the name joined to mail domains; the count is
        // awaited because filtering runs asynchronously.
        await(() -> suggestions.getCount() == 6);
        assertEquals("zhangsan@qq.com", suggestions.getItem(2));

        input.setText("nobody@qq.com");
        activity.findViewById(R.id.forget_mail_button).performClick();
        idle();
        // An unknown address still gets the prompt; its negative button sends the request and the
        // refusal returns as a toast.
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        await(() -> "该邮箱未注册".equals(ShadowToast.getTextOfLatestToast()));

        input.setText("zhangsan@qq.com");
        activity.findViewById(R.id.forget_mail_button).performClick();
        idle();
        // For a known address the same button sends the reset, and the new password is read from
        // the log.
        String password = logged(() -> pressAlert(DialogInterface.BUTTON_NEGATIVE), "新密码 (\\d{6})");
        await(() -> alertMessage().equals(activity.getString(R.string.forgetpwd_mail_title)));
        pressAlert(DialogInterface.BUTTON_NEGATIVE);
        Intent mailbox = shadowOf(activity).getNextStartedActivity();
        // The last prompt's negative button opens the mailbox belonging to the address's domain,
        // here qq.com.
        assertEquals("https://mail.qq.com", mailbox.getDataString());
        assertEquals(6, password.length());
    }

    @Test
    public void smsResetSendsANewPasswordThatSignsIn() {
        LoginAndRegisterActivity activity = openSignIn();
        activity.findViewById(R.id.login_forget_sms).performClick();
        idle();
        type(activity, R.id.forget_sms_phone, "13800000001");
        activity.findViewById(R.id.forget_sms_button).performClick();
        idle();
        // For SMS the positive button sends the request and the new password is taken from the
        // log.
        String password = logged(() -> pressAlert(DialogInterface.BUTTON_POSITIVE), "新密码 (\\d{6})");
        await(() -> activity.findViewById(R.id.login_button) != null);
        // The toast masks the middle four digits of the phone number.
        assertEquals("新密码已通过短信发送至138****0001", ShadowToast.getTextOfLatestToast());
        // The new password is used with the user name rather than the phone; the activity
        // finishing shows the login succeeded.
        signIn(activity, "zhangsan", password);
        await(activity::isFinishing);
    }

    @Test
    public void feedbackFormSendsItsTextAndTheHelpLinkOpensTheHelp() {
        MainActivity host = startHost();
        // Child 3 is the fourth tab, the more tab.
        host.getTabWidget().getChildAt(3).performClick();
        host.findViewById(R.id.feedback_layout).performClick();
        idle();
        host.findViewById(R.id.ds_help_form).performClick();
        // The help form is a separate activity, checked only as the next started intent and never
        // built.
        assertEquals(OpenAccountHelpActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());

        host.findViewById(R.id.ds_ztb_form).performClick();
        idle();
        // The form link changes the container's current frame, checked by its id.
        assertEquals(2631, AppManager.getContainer().getCurrentFrame().getFrameId());
        host.findViewById(R.id.feedback_send).performClick();
        // With the content empty, sending only produces the toast checked here.
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        ((EditText) host.findViewById(R.id.feedback_content)).setText("行情刷新很快");
        // The text logged after the marker must equal what was typed, so the content reaches the
        // send path unchanged.
        String stored = logged(() -> host.findViewById(R.id.feedback_send).performClick(), "Feedback : (.*)");
        assertEquals("行情刷新很快", stored);
        // The frame change comes after the asynchronous reply, so it is awaited before the toast
        // is checked.
        await(() -> AppManager.getContainer().getCurrentFrame().getFrameId() == 1722);
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast());
    }
}

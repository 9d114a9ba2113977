/*
 * Drives the sign-in activity through its password and SMS-code modes, using openSignIn and signIn
 * from the base class. Outcomes are read from toasts, the activity's result and AppManager's user
 * info. Server replies arrive later, so every reply-driven check sits in await, while input checks
 * are asserted at once.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Button;
import android.widget.EditText;

import com.evtanix.plat.android.LoginAndRegisterActivity;
import com.evtanix.plat.android.R;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The app's sign-in, opened as the account switch and the trading login open it. */
public class LoginTest extends HostTestBase {

    @Test
    public void aKnownUserSignsInAndTheNameIsOfferedNextTime() {
        LoginAndRegisterActivity activity = openSignIn();
        signIn(activity, "zhangsan", "abc123");
        await(activity::isFinishing);
        // A successful sign-in finishes the activity with result code 2.
        assertEquals(2, shadowOf(activity).getResultCode());
        assertEquals("zhangsan", AppManager.getUserInfo().getUserName());
        assertEquals("u1001", AppManager.getUserInfo().getUserId());

        // A fresh activity must prefill the account field with the last signed-in name.
        LoginAndRegisterActivity next = Robolectric.buildActivity(LoginAndRegisterActivity.class).setup().get();
        idle();
        assertEquals("zhangsan", ((EditText) next.findViewById(R.id.login_account)).getText().toString());
    }

    @Test
    public void emptyFieldsArePromptedAndAWrongPasswordGetsTheServersMessage() {
        LoginAndRegisterActivity activity = openSignIn();
        signIn(activity, "", "abc123");
        // The empty-field prompts are asserted without waiting, so they must appear synchronously
        // on the tap.
        assertEquals("请输入用户名", ShadowToast.getTextOfLatestToast());
        signIn(activity, "zhangsan", "");
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        signIn(activity, "zhangsan", "wrong");
        await(() -> "用户名或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(activity.isFinishing());
        // A refused sign-in leaves no user name stored.
        assertEquals(null, AppManager.getUserInfo().getUserName());
    }

    @Test
    public void aSignInThatGetsNoAnswerOpensTheSignInAgainWithTheTimeoutNotice() {
        LoginAndRegisterActivity activity = openSignIn();
        // The transport address is pointed at port 1 on the loopback host and committed
        // synchronously before signing in. The attempt then gets no answer, and the activity must
        // restart with the timeout notice.
        context.getSharedPreferences(HttpTransport.PREFS, 0).edit().putString(HttpTransport.KEY_ADDRESS, "127.0.0.1:1").commit();
        signIn(activity, "zhangsan", "abc123");
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent again = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginAndRegisterActivity.class.getName(), again.getComponent().getClassName());
        assertEquals("登录超时，请稍后重试", again.getStringExtra("relogin_notice"));
    }

    @Test
    public void theCodeButtonCountsDownOnceTheCodeIsSentAndOnlyTheCodeSentSignsIn() {
        LoginAndRegisterActivity activity = openSignIn();
        activity.findViewById(R.id.login_sms).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.login_account)).setText("lisi");
        Button codeButton = activity.findViewById(R.id.login_verify);
        codeButton.performClick();
        await(() -> "该用户未绑定手机".equals(ShadowToast.getTextOfLatestToast()));
        // When the server refuses to send a code, the button stays enabled and no countdown
        // starts.
        assertTrue(codeButton.isEnabled());

        ((EditText) activity.findViewById(R.id.login_account)).setText("zhangsan");
        // The code is taken from log output matching the pattern's six-digit group while the block
        // asks for it and checks the countdown.
        String code = logged(() -> {
            codeButton.performClick();
            await(() -> "获取验证码(60)".equals(codeButton.getText().toString()));
            assertFalse(codeButton.isEnabled());
            // Idling the main looper by one second of virtual time moves the countdown from 60 to
            // 59.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("获取验证码(59)", codeButton.getText().toString());
        }, "验证码 (\\d{6})");

        EditText codeEdit = activity.findViewById(R.id.login_verify_code);
        // Only the first digit is changed, so the entered code always differs from the one sent:
        // 123456 becomes 223456, and a leading 9 wraps to 0, so 923456 becomes 023456.
        codeEdit.setText(code.charAt(0) == '9' ? "0" + code.substring(1) : (char) (code.charAt(0) + 1) + code.substring(1));
        signIn(activity, "zhangsan", "abc123");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        codeEdit.setText(code);
        signIn(activity, "zhangsan", "abc123");
        await(activity::isFinishing);
        assertEquals("zhangsan", AppManager.getUserInfo().getUserName());
    }

    @Test
    public void twoQuickTapsOnTheCodeButtonRunOneCountdown() throws InterruptedException {
        LoginAndRegisterActivity activity = openSignIn();
        activity.findViewById(R.id.login_sms).performClick();
        idle();
        ((EditText) activity.findViewById(R.id.login_account)).setText("zhangsan");
        Button codeButton = activity.findViewById(R.id.login_verify);
        codeButton.performClick();
        codeButton.performClick();
        await(() -> "获取验证码(60)".equals(codeButton.getText().toString()));
        // Time for a second code's answer, had one been asked for.
        Thread.sleep(500);
        // After 2.5 seconds of looper time a single countdown has ticked twice, from 60 to 58.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("获取验证码(58)", codeButton.getText().toString());
    }

    @Test
    public void backPopsToThePreviousViewAndFromTheFirstFinishes() {
        LoginAndRegisterActivity activity = openSignIn();
        activity.findViewById(R.id.login_sms).performClick();
        idle();
        assertTrue(activity.findViewById(R.id.login_verify) != null);
        // The first back pops the SMS view to the password view, whose login_sms link is found
        // again.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.findViewById(R.id.login_sms) != null);
        assertFalse(activity.isFinishing());
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(activity.isFinishing());
        assertEquals(2, shadowOf(activity).getResultCode());
    }
}

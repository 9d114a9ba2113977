/*
 * Runnable that calls ForgetPasswordSms.reset on its stored component each time it runs, so the
 * reset can be posted as a task.
 */
package unnamed;

import com.evtanix.android.component.ForgetPasswordSms;

public class SmsResetTask implements Runnable {
    final ForgetPasswordSms sms;

    public SmsResetTask(ForgetPasswordSms forgetPasswordSms) {
        this.sms = forgetPasswordSms;
    }

    @Override // java.lang.Runnable
    public void run() {
        ForgetPasswordSms.reset(this.sms);
    }
}

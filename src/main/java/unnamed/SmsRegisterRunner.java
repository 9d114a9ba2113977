/*
 * Runnable that calls SmsRegister.sendMessage on its register, so that send can be posted and run
 * later.
 */
package unnamed;

import com.evtanix.android.component.SmsRegister;

public class SmsRegisterRunner implements Runnable
{
    final SmsRegister register;

    public SmsRegisterRunner(SmsRegister register)
    {
        this.register = register;
    }

    public void run()
    {
        SmsRegister.sendMessage(register);
    }
}

/*
 * Runnable that puts a string fixed at construction into an SmsRegisterSp tip view, leaving its
 * text size unchanged.
 */
package unnamed;

import com.evtanix.android.component.SmsRegisterSp;

public class SmsRegisterSpTextUpdater implements Runnable
{
    final SmsRegisterSp sp;
    final String text;

    public SmsRegisterSpTextUpdater(SmsRegisterSp sp, String text)
    {
        this.sp = sp;
        this.text = text;
    }

    public void run()
    {
        SmsRegisterSp.getTipView(sp).setText(text);
    }
}

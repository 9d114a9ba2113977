/*
 * Runnable that sets an SmsRegisterSp tip view's text, then its size to 16;
 * TextView.setTextSize(float) takes scaled pixels (sp).
 */
package unnamed;

import com.evtanix.android.component.SmsRegisterSp;

public class SmsRegisterSpTextSizeUpdater implements Runnable
{
    final SmsRegisterSp sp;
    final String text;

    public SmsRegisterSpTextSizeUpdater(SmsRegisterSp sp, String text)
    {
        this.sp = sp;
        this.text = text;
    }

    public void run()
    {
        SmsRegisterSp.getTipView(sp).setText(text);
        SmsRegisterSp.getTipView(sp).setTextSize(16f);
    }
}

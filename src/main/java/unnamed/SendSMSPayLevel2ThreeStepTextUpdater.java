/*
 * Runnable that, when run, reads a SendSMSPayLevel2ThreeStep's current tip text and puts it into
 * that step's tip view.
 */
package unnamed;

import com.evtanix.android.component.SendSMSPayLevel2ThreeStep;

public class SendSMSPayLevel2ThreeStepTextUpdater implements Runnable {
    final SendSMSPayLevel2ThreeStep step;

    public SendSMSPayLevel2ThreeStepTextUpdater(SendSMSPayLevel2ThreeStep step) {
        this.step = step;
    }

    public void run() {
        SendSMSPayLevel2ThreeStep.getTipView(step).setText(SendSMSPayLevel2ThreeStep.getTipText(step));
    }
}

/*
 * Runnable that copies a SendSMSPayLevel2's tip text into its tip view, reading the text when run
 * rather than when built.
 */
package unnamed;

import com.evtanix.android.component.SendSMSPayLevel2;

public class SendSMSPayLevel2TextUpdater implements Runnable {
    final SendSMSPayLevel2 level;

    public SendSMSPayLevel2TextUpdater(SendSMSPayLevel2 level) {
        this.level = level;
    }

    public void run() {
        SendSMSPayLevel2.getTipView(level).setText(SendSMSPayLevel2.getTipText(this.level));
    }
}

/*
 * Runnable wrapping one page button; each run passes it to GGBasePageButton.refresh, so the
 * refresh can be queued as a task.
 */
package unnamed;

import com.evtanix.android.component.GGBasePageButton;

public class ButtonRefreshTask implements Runnable {
    final GGBasePageButton button;

    public ButtonRefreshTask(GGBasePageButton pageButton) {
        this.button = pageButton;
    }

    @Override // java.lang.Runnable
    public void run() {
        GGBasePageButton.refresh(this.button);
    }
}

/*
 * Fills the container-listener contract with no-ops: it returns no title structure, ignores
 * foreground, background and remove events, reports the bottom bar hidden and consumes no menu
 * selections, so the browser's view can sit in a container.
 */
package unnamed;

import android.content.Context;
import android.view.MenuItem;
import android.widget.LinearLayout;

import com.evtanix.android.component.JueceBrowser;

public class JueceBrowserLayout extends LinearLayout implements
		ComponentContainerListener {
	final JueceBrowser browser;

	public JueceBrowserLayout(JueceBrowser browser, Context context) {
		super(context);

		this.browser = browser;
	}

	@Override
	public TitleStruct getTitleStruct() {
		return null;
	}

	@Override
	public void onComponentContainerForeground() {
	}

	@Override
	public void onComponentContainerBackground() {
	}

	@Override
	public void onComponentContainerRemove() {
	}

	@Override
	public boolean getBottomVisiable() {

		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}
}

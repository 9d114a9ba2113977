/*
 * Moves focus to the browser component when it is touched and set to take focus on touch, holding
 * the browser's lock while deciding, and never consumes the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.evtanix.android.component.Browser;

public class BrowserTouchListener implements View.OnTouchListener
{
	final Browser browser;

	public BrowserTouchListener(Browser browser)
	{
		this.browser = browser;
	}

	public boolean onTouch(View view, MotionEvent motionEvent)
	{
		boolean cancelled = false;
		synchronized (Browser.getLock(browser))
		{
			if (browser != null)
			{
				cancelled = false;
				// ACTION_CANCEL means the gesture was aborted, so no focus change happens for it.
				if (motionEvent.getAction() == MotionEvent.ACTION_CANCEL)
					cancelled = true;
				if ((Browser.isFocusOnTouch(browser)) && (!cancelled))
					browser.requestFocus();
			}
			// Returning false leaves the touch unconsumed, so the view's own touch handling still
			// runs.
			return false;
		}
	}
}

/*
 * Hides the soft keyboard of the window that holds the view, getting the input method service from
 * the owner page's context.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

/**
 * Runnable that hides the soft keyboard for the window holding the given view.
 */
public class JjzhHideKeyboardTask implements Runnable
{
	final KFSJJjjzh owner;
	final View view;

	public JjzhHideKeyboardTask(KFSJJjjzh owner, View view)
	{
		this.owner = owner;
		this.view = view;
	}

	/**
	 * HIDE_NOT_ALWAYS leaves a keyboard that was shown with SHOW_FORCED open.
	 */
	public void run()
	{
		((InputMethodManager) owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}
}

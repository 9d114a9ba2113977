/*
 * Hides the soft keyboard for the window of the given view when run. The owner supplies only the
 * context used to reach the input method service, and the view supplies the window token. Because
 * it is a Runnable, it can be posted so that it runs after the view is attached.
 */
package unnamed;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.component.GuoJinRzrqZjhk;

public class ZjhkHideKeyboardTask implements Runnable
{
    final GuoJinRzrqZjhk owner;
    final View view;

    public ZjhkHideKeyboardTask(GuoJinRzrqZjhk zjhk, View view)
    {
        // Both references are final and set once; the task reads them only when it runs.
        owner = zjhk;
        this.view = view;
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void run()
    {
        // "input_method" equals Context.INPUT_METHOD_SERVICE.
        InputMethodManager hideMethodManager =
                (InputMethodManager) owner.getContext().getSystemService(
                        "input_method");
        // A detached view has a null window token, and then nothing is hidden. HIDE_NOT_ALWAYS
        // leaves a keyboard that was shown explicitly open.
        hideMethodManager.hideSoftInputFromWindow(
                view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

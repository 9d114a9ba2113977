package unnamed;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class HideKeyboardTask implements Runnable
{
    final hbJJjjsh owner;
    final View view;
    
    public HideKeyboardTask(final hbJJjjsh owner, final View view) {
        this.owner = owner;
        this.view = view;
    }
    
    /**
     * With HIDE_NOT_ALWAYS, a keyboard shown by force stays open. The view must be
     * attached to a window to supply a token.
     */
    @Override
    public void run() {
        ((InputMethodManager)this.owner.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(this.view.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
    }
}

/*
 * Holds one input field, its keyboard kind and an action listener, and shows or hides the soft
 * keyboard for that field. setView sets the input type and routes the action key to whatever
 * listener setListener gave. activate and deactivate track whether the field is in use. release
 * detaches the view and the listener.
 */
package unnamed;

import android.content.Context;
import android.text.InputType;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

/**
 * Binds the soft keyboard to an input field: the kind of keys it takes (0 a code, 1 a price,
 * 2 a whole number), showing and hiding the keyboard, and its action key for a listener.
 */
public class ItemData {

    private final Context context;
    private final int type;
    private EditText view;
    private ImeActionListener listener;
    private boolean active;

    public ItemData(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    public void setView(EditText view) {
        this.view = view;
        // Kind 1 allows a decimal point; kinds 0 and 2, and any other value, get plain digits.
        view.setInputType(type == 1 ? InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL : InputType.TYPE_CLASS_NUMBER);
        view.setOnEditorActionListener((v, actionId, event) -> {
            if (listener != null) {
                listener.onImeAction(actionId);
            }
            // Returning true only when a listener exists leaves the platform's default action to
            // run when there is none.
            return listener != null;
        });
    }

    public void setListener(ImeActionListener listener) {
        this.listener = listener;
    }

    /** Opens the keyboard on the field, when asked to show it. */
    public void activate(boolean show, Context context) {
        // The field counts as active even when the keyboard is not shown.
        active = true;
        if (show && view != null) {
            keyboard(context).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public void deactivate() {
        active = false;
        if (view != null) {
            // Hiding uses the context given to the constructor, while activate uses the one passed
            // in.
            keyboard(context).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public boolean isActive() {
        return active;
    }

    /** Lets the field go: its action key no longer reaches the listener. */
    public void release() {
        if (view != null) {
            view.setOnEditorActionListener(null);
        }
        // active keeps its value, and after release activate and deactivate change only the flag.
        view = null;
        listener = null;
    }

    private static InputMethodManager keyboard(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}

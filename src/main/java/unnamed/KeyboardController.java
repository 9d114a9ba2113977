package unnamed;

/**
 * A page whose soft keyboard its lists can hide.
 */
public interface KeyboardController {
    /** Hides the page's keyboard; true when that used the event. */
    boolean hideSoftKeyboard();
}

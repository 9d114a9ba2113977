package unnamed;

/**
 * A page whose soft keyboard its lists can hide.
 */
public interface KeyboardController {
    void hideSoftKeyboard();
}

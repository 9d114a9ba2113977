/*
 * Callbacks of the server dialog: the picked server's index, or a cancel.
 */
package unnamed;

/**
 * Hears the server dialog: a server picked, or the dialog cancelled.
 */
public interface ServerListener {
    void onSelect(int which);

    void onCancel();
}

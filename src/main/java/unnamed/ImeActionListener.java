/*
 * Callback for a field's keyboard action key, given the editor action id.
 */
package unnamed;

/**
 * Hears the action key of the keyboard that an ItemData binds to a field.
 */
public interface ImeActionListener {
    void onImeAction(int actionId);
}

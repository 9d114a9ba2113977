/*
 * Callback told which toggle box changed and whether it is now on.
 */
package unnamed;

/**
 * Hears a ToggleCheckBox switched on or off.
 */
public interface ComponentTheme {
    void onChanged(ToggleCheckBox box, boolean isOn);
}

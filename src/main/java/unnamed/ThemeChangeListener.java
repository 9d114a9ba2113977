/*
 * Pages implement this; ThemeUtils accepts such listeners but never calls them.
 */
package unnamed;

/**
 * A page that redraws its themed views when the theme changes.
 */
public interface ThemeChangeListener {
    void notifyThemeChanged();
}

/*
 * Lets a host get any page's view; a page that is itself a View needs no override.
 */
package unnamed;

import android.view.View;

/**
 * A page shown by a host: the view it puts on screen.
 */
public interface PageComponent {
    default View getContentView() {
        return this instanceof View ? (View) this : null;
    }
}

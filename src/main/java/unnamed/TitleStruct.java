/*
 * A plain holder that a page fills through the setters and the title bar reads through the static
 * getters; both views start null.
 */
package unnamed;

import android.view.View;

/**
 * What a page puts in the title bar: a middle view, a right view, or no bar at all.
 */
public class TitleStruct {

    private View view;
    private View rightView;
    /**
     * Starts true, so a page that never calls setVisible keeps its bar.
     */
    private boolean visible = true;

    public static View getView(TitleStruct title) {
        return title.view;
    }

    public static View getRightView(TitleStruct title) {
        return title.rightView;
    }

    public static boolean isVisible(TitleStruct title) {
        return title.visible;
    }

    public void setView(View view) {
        this.view = view;
    }

    public void setRightView(View rightView) {
        this.rightView = rightView;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}

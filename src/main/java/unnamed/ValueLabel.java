/*
 * Supplies a panel's value text from the chart view; the host passed to setHost decides between
 * volume text and price text.
 */
package unnamed;

import com.evtanix.android.component.curve.view.CurveSurfaceView;

/**
 * A panel's value line: the shown bar's prices, or its volume in a volume panel.
 */
public class ValueLabel extends ChartHost {

    private Object host;

    /** How the values show, and which; one way here. */
    public void setDisplayMode(int mode) {
    }

    public void setLabelType(int type) {
    }

    @Override
    public void setHost(Object host) {
        this.host = host;
    }

    @Override
    public String getText(CurveSurfaceView view) {
        int bar = view.shownBar();
        if (host instanceof VolumeChartPanel) {
            // Example: shown bar 5 with volume 1234.7 gives "量 1234" after the cast truncates; a
            // negative bar, meaning none shown, gives "".
            return bar < 0 ? "" : "量 " + (long) view.volume[bar];
        }
        // Any other host, including null, gets the view's labelText(1).
        return view.labelText(1);
    }
}

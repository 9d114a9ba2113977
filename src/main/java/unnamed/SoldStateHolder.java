/*
 * Mutable pair of a mode number and a text for a RzrqZxSecuritySold host, read and written through
 * static accessors. SoldMessageHandler passes one to applyState under code 4. Each setter returns
 * the value it just stored.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxSecuritySold;

public class SoldStateHolder {

    final RzrqZxSecuritySold host;

    private int mode;
    private String text;

    public SoldStateHolder(RzrqZxSecuritySold host) {
        this.host = host;
    }

    public static int getMode(SoldStateHolder state) {
        return state.mode;
    }

    public static int setMode(SoldStateHolder state, int mode) {
        state.mode = mode;
        return mode;
    }

    public static String setText(SoldStateHolder state, String text) {
        state.text = text;
        return text;
    }

    public static String getText(SoldStateHolder state) {
        return state.text;
    }
}

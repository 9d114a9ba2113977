/*
 * Mutable pair of a mode number and a text for a RzrqZxMqhq host, read and written through static
 * accessors. MqhqMessageHandler passes one to applyState under code 4. Each setter returns the
 * value it just stored.
 */
package unnamed;

import com.evtanix.android.weituo.component.rzrq.RzrqZxMqhq;

public class MqhqStateHolder {

    final RzrqZxMqhq host;
    private int mode;
    private String text;

    public MqhqStateHolder(RzrqZxMqhq host) {
        this.host = host;
    }

    public static int getMode(MqhqStateHolder state) {
        return state.mode;
    }

    public static int setMode(MqhqStateHolder state, int mode) {
        state.mode = mode;
        return mode;
    }

    public static String setText(MqhqStateHolder state, String text) {
        state.text = text;
        return text;
    }

    public static String getText(MqhqStateHolder state) {
        return state.text;
    }
}

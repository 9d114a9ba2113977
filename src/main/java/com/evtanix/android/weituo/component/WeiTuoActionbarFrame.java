/*
 * Narrows the generic receive to packets. Any DataStruct that is a Packet goes to the subclass's
 * receive(Packet), and every other kind is dropped without a call.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.DataStruct;
import unnamed.Packet;

/**
 * Base of the trading list pages that read the server's replies as packets: a list or a result
 * notice reaches receive(Packet).
 */
public abstract class WeiTuoActionbarFrame extends LinearLayout {

    public WeiTuoActionbarFrame(Context context) {
        super(context);
    }

    public WeiTuoActionbarFrame(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void receive(DataStruct data) {
        if (data instanceof Packet) {
            receive((Packet) data);
        }
    }

    public abstract void receive(Packet packet);
}

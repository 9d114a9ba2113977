/*
 * Fetches index quotes and feeds them to the IndexBar that is its first child. request sends the
 * query under this component's registered instance id. receive turns the reply's columns into
 * per-row text and color arrays, swaps them into the shared model under its lock and signals the
 * handler. onForeground and onBackground start and stop a Timer that repeats request, and onRemove
 * stops that timer and unregisters the component.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.Timer;
import java.util.TimerTask;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.IndexBarHandler;
import unnamed.IndexBarModel;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.QuoteRequest;

/**
 * Keeps the index ticker it holds up to date: asks for the indices' quotes (2205/1268) when
 * shown and again at the model's timeout while shown.
 */
public class IndexBarHandle extends FrameLayout implements ComponentLifecycle, ComponentRequestable {

    /** The ticker's columns: name, last, change, change rate. */
    public static int[] ids = {55, 10, 34318, 34315};

    /**
     * The handler receives message 1 once new data is in the model, so the views are not touched
     * from the reply's thread.
     */
    private final Handler handler = new IndexBarHandler(this);
    private final IndexBarModel model = new IndexBarModel(this);
    /**
     * Set only while the component is in the foreground; null otherwise.
     */
    private Timer timer;

    public IndexBarHandle(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Assumes the layout puts the IndexBar as the first child; any other child there throws
     * ClassCastException.
     */
    public static IndexBar getIndexBar(IndexBarHandle handle) {
        return (IndexBar) handle.getChildAt(0);
    }

    public static IndexBarModel getModel(IndexBarHandle handle) {
        return handle.model;
    }

    @Override
    public void request() {
        try {
            // If the component has no registered instance id, the error is logged and no request
            // is sent; the timer still fires again later.
            AppManager.sendRequest(QuoteRequest.FRAME, 1268, ComponentRegistry.getInstanceId(this), "");
        } catch (NetworkException e) {
            Logger.error("IndexBarHandle", "no instance id: " + e);
        }
    }

    @Override
    public void receive(DataStruct reply) {
        // Any other reply type is ignored, and the model keeps its last data.
        if (!(reply instanceof FundDataMessage)) {
            return;
        }
        FundDataMessage table = (FundDataMessage) reply;
        String[][] texts = new String[table.getRowCount()][ids.length];
        int[][] colors = new int[table.getRowCount()][ids.length];
        // The data is read column by column and stored row-major. For example, a reply with 3 rows
        // gives texts[3][4], where texts[1][2] is row 1 of the column with id 34318.
        for (int c = 0; c < ids.length; c++) {
            for (int row = 0; row < texts.length; row++) {
                texts[row][c] = table.getData(ids[c])[row];
                // A column without colors gives 0 for every row rather than failing.
                colors[row][c] = table.getDataColor(ids[c]) == null ? 0 : table.getDataColor(ids[c])[row];
            }
        }
        // All four fields are replaced together under the model's lock, so a reader that holds the
        // same lock sees them as one consistent set.
        synchronized (model) {
            model.texts = texts;
            model.colors = colors;
            model.rowCount = texts.length;
            model.colCount = ids.length;
        }
        handler.sendEmptyMessage(1);
    }

    @Override
    public void onForeground() {
        timer = new Timer("IndexBar");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                request();
            }
        }, model.getTimeout(), model.getTimeout());
    }

    @Override
    public void onBackground() {
        if (timer != null) {
            // The cancelled timer is dropped, so a second onBackground does nothing.
            timer.cancel();
            timer = null;
        }
    }

    @Override
    public void onRemove() {
        // The timer is stopped before unregistering, so no request fires for a component that is
        // gone.
        onBackground();
        ComponentRegistry.unregister(this);
    }
}

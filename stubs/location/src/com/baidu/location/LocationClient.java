package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the location SDK's client, which cannot be had here: it reports the position in the
 * setting "position" of preferences "sp_location" ("latitude,longitude"), or that there is
 * none, to its listeners on the main thread.
 */
public class LocationClient {

    public static final String PREFS = "sp_location";
    public static final String KEY_POSITION = "position";

    private final Context context;
    private final List<LocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean started;
    private boolean pending;

    public LocationClient(Context context) {
        this.context = context;
    }

    public void registerLocationListener(LocationListener listener) {
        listeners.add(listener);
    }

    public void unRegisterLocationListener(LocationListener listener) {
        listeners.remove(listener);
    }

    /**
     * The option is dropped here, while the SDK's client applies it (GPS use, coordinate type and
     * so on).
     */
    public void setLocOption(LocationClientOption option) {
    }

    public void start() {
        started = true;
    }

    public void stop() {
        started = false;
    }

    public boolean isStarted() {
        return started;
    }

    /** 0 when a request went out; 6 while the last one is not answered yet. */
    public int requestLocation() {
        // Only pending is checked; whether start() was called changes nothing here.
        if (pending) {
            return 6;
        }
        pending = true;
        String position = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY_POSITION, null);
        handler.post(() -> {
            pending = false;
            for (LocationListener listener : new ArrayList<>(listeners)) {
                if (position == null) {
                    listener.onLocationFailed();
                } else {
                    String[] cells = position.split(",");
                    listener.onLocation(Double.parseDouble(cells[0]), Double.parseDouble(cells[1]));
                }
            }
        });
        return 0;
    }
}

/*
 * instance follows the service's life: onCreate sets it and onDestroy clears it, so the statics
 * see either the running service or null.
 */
package com.evtanix.plat.android;

import android.app.Activity;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

/**
 * The long-lived push service; getInstance() is null while it does not run.
 */
public class CommunicationService extends Service {

    private static CommunicationService instance;

    private boolean inBackground;
    private Activity currentActivity;

    public static CommunicationService getInstance() {
        return instance;
    }

    /** A context for the push preferences, whether or not the service runs. */
    public static Context getPushContext() {
        // Before onCreate or after onDestroy, this returns the application instead.
        return instance != null ? instance : HexinApplication.getInstance();
    }

    /** The activity in front while the service runs. */
    public void setCurrentActivity(Activity activity) {
        currentActivity = activity;
    }

    public void setInBackground(boolean inBackground) {
        this.inBackground = inBackground;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_STICKY lets the system restart the service after killing it; the intent is not
        // read.
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients may start the service but cannot bind to it.
        return null;
    }
}

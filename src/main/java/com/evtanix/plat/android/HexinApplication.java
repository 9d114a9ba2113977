package com.evtanix.plat.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import unnamed.PageParam;

/**
 * The manifest's application: keeps the process-wide instance and registers the screen-on
 * receiver, which the platform delivers only to receivers registered at run time.
 */
public class HexinApplication extends Application {

    private static HexinApplication instance;
    private boolean inForeground;
    private PageParam pendingPageParam;
    private long lastSyncTime;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerReceiver(new PushReceiver$ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public static HexinApplication getInstance() {
        return instance;
    }

    public static HexinApplication b() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Whether the app runs restricted (settings rows hidden, another login title); it never does. */
    public boolean a() {
        return false;
    }

    public void onEnterForeground() {
        inForeground = true;
    }

    public void onEnterBackground() {
        inForeground = false;
    }

    /** When the self-list columns were last synced with the PC client. */
    public void setLastSyncTime(long time) {
        lastSyncTime = time;
    }

    /** The page that the landscape host hands back to the portrait host. */
    public void setPendingPageParam(PageParam param) {
        pendingPageParam = param;
    }

    /** Takes the pending page: it is handed on once. */
    public PageParam takePendingPageParam() {
        PageParam param = pendingPageParam;
        pendingPageParam = null;
        return param;
    }
}

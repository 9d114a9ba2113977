package com.evtanix.plat.android;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * The manifest's application: keeps the process-wide instance and registers the screen-on
 * receiver, which the platform delivers only to receivers registered at run time.
 */
public class HexinApplication extends Application {

    private static HexinApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        registerReceiver(new PushReceiver$ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public static HexinApplication getInstance() {
        return instance;
    }
}

/*
 * Does its whole job in onCreate and sets no content view, so nothing of it is drawn before
 * MainActivity starts.
 */
package com.evtanix.plat.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import unnamed.AppManager;
import unnamed.SelfListSyncManager;
import unnamed.StockListSyncManager;

/**
 * The launcher: brings the runtime up, starts the stock-list and self-list syncs, opens the portrait host and
 * finishes.
 */
public class AndroidLogoActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getRuntime().init(getApplicationContext());
        StockListSyncManager.getInstance().request();
        new SelfListSyncManager().request();
        startActivity(new Intent(this, MainActivity.class));
        // Finishing takes the launcher off the back stack, so Back from MainActivity does not
        // return here.
        finish();
    }
}

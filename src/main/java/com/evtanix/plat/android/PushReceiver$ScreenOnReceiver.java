/*
 * On a screen-on broadcast, starts CommunicationService with a "pushservice_heartbeat" extra;
 * startService also delivers the intent to a service that is already running, and other actions
 * are ignored.
 */
package com.evtanix.plat.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import unnamed.Logger;

public class PushReceiver$ScreenOnReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug("AM_PUSH", "ScreenOnReceiver_onReceive:info=" + intent.getAction());
        if (Intent.ACTION_SCREEN_ON.equals(intent.getAction())) {
            Intent service = new Intent(context, CommunicationService.class);
            service.putExtra("pushservice_heartbeat", "heartbeat");
            context.startService(service);
        }

    }

}

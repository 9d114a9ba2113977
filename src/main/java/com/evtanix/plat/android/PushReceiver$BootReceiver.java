/*
 * Starts CommunicationService on the broadcasts it is registered for, but only when no service
 * instance exists and push is enabled. Push counts as enabled when "open_push" in the
 * "push_setting.dat" preferences is true or has never been set.
 */
package com.evtanix.plat.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import unnamed.Logger;

/**
 * ClassName: PushReceiver$BootReceiver <br>
 * Function: 在通讯服务未运行且推送开启时启动通讯服务 <br>
 *
 */
public class PushReceiver$BootReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        // Default true, so push starts when the user has never changed the setting.
        final boolean defaultOpenPush = true;
        Logger.debug("PushReceiver", "BootReceiver_onReceive:info=" + ", ConnectionChangeReceiver is " + this);
        // An existing instance means the service is already running, so nothing is started.
        if (CommunicationService.getInstance() == null) {
            SharedPreferences fp = context.getSharedPreferences("push_setting.dat", Context.MODE_PRIVATE);
            boolean isOpenPush = defaultOpenPush;
            if (fp != null) {
                isOpenPush = fp.getBoolean("open_push", defaultOpenPush);
            }
            if (isOpenPush) {
                Intent service = new Intent(context, CommunicationService.class);
                service.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Tags this start with a push-connect key and value that the service can read from
                // the intent.
                service.putExtra("hexin_connect_push_flag_key", "hexin_connect_push_flag");
                context.startService(service);
            }
        }
    }
}

/*
 * Checks the receivers that start CommunicationService. On boot the service starts unless the push
 * setting is off or the service already exists. The screen-on receiver starts it with a heartbeat
 * extra, and only for the screen-on action. The push setting is the open_push boolean in the
 * push_setting.dat preferences.
 */
package com.evtanix.plat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

@RunWith(RobolectricTestRunner.class)
public class PushReceiverTest {

    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * A null argument leaves open_push unset, so a test can check the default behaviour.
     */
    private void setOpenPush(Boolean open) {
        if (open != null) {
            app.getSharedPreferences("push_setting.dat", Context.MODE_PRIVATE).edit().putBoolean("open_push", open).commit();
        }
    }

    @Test
    public void bootStartsServiceWhenPushIsOnOrUnset() {
        // With open_push unset, boot still starts the service, and the intent carries the push
        // flag extra.
        new PushReceiver$BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        // getNextStartedService removes the intent it returns, so each check sees only the start
        // that came after the previous check.
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CommunicationService.class.getName(), started.getComponent().getClassName());
        assertEquals("hexin_connect_push_flag", started.getStringExtra("hexin_connect_push_flag_key"));

        setOpenPush(true);
        new PushReceiver$BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(CommunicationService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void bootDoesNothingWhenPushIsOffOrServiceRuns() {
        setOpenPush(false);
        new PushReceiver$BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertNull(shadowOf(app).getNextStartedService());

        setOpenPush(true);
        // A created service counts as running, so boot starts nothing even though push is on.
        ServiceController<CommunicationService> service = Robolectric.buildService(CommunicationService.class).create();
        try {
            new PushReceiver$BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
            assertNull(shadowOf(app).getNextStartedService());
        } finally {
            // Destroyed in finally so the service is torn down even when the assertion fails.
            service.destroy();
        }
    }

    @Test
    public void screenOnStartsServiceWithHeartbeatOnlyForScreenOn() {
        // A screen-off intent given straight to the screen-on receiver starts nothing.
        new PushReceiver$ScreenOnReceiver().onReceive(app, new Intent(Intent.ACTION_SCREEN_OFF));
        assertNull(shadowOf(app).getNextStartedService());

        // Screen-on goes through sendBroadcast, so it only arrives if the receiver is registered
        // with the app; idling the main looper delivers it.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(CommunicationService.class.getName(), started.getComponent().getClassName());
        assertEquals("heartbeat", started.getStringExtra("pushservice_heartbeat"));
    }
}

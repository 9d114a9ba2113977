/*
 * Checks the launch path in order: the launcher activity initialises the runtime, finishes itself
 * and starts the host, and the host then shows its title bar and a four-tab widget whose selection
 * follows a click.
 */
package com.evtanix.plat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppManager;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherBringsRuntimeUpAndOpensTheTabHost() {
        AndroidLogoActivity logo = Robolectric.buildActivity(AndroidLogoActivity.class).setup().get();
        assertTrue(AppManager.getRuntime().isInitialized());
        // The launcher only hands over: it has already started the host and is finishing.
        assertTrue(logo.isFinishing());
        Intent next = shadowOf(logo).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // Building the host from the launcher's own intent keeps whatever that intent carries.
        MainActivity host = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals(View.VISIBLE, host.getTitleBar().getVisibility());
        ViewGroup tabs = host.getTabWidget();
        assertEquals(4, tabs.getChildCount());
        assertTrue(tabs.getChildAt(0).isSelected());
        tabs.getChildAt(2).performClick();
        assertTrue(tabs.getChildAt(2).isSelected());
        // Checking the first tab as well shows that the click moved the selection rather than
        // adding a second selected tab.
        assertTrue(!tabs.getChildAt(0).isSelected());
    }
}

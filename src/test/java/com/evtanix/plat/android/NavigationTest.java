/*
 * Checks frame navigation in the main host under Robolectric. Frames are opened through
 * AppManager.dispatch and left through ActionMessage(1) or the back key. A frame is handed to the
 * landscape activity and comes back to the portrait host through an activity result. The last test
 * covers the landscape activity's fallback when the runtime is not initialized. AppManager holds
 * global state, so each test builds its host first.
 */
package com.evtanix.plat.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.evtanix.android.component.v14.SystemSettingContainer;
import com.evtanix.android.view.HexinLandBaseLayout;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import unnamed.ActionMessage;
import unnamed.AppManager;
import unnamed.AppRuntime;
import unnamed.RequestMessage;
import unnamed.StockInfo;

@RunWith(RobolectricTestRunner.class)
public class NavigationTest {

    /**
     * Reuses the intent the logo activity started to build MainActivity, so the host gets the same
     * extras it would get at a normal start.
     */
    private MainActivity startHost() {
        AndroidLogoActivity logo = Robolectric.buildActivity(AndroidLogoActivity.class).setup().get();
        return Robolectric.buildActivity(MainActivity.class, shadowOf(logo).getNextStartedActivity()).setup().get();
    }

    private static String title(MainActivity host) {
        // The title is read from the title bar's first child as a TextView.
        return ((TextView) host.getTitleBar().getChildAt(0)).getText().toString();
    }

    @Test
    public void framesOpenAndGoBackThroughTheFacade() {
        MainActivity host = startHost();
        View bottomBar = host.findViewById(R.id.bottom_bar);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());

        // RequestMessage(1, id) opens the frame with that id; for 2806 the title is 关于, the
        // content is a SystemSettingContainer and the bottom bar hides.
        AppManager.dispatch(new RequestMessage(1, 2806));
        assertEquals(2806, AppManager.getContainer().getCurrentFrame().getFrameId());
        assertEquals("关于", title(host));
        assertTrue(AppManager.getContainer().getChildAt(0) instanceof SystemSettingContainer);
        assertEquals(View.GONE, bottomBar.getVisibility());

        AppManager.dispatch(new RequestMessage(1, 2066));
        assertEquals("更多设置", title(host));
        // Opening 2066 replaces the content, so the container still holds one child view.
        assertEquals(1, AppManager.getContainer().getChildCount());

        // An id with no frame leaves the current frame, 2066, in place.
        AppManager.dispatch(new RequestMessage(1, 4242));
        assertEquals(2066, AppManager.getContainer().getCurrentFrame().getFrameId());

        // ActionMessage(1) goes back one frame, from 2066 to 2806, and restores its title.
        AppManager.dispatch(new ActionMessage(1));
        assertEquals(2806, AppManager.getContainer().getCurrentFrame().getFrameId());
        assertEquals("关于", title(host));

        // The back key walks the same stack: from 2806 it returns to the starting frame 2300, and
        // a second back finishes the host.
        host.onBackPressed();
        assertEquals(2300, AppManager.getContainer().getCurrentFrame().getFrameId());
        host.onBackPressed();
        assertTrue(host.isFinishing());
    }

    @Test
    public void landscapePageReturnsToTheMappedPortraitFrame() {
        MainActivity host = startHost();
        // The +land qualifier applies to activities built after it, so the landscape activity
        // starts in landscape.
        RuntimeEnvironment.setQualifiers("+land");
        // The extras name the frame to show and a stock, which must come back as the portrait
        // frame's parameter.
        Intent intent = new Intent(host, LandscapeActivity.class)
                .putExtra("landscapeFrameId", 2806).putExtra("stockCode", "600000").putExtra("stockName", "浦发银行");
        ActivityController<LandscapeActivity> controller = Robolectric.buildActivity(LandscapeActivity.class, intent).setup();
        // Idling the main looper runs the work the activity posted during setup before its views
        // are inspected.
        shadowOf(Looper.getMainLooper()).idle();
        LandscapeActivity landscape = controller.get();
        ViewGroup content = landscape.findViewById(android.R.id.content);
        // The content's first child is the landscape layout, and that layout's first child is the
        // frame's view.
        HexinLandBaseLayout land = (HexinLandBaseLayout) content.getChildAt(0);
        assertTrue(land.getChildAt(0) instanceof SystemSettingContainer);
        assertTrue((landscape.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
        assertTrue(!landscape.isFinishing());

        RuntimeEnvironment.setQualifiers("+port");
        // Changing back to portrait makes the landscape activity finish with result code 1 and a
        // result intent.
        controller.configurationChange(landscape.getResources().getConfiguration());
        assertTrue(landscape.isFinishing());
        assertEquals(1, shadowOf(landscape).getResultCode());
        // The result is handed to the host by hand; it reopens frame 2806 with a StockInfo for
        // 600000 as its parameter.
        host.onActivityResult(1, 1, shadowOf(landscape).getResultIntent());
        assertEquals(2806, AppManager.getContainer().getCurrentFrame().getFrameId());
        assertEquals("600000", ((StockInfo) AppManager.getContainer().getCurrentFrame().getParam().getValue()).stockCode);
    }

    @Test
    public void backOutOfLandscapeLeavesThePortraitHostGoingBack() {
        MainActivity host = startHost();
        // Builds the portrait stack 2300, 2806, 2066 before going to landscape.
        AppManager.dispatch(new RequestMessage(1, 2806));
        AppManager.dispatch(new RequestMessage(1, 2066));
        RuntimeEnvironment.setQualifiers("+land");
        Intent intent = new Intent(host, LandscapeActivity.class).putExtra("landscapeFrameId", 2806);
        LandscapeActivity landscape = Robolectric.buildActivity(LandscapeActivity.class, intent).setup().get();
        // Back in landscape finishes only that activity.
        landscape.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(landscape.isFinishing());

        // The host's stack is intact: one step back from 2066 reaches 2806.
        AppManager.dispatch(new ActionMessage(1));
        assertEquals(2806, AppManager.getContainer().getCurrentFrame().getFrameId());
    }

    @Test
    public void landscapeGoesToTheLauncherWhileTheRuntimeIsDown() throws Exception {
        // Sets the runtime's private initialized flag to false by reflection so that the runtime
        // reports it is not ready.
        Field initialized = AppRuntime.class.getDeclaredField("initialized");
        initialized.setAccessible(true);
        initialized.setBoolean(AppManager.getRuntime(), false);
        try {
            // Only create runs: the activity finishes at once and starts the logo activity instead
            // of showing a frame.
            LandscapeActivity landscape = Robolectric.buildActivity(LandscapeActivity.class).create().get();
            assertTrue(landscape.isFinishing());
            assertEquals(AndroidLogoActivity.class.getName(), shadowOf(landscape).getNextStartedActivity().getComponent().getClassName());
        } finally {
            // Restored in finally, so later tests see an initialized runtime even when an
            // assertion fails.
            initialized.setBoolean(AppManager.getRuntime(), true);
        }
    }
}

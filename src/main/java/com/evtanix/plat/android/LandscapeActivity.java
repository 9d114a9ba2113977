/*
 * Hosts pages in landscape orientation. onCreate reads the frame id and stock extras, then
 * initPageManager builds a LandscapeHandler and a LandscapePageManager and registers this activity
 * as the manager's page listener. onPageChange posts a PageChangeTask to that handler, and
 * displayPage puts a page's view into landLayout. A turn to portrait can arrive through
 * onConfigurationChanged or be found in onResume; either way changeToPortrait maps the current
 * frame to a portrait id, stores the page param on the application and finishes with result 1. If
 * the runtime is not initialized, onCreate and onResume send the user to the logo screen instead.
 */
package com.evtanix.plat.android;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager.LayoutParams;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.view.HexinLandBaseLayout;

import unnamed.ActivityWatcher;
import unnamed.AppManager;
import unnamed.AppRuntime;
import unnamed.ComponentContainer;
import unnamed.EventData;
import unnamed.HideOverlayTask;
import unnamed.LandscapeHandler;
import unnamed.LandscapePageManager;
import unnamed.Logger;
import unnamed.PageChangeListener;
import unnamed.PageChangeTask;
import unnamed.PageComponent;
import unnamed.PageDefinitions;
import unnamed.PageParam;
import unnamed.ScrollTableHolder;
import unnamed.ScrollTableOwner;
import unnamed.ShowOverlayTask;
import unnamed.StockInfo;
import unnamed.WeituoLogger;

public class LandscapeActivity extends ParentActivity implements PageChangeListener {

    /**
     * Never changed in this class, so menu selections are always forwarded with page id 0.
     */
    private int menuPageId = 0;

    /**
     * Read from the "landscapeFrameId" extra and passed to the page manager's constructor; stays 0
     * when the intent has no extras.
     */
    private int frameId = 0;
    private String stockCode;
    private String stockName;

    /**
     * Also handed to the runtime through setPageManager, so other code reaches this same instance.
     */
    public LandscapePageManager pageManager;
    /**
     * Root container for the current page; attachPageView swaps its only child, and it is set as
     * the content view on every displayPage.
     */
    public HexinLandBaseLayout landLayout;

    /**
     * Created in initPageManager, so it is still null before the initialized branch of onCreate
     * runs.
     */
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the runtime is not ready, none of the fields below are set and the activity
        // finishes in goToLogoScreen.
        if (!AppManager.getRuntime().isInitialized()) {
            goToLogoScreen();
        } else {
            // From API 14 the action bar is hidden; older releases instead request no title, which
            // must happen before any content view is set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                getActionBar().hide();
            } else {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }
            //隐藏状态栏
            getWindow().setFlags(LayoutParams.FLAG_FULLSCREEN, LayoutParams.FLAG_FULLSCREEN);
            Intent intent = this.getIntent();
            if (intent != null) {
                Bundle extra = intent.getExtras();
                if (extra != null) {
                    frameId = extra.getInt("landscapeFrameId");
                    stockCode = extra.getString("stockCode");
                    stockName = extra.getString("stockName");
                }
            }

            // Must exist before initPageManager shows a page, because attachPageView skips adding
            // the page view while landLayout is null.
            landLayout = (HexinLandBaseLayout) this.getLayoutInflater().inflate(R.layout.landscape_base, null);
            initPageManager();

            // Only valid after initPageManager, which creates the handler; what message 23 does is
            // decided inside LandscapeHandler.
            handler.sendEmptyMessage(23);

            WeituoLogger.register(this);
        }
    }

    @Override
    protected void onStart() {
        Logger.trace("LandscapeActivity", "LandScapeActivity -> onStart ->  ");
        // Posts its show and hide tasks on handler.
        showOverlayTip();

        // Tells the communication service the app is in the foreground; the null check skips this
        // when no instance exists.
        CommunicationService mService = CommunicationService.getInstance();
        if (mService != null) {
            mService.setInBackground(false);
        }

        ((HexinApplication) getApplication()).onEnterForeground();
        super.onStart();
    }

    /**
     * 显示气泡
     */
    private void showOverlayTip() {
        WindowManager mWindowManager;
        mWindowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);

        // Builds a small transparent window pinned to the bottom edge that cannot take touches or
        // focus, so input still reaches the activity beneath it.
        LayoutParams params = new WindowManager.LayoutParams();
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.WRAP_CONTENT;
        params.height = LayoutParams.WRAP_CONTENT;
        DisplayMetrics dm = new DisplayMetrics();
        mWindowManager.getDefaultDisplay().getMetrics(dm);
        // The offset is 50 density-independent pixels converted to pixels, so at density 2.0 the
        // bubble sits 100 px above the bottom.
        params.y = (int) (50 * dm.density);
        params.flags = LayoutParams.FLAG_NOT_TOUCHABLE | LayoutParams.FLAG_NOT_FOCUSABLE;
        params.format = PixelFormat.TRANSPARENT;
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // A system-alert window floats above the activity, and on Android it needs the
        // SYSTEM_ALERT_WINDOW permission.
        params.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View overlayView = inflater.inflate(R.layout.overlay_tip, null);
        ((TextView) overlayView.findViewById(R.id.tip_content)).setText("");
        ((ImageView) overlayView.findViewById(R.id.tool_tip_arrow)).setVisibility(View.GONE);//隐藏气泡箭头
        overlayView.setBackgroundDrawable(null);
        // The bubble is added at once through ShowOverlayTask, and HideOverlayTask removes it 1000
        // ms later; both run on handler.
        handler.post(new ShowOverlayTask(this, mWindowManager, overlayView, params));
        handler.postDelayed(new HideOverlayTask(this, mWindowManager, overlayView), 1000);
    }

    private void initPageManager() {
        // Lets the screen follow the user's rotation setting; a turn to portrait is what leads to
        // changeToPortrait.
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_USER);
        AppRuntime hxApp = AppManager.getRuntime();
        handler = new LandscapeHandler(this, null);
        pageManager = new LandscapePageManager(this, handler, frameId, stockCode);
        pageManager.setPageListener(this);
        hxApp.setPageManager(pageManager);

        EventData data = null;
        // With no stock code the first page is shown with null data; otherwise the stock is
        // wrapped with its name and code in an EventData of type 1.
        if (stockCode != null) {
            StockInfo stock = new StockInfo(stockName, stockCode);
            data = new EventData(1, stock);
        }

        pageManager.showPage(data);
    }

    private void setContent(ViewGroup view) {
        setContentView(view);
    }

    // 横屏到竖屏
    private void changeToPortrait() {
        PageDefinitions packageDefinedPages = AppManager.getRuntime().getPageDefinitions();
        int landPageId = pageManager.getCurrentFrame().getFrameId();
        // Asks for the portrait counterpart of the current landscape frame; 0 means there is none.
        int portraitFrameId = PageDefinitions.getMappedPageId(landPageId, 1);//转向竖屏
        Logger.error("sendlog", "LandscapeActivity onChangeToPortrait landPageId=" + landPageId + ",portraitPageId=" + portraitFrameId);
        // Example: frame 2205 with no mapping but defined in the package keeps id 2205 for
        // portrait; if it is not defined the id stays 0 and the activity stays open in landscape.
        if (portraitFrameId == 0 && packageDefinedPages.isDefined(landPageId)) {//如果portraitFrameId为0则转向landPageId
            portraitFrameId = landPageId;
        }
        if (portraitFrameId != 0) {
            PageComponent page = pageManager.getCurrentPage();
            // A page may implement both interfaces, so each is checked on its own and both
            // requests are stopped.
            if (page instanceof ScrollTableHolder) {
                //手动关闭scrollTable数据请求
                ((ScrollTableHolder) page).stopRequest();
            }
            if (page instanceof ScrollTableOwner) {
                //手动关闭scrollTable数据请求
                ((ScrollTableOwner) page).stopRequest();
            }
            pageManager.onExit();
            Intent intent = new Intent();
            Bundle extras = new Bundle();
            extras.putInt("portraitFrameId", portraitFrameId);
            ((HexinApplication) getApplicationContext()).setPendingPageParam(pageManager.getPageParam(landPageId));
            intent.putExtras(extras);
            // Result code 1 with "portraitFrameId" tells the starting activity which portrait page
            // to open.
            this.setResult(1, intent);
            if (handler != null) {
                // Drops pending overlay and page-change tasks so none of them run against a
                // finished activity.
                handler.removeCallbacksAndMessages(null);
            }
            this.finish();

        }

    }

    public void onDestroy() {
        super.onDestroy();
    }

    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ComponentContainer container = AppManager.getContainer();
        // Records the container's current frame id with the sync host before any orientation
        // handling.
        if (container != null && container.getCurrentFrame() != null) {

            int pageId = container.getCurrentFrame().getFrameId();
            AppManager.getSyncHost().recordPageId(pageId);
        }

        // Landscape needs no action; only portrait triggers leaving this activity.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {

        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
            changeToPortrait();
        }
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is always consumed: it is recorded and routed to the page manager, and the
            // activity is not finished by default handling.
            case KeyEvent.KEYCODE_BACK:
                AppManager.getSyncHost().recordKey(4);
                pageManager.onBack();
                return true;

            // Menu and search are only recorded here, then fall through to default handling.
            case KeyEvent.KEYCODE_MENU:
                AppManager.getSyncHost().recordKey(5);
                break;
            case KeyEvent.KEYCODE_SEARCH:
                AppManager.getSyncHost().recordKey(3);
                break;
        }
        return super.onKeyDown(keyCode, event);
    }

    protected void onPause() {
        super.onPause();
        ActivityWatcher.getInstance().detach();
        pageManager.onPause();
        AppManager.onActivityPause();

    }

    protected void onResume() {
        super.onResume();
        if (!AppManager.getRuntime().isInitialized()) {
            goToLogoScreen();
        } else {
            ActivityWatcher.getInstance().attach(this);
            Configuration cf = getResources().getConfiguration();

            // On resume in landscape the manager is asked to show a page with no param; a rotation
            // to portrait that happened while paused is caught by the portrait branch.
            if (cf.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                pageManager.showPage((PageParam) null);
            } else if (cf.orientation == Configuration.ORIENTATION_PORTRAIT) {
                changeToPortrait();
            }
        }
    }

    private void goToLogoScreen() {
        Intent intent = new Intent(this, AndroidLogoActivity.class);
        // NO_USER_ACTION stops onUserLeaveHint from firing on this activity during the switch, so
        // it is not reported as going to the background.
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
        startActivity(intent);
        finish();
    }

    /**
     * Fires when the user leaves by choice, for example Home; marks the application and
     * communication service as in the background.
     */
    protected void onUserLeaveHint() {
        ((HexinApplication) this.getApplication()).onEnterBackground();
        Logger.trace("LandscapeActivity", "Hexin -> onUserLeaveHint==================");
        CommunicationService mService = CommunicationService.getInstance();
        if (mService != null) {
            mService.setInBackground(true);
        }
        super.onUserLeaveHint();
    }

    protected void onStop() {
        super.onStop();

    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Detaches the watcher here as well as in onPause.
        ActivityWatcher.getInstance().detach();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        AppManager.getSyncHost().recordMenuItem(item.getItemId());
        pageManager.onMenuItemSelected(this.menuPageId, item);
        // Always reports the item as handled after forwarding it with menuPageId.
        return true;
    }

    @Override
    public void onPageChange(PageComponent page) {
        // The page is not shown directly here but through a task posted to handler, so it runs in
        // a later message.
        handler.post(new PageChangeTask(this, page));
    }

    @Override
    public void displayPage(PageComponent page, int arg) {
        // A null page is ignored and leaves the current view in place.
        if (page != null) {
            attachPageView(page);
            setContentView(landLayout);
        }
    }

    private void attachPageView(PageComponent newPage) {
        View view = newPage.getContentView();
        // When the page has no view, the previous page view stays in landLayout.
        if (view != null && landLayout != null) {
            landLayout.removeAllViews();
            landLayout.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
    }
}

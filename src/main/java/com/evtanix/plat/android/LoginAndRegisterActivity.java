/*
 * Runs login and registration as a stack of inflated views inside one activity. onCreate picks the
 * first layout from the operator config and the settings flags and sends it to the LoginHandler
 * through showLayout, which puts the layout id in arg1. The back key goes to popView, whose
 * behaviour depends on the "double_authentication" setting. finishWithResult tears down every
 * stacked view, hands the communication service back to the container's activity and finishes with
 * result 2. Foreground and background state is passed to the communication service and the
 * application in onStart and onUserLeaveHint.
 */
package com.evtanix.plat.android;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;

import com.evtanix.android.component.NewLogin;

import java.util.Stack;

import unnamed.ActivityWatcher;
import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ConfigParser;
import unnamed.LoginDialogDismissListener;
import unnamed.LoginHandler;
import unnamed.SyncHost;
import unnamed.ToastMaker;
import unnamed.TransitionHelper;
import unnamed.UserInfo;
import unnamed.WeituoLogger;

public class LoginAndRegisterActivity extends Activity {

    private LayoutInflater inflater;
    /**
     * Holds raw View objects. Views taken off it that implement ComponentLifecycle get
     * onBackground then onRemove; it is null after finishWithResult, so later pushes and pops do
     * nothing.
     */
    private Stack viewStack;

    /**
     * Read from the "animation" extra with default true; controls the slide-out in
     * finishWithResult.
     */
    private boolean animateTransition = true;

    /**
     * Created in the constructor, so it already exists when onCreate sends the first layout
     * message.
     */
    public Handler handler;

    private String operator;//运营商
    /**
     * 该组件是否运行在后台
     */
    private boolean inBackground = false;

    /**
     * Stays -1 in the double-authentication branch when isGuojin is neither 0 nor 10000, and -1
     * is then what gets sent.
     */
    private int pendingLayoutId = -1;

    public LoginAndRegisterActivity() {
        handler = new LoginHandler(this);

    }

    @Override
    protected void onStart() {
        Log.e("LoginAndRegisterActivity", "LoginAndRegister -> onStart ->  ");

        // Returning to the front clears the background flag on the service and the application.
        CommunicationService service = CommunicationService.getInstance();
        if (service != null) {
            service.setInBackground(false);
        }

        ((HexinApplication) getApplicationContext()).onEnterForeground();
        super.onStart();
        inBackground = false;
    }

    protected void onResume() {
        super.onResume();
        if (ActivityWatcher.getInstance() != null) {
            ActivityWatcher.getInstance().attach(this);
        }
    }

    protected void onPause() {
        super.onPause();
        if (ActivityWatcher.getInstance() != null) {
            ActivityWatcher.getInstance().detach();
        }
    }

    protected void onStop() {
        super.onStop();
        UserInfo user = AppManager.getUserInfo();
        if (user != null) {
            // Clears the login-page flag that onCreate sets.
            user.setLoginPageShowing(false);
        }
        inBackground = true;
    }

    protected void onDestroy() {
        // Resets a static flag of NewLogin when this activity goes away.
        NewLogin.isFromMoniJump = false;
        super.onDestroy();
    }


    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A NullPointerException anywhere below is only logged, and the steps after the failing
        // one are skipped.
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
                requestWindowFeature(Window.FEATURE_NO_TITLE);
            }


            viewStack = new Stack();
            inflater = (LayoutInflater) this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            CommunicationService service = CommunicationService.getInstance();
            if (service != null) {
                service.setCurrentActivity(this);
            }

            UserInfo user = AppManager.getUserInfo();
            if (user != null) {
                user.setLoginPageShowing(true);
            }

            this.animateTransition = this.getIntent().getBooleanExtra("animation", true);

            // A non-empty "relogin_notice" extra is shown as a toast with duration 2000 and type
            // 3.
            String noticeMessage = getIntent().getStringExtra("relogin_notice");
            if (null != noticeMessage && noticeMessage.length() > 0) {
                ToastMaker.makeText(this, noticeMessage, 2000, 3).show();
            }

            operator = (new ConfigParser(this.getApplication())).getValue("sp");
            int doubleAuthFlag;
            // Without a settings object the flag counts as 0, which selects the normal login
            // layout.
            if (AppManager.getSettings() != null) {
                doubleAuthFlag = AppManager.getSettings().getInt("double_authentication", 0);
            } else {
                doubleAuthFlag = 0;
            }

            // A matching operator from config key "sp" wins over every flag. Otherwise flag 0
            // shows the normal login, 10000 picks among the next choices, and any other value
            // shows no layout.
            if (operator != null && !"".equals(operator) && ("ChinaMobile".equals(operator) || "ChinaTelecom".equals(operator) || "ChinaUnicom".equals(operator))) {
                this.showLayout(R.layout.login_operator, 0);
            } else if (doubleAuthFlag == 0) {
                this.showLayout(R.layout.login_normal, 0);
            } else if (doubleAuthFlag == 10000) {
                int isGuojin = 0;
                if (AppManager.getSettings() != null) {
                    isGuojin = AppManager.getSettings().getInt("is_guojin", 0);
                }
                int sywgLoginStyle = 0;
                if (AppManager.getSettings() != null) {
                    sywgLoginStyle = AppManager.getSettings().getInt("is_sywg_login_style", 0);
                }
                // Example: is_guojin 0 with style 10000 gives login_sywg; is_guojin 0 with any
                // other style goes to chooseRegisterLayout; is_guojin 10000 gives login_guojin.
                if (isGuojin == 0) {
                    if (sywgLoginStyle == 10000) {
                        this.pendingLayoutId = R.layout.login_sywg;
                    } else {
                        chooseRegisterLayout();
                    }
                } else if (isGuojin == 10000) {
                    this.pendingLayoutId = R.layout.login_guojin;
                }

                this.showLayout(this.pendingLayoutId, 0);
            }
            WeituoLogger.register(this.getBaseContext());
        } catch (NullPointerException e) {
            Log.e("LoginAndRegisterActivity", e.getMessage());
        }
    }

    private void chooseRegisterLayout() {
        // A "qs_new_login_register" value of 10000 picks the new register layout; any other value
        // picks the older one.
        if (AppManager.getSettings().getInt("qs_new_login_register", 0) == 10000) {
            this.pendingLayoutId = R.layout.login_register_new;
        } else {
            this.pendingLayoutId = R.layout.login_register;
        }
    }

    public void showLayout(int layoutId, int arg) {
        this.sendLayoutMessage(layoutId, null, arg);
    }

    /**
     * Example: showLayout(R.layout.login_normal, 0) sends what 0, arg1 the layout id and obj null;
     * what happens next is up to LoginHandler.
     */
    public void sendLayoutMessage(int layoutId, Object obj, int arg) {
        Message msg = this.handler.obtainMessage();
        msg.obj = obj;
        msg.arg1 = layoutId;
        msg.what = arg;
        this.handler.sendMessage(msg);
    }

    /** Inflates a layout and shows it on top of the stack. */
    public void pushView(int layoutId) {
        // No-op once finishWithResult has nulled the stack.
        if (viewStack != null) {
            View v = inflater.inflate(layoutId, null);
            viewStack.push(v);
            this.setContentView(v);
        }
    }

    public void popView() {

        if (viewStack != null) {
            int doubleAuthId = 0;
            if (AppManager.getSettings() != null) {
                doubleAuthId = AppManager.getSettings().getInt("double_authentication", 0);
            }
            try {
                // Mode 0: with stack [A, B] back pops B and shows A; with [A] it pops A, finds the
                // stack empty and ends the activity.
                if (doubleAuthId == 0) {
                    if (viewStack.size() > 0) {
                        View v = (View) viewStack.pop();
                        if (v instanceof ComponentLifecycle) {
                            ((ComponentLifecycle) v).onBackground();
                            ((ComponentLifecycle) v).onRemove();
                        }
                    }
                    if (viewStack.size() > 0) {
                        View v = (View) viewStack.peek();
                        this.setContentView(v);
                    }
                    else {
                        finishWithResult();
                    }
                } else if (doubleAuthId == 10000) {
                    if (viewStack.size() > 1) {
                        View v = (View) viewStack.pop();
                        if (v instanceof ComponentLifecycle) {
                            ((ComponentLifecycle) v).onBackground();
                            ((ComponentLifecycle) v).onRemove();
                        }
                        View previous = (View) viewStack.peek();
                        this.setContentView(previous);
                    } else if (viewStack.size() == 1) {
                        this.showLayout(R.layout.login_bind_phone, 2);
                    }


                }

            } catch (NullPointerException e) {
                // Rethrows with the settings object, mode and stack in the message so the failing
                // state can be seen.
                throw new NullPointerException("LoginAndRegisterActivity back functionManager=" + AppManager.getSettings() + ", type=" + doubleAuthId + ", viewStack=" + viewStack);
            }
        }
    }

    protected void onUserLeaveHint() {
        ((HexinApplication) getApplicationContext()).onEnterBackground();
        Log.e("LoginAndRegisterActivity", "LoginAndRegisterActivity -> onUserLeaveHint==================");
        CommunicationService service = CommunicationService.getInstance();
        if (service != null) {
            service.setInBackground(true);
        }
        super.onUserLeaveHint();
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Each of menu, back and search is recorded under id "2054" with its own action code, but
        // only when a sync host exists.
        SyncHost syncHost = AppManager.getSyncHost();

        if (syncHost != null) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_MENU:
                    syncHost.recordAction(2, "2054");
                    break;
                case KeyEvent.KEYCODE_BACK:
                    syncHost.recordAction(1, "2054");
                    break;
                case KeyEvent.KEYCODE_SEARCH:
                    syncHost.recordAction(0, "2054");
                    break;
            }
        }

        boolean handled = false;
        // Back is always handled through popView and returns true, so default handling never
        // finishes the activity; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (!handled) {
                handled = true;
                popView();
            }
        }

        return handled ? handled : super.onKeyDown(keyCode, event);
    }

    public void finishWithResult() {
        if (viewStack != null) {
            while (viewStack.size() > 0) {

                View v = (View) viewStack.pop();
                if (v instanceof ComponentLifecycle) {
                    ((ComponentLifecycle) v).onBackground();
                    ((ComponentLifecycle) v).onRemove();
                }
            }
        }
        // From here on pushView, popView and popToFirstView do nothing.
        viewStack = null;
        CommunicationService service = CommunicationService.getInstance();
        Activity activity = null;
        if (service != null) {

            // The service's current activity goes back to the container's activity only when both
            // the service and that activity exist.
            if (AppManager.getContainer() != null) {
                activity = AppManager.getContainer().getActivity();
            }
            if (activity != null) {
                service.setCurrentActivity(activity);
            }

        }
        this.setResult(2);
        this.finish();

        // Overrides the exit transition with a slide to the right after finish, when animation was
        // not turned off by the intent.
        if (animateTransition && Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR) {
            TransitionHelper animation = new TransitionHelper(this);
            animation.apply(this, 0, R.anim.slide_out_right);

        }
    }

    /**
     * Queues the text as a what-1 message for LoginHandler; always returns true.
     */
    public boolean postStringMessage(String text) {
        Message msg = this.handler.obtainMessage();
        msg.obj = text;
        msg.what = 1;
        this.handler.sendMessage(msg);
        return true;
    }

    /**
     * One positive button with no click handler; dismissal is handled by LoginDialogDismissListener.
     */
    public void showAlertDialog(int title, int content) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);

        alertDialog.setTitle(title);
        alertDialog.setMessage(content);

        alertDialog.setPositiveButton(R.string.confirm,
                null);

        Dialog dialog = alertDialog.create();

        dialog.setOnDismissListener(new LoginDialogDismissListener(this));

        dialog.show();
    }

    /**
     * Example: stack [A, B, C] pops C and B and shows A; an empty or null stack is left alone.
     */
    public void popToFirstView() {
        if (viewStack == null || viewStack.size() == 0) {
            return;
        }
        while (viewStack.size() > 1) {

            View v = (View) viewStack.pop();
            if (v instanceof ComponentLifecycle) {
                ((ComponentLifecycle) v).onBackground();
                ((ComponentLifecycle) v).onRemove();
            }
        }
        if (viewStack.size() == 1) {
            View v = (View) viewStack.peek();
            this.setContentView(v);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result from a started activity, whatever its codes, returns the flow to the first
        // view.
        popToFirstView();
    }
}

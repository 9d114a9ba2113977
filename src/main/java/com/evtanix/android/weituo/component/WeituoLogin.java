/*
 * Drives the trading-account login form: it collects the account, passwords, optional dynamic
 * token and a local verify code, then sends a binary login packet and waits up to 20 seconds for a
 * reply. Branch (yyb) and account-type lists arrive from the server through receive, are posted to
 * helper runnables that fill the spinners, and are matched against the index and account that
 * WeituoInfoManager and Preferences saved. Runtime parameters set one-shot flags such as
 * pendingFunctionId, needGjVerify, needKeyboardHide and waitingReAuth, which the login-reply and
 * request paths read and then clear. Helper classes reach the private state only through the
 * static accessor pairs. Lifecycle callbacks clear passwords and stop timers on background and
 * remove, and reload the account and verify code on foreground.
 */
package com.evtanix.android.weituo.component;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Random;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.AccountPopupDismissListener;
import unnamed.AccountTypeDataRunnable;
import unnamed.AccountTypeList;
import unnamed.AccountTypeListRunnable;
import unnamed.ActionRequest;
import unnamed.AppManager;
import unnamed.AppNetTimerTask;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.AuthStateManager;
import unnamed.BinaryMessage;
import unnamed.BindMobileDialogRunnable;
import unnamed.ComponentContainer;
import unnamed.ComponentContainerListener;
import unnamed.ComponentForeground;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ComponentRuntimeParam;
import unnamed.ComponentTheme;
import unnamed.ComponentUtils;
import unnamed.ConfigParser;
import unnamed.DataStruct;
import unnamed.DelayedRequestRunnable;
import unnamed.EmergencyDialogRunnable;
import unnamed.EmptyVerifyCodeRunnable;
import unnamed.ErrorStruct;
import unnamed.EventData;
import unnamed.KeyboardHandler;
import unnamed.Logger;
import unnamed.LoginStateChangedListener;
import unnamed.LoginTimeoutTask;
import unnamed.LoginUiHandler;
import unnamed.NetworkClient;
import unnamed.NetworkException;
import unnamed.Preferences;
import unnamed.ReAuthRequestRunnable;
import unnamed.RequestMessage;
import unnamed.ResultNoticeRunnable;
import unnamed.RuntimeParam;
import unnamed.SessionManager;
import unnamed.ShowDialogRunnable;
import unnamed.TextDialogRunnable;
import unnamed.ThemeChangeListener;
import unnamed.ThemeUtils;
import unnamed.TitleButtonClickListener;
import unnamed.TitleStruct;
import unnamed.TitleStructUtil;
import unnamed.ToastMaker;
import unnamed.ToggleCheckBox;
import unnamed.UserInfo;
import unnamed.VerifyPhoneNumTask;
import unnamed.VerifyResult;
import unnamed.WeituoAccountListAdapter;
import unnamed.WeituoInfoManager;
import unnamed.WeituoLogger;
import unnamed.WeituoLoginRequest;
import unnamed.WeituoRequestManager;
import unnamed.WeituoVerifyManager;
import unnamed.WrongVerifyCodeRunnable;
import unnamed.YybInfo;
import unnamed.YybListRunnable;
import unnamed.YybPopupDismissListener;

public class WeituoLogin extends RelativeLayout implements View.OnClickListener, View.OnTouchListener,
		PopupWindow.OnDismissListener, TextView.OnEditorActionListener, ComponentTheme, ComponentLifecycle,
		ComponentForeground, ComponentContainerListener, ComponentRequestable, ComponentRuntimeParam,
		ThemeChangeListener, NetworkClient {

	/**
	 * Set from getContext() in initViews and shared by every instance, so the most recently
	 * initialised form wins; popups, toasts and adapters use it.
	 */
	private static Context sAppContext;
	private EditText accountEdit;
	private PopupWindow accountPopup;
	private WeituoAccountListAdapter accountAdapter;
	private android.widget.ListView accountList;
	private WeituoInfoManager weituoInfoManager;
	private ToggleCheckBox savePwdCheckBox;
	private Button loginButton;
	private Button moniButton = null;
	/**
	 * Branch names shown in the yyb spinner; yybIndex selects one of them, and saveLoginInfo
	 * indexes this array directly, so the index must stay within its length.
	 */
	private String[] yybNames = null;
	private int yybIndex = 0;
	private EditText comPasswordEdit;
	private EditText fundPasswordEdit;
	private ToggleCheckBox autoLoginCheck;
	private RelativeLayout yybLayout;
	private RelativeLayout yybSelectLayout;
	private TextView yybText;
	private ImageView yybArrow;
	private PopupWindow spinnerPopup;
	private HexinSpinnerExpandView spinnerView;
	private RelativeLayout accountTypeLayout;
	private RelativeLayout accountTypeSelectLayout;
	private TextView accountTypeText;
	private ImageView accountTypeArrow;
	/**
	 * accountTypeNames and accountTypeCodes are parallel arrays filled from the same server list,
	 * so entry i of each describes the same account type; a null accountTypeNames makes onTouch
	 * fire request().
	 */
	private String[] accountTypeNames = null;
	private String[] accountTypeCodes = null;
	private int accountTypeIndex = 0;
	private LoginUiHandler uiHandler;
	private Dialog dialog;
	private TextView verifyCodeText;
	private EditText verifyCodeEdit;
	private EditText dynamicTokenEdit;
	private WeituoVerifyManager verifyManager;
	private Timer loginTimer;
	private TimerTask loginTimeoutTask;
	private final String announcement = "公告";
	private JumpAppView jumpAppView;
	/**
	 * Set by runtime parameter type 38 and cleared in handleLoginResponse after it marks
	 * AuthStateManager as verified.
	 */
	private boolean needGjVerify = false;
	private LoginStateChangedListener stateChangedListener;
	/**
	 * False when the setting weituo_login_to_user_login equals 10000; then the login button and
	 * request() skip the user-info and branch-list checks.
	 */
	private boolean loginViaWeituo = true;
	private String qsid;
	private TextView qsidHint;
	/**
	 * Chosen per server reply from field 36642 and read in loginWeituo to pick which request id
	 * the login packet is sent with.
	 */
	private boolean doubleAuth;
	private ImageButton dropdownButton;
	/**
	 * Counts request() calls; only the first call while the trade side still needs login
	 * dispatches the sign-in action, later calls go to requestWithDelay.
	 */
	private int requestCount = 0;
	private boolean initialized;
	/**
	 * One-shot flag set by function id 2021; the next requestWithDelay clears it and posts
	 * ReAuthRequestRunnable instead of DelayedRequestRunnable.
	 */
	private boolean waitingReAuth = false;
	/**
	 * Cleared when onLayout sees the layout shrink and set again when the height returns to
	 * baseLayoutHeight.
	 */
	private boolean keyboardShown = true;
	/**
	 * Height of the first layout pass, taken as the keyboard-free height that onLayout compares
	 * against.
	 */
	private int baseLayoutHeight = 0;
	private boolean openAccountPending;
	private String moniMessage = null;
	private int tabIndex = 0;

	/**
	 * Like the other static setters below, returns the value it stored so a helper can assign and
	 * use it in one expression.
	 */
	public static int setYybIndexStatic(WeituoLogin login, int index) {
		login.yybIndex = index;
		return index;
	}

	private boolean verifyCodeEnabled = false;
	private int phoneVerifyFlag = 0;
	/**
	 * verifyDelay and verifyDelayUnit together give the one-second wait before gotoVerifyPhoneNum
	 * runs VerifyPhoneNumTask.
	 */
	private long verifyDelay = 1;
	private TimeUnit verifyDelayUnit = TimeUnit.SECONDS;
	private ScheduledExecutorService scheduler = null;

	/**
	 * Function id string taken from runtime parameter type 41; a value of "2075" makes a
	 * successful login dispatch request 2075 instead of 2607, after which it is cleared.
	 */
	private String pendingFunctionId = null;

	/**
	 * Set by function id 2702; a successful login then dispatches request 2702 only, and the flag
	 * is reset on background.
	 */
	private boolean needKeyboardHide = false;

	private boolean firstYybSelect = true;

	/**
	 * One static timer thread shared by all instances for AppNetTimerTask runs; it is never
	 * cancelled here, unlike loginTimer.
	 */
	private static final Timer appNetTimer = new Timer("timer_AppNetOperationManager");

	public static Context getAppContext() {
		return sAppContext;
	}

	// Accessors used by the helper classes that work on this view.
	public static Dialog setDialogStatic(WeituoLogin login, Dialog dialog) {
		login.dialog = dialog;
		return dialog;
	}

	public static ImageView getYybArrowStatic(WeituoLogin login) {
		return login.yybArrow;
	}

	public static void handleObjectStatic(WeituoLogin login, Object obj) {
		login.handleObject(obj);
	}

	public static void sendVerifyRequestStatic(WeituoLogin login, boolean isRegistered, int frameworkId,
			int componentId, int reqType, String mobile, String yybList) {
		login.sendVerifyRequest(isRegistered, frameworkId, componentId, reqType, mobile, yybList);
	}

	public static void showYybListStatic(WeituoLogin login, String[] yybArray, int index) {
		login.showYybList(yybArray, index);
	}

	public static String[] setYybNamesStatic(WeituoLogin login, String[] names) {
		login.yybNames = names;
		return names;
	}

	public static int setAccountTypeIndexStatic(WeituoLogin login, int index) {
		login.accountTypeIndex = index;
		return index;
	}

	public static void cancelLoginTimeoutStatic(WeituoLogin login) {
		login.cancelLoginTimeout();
	}

	public static String[] setAccountTypeNamesStatic(WeituoLogin login, String[] names) {
		login.accountTypeNames = names;
		return names;
	}

	public static void dismissDialogStatic(WeituoLogin login) {
		login.dismissDialog();
	}

	public static String[] setAccountTypeCodesStatic(WeituoLogin login, String[] codes) {
		login.accountTypeCodes = codes;
		return codes;
	}

	public static Dialog getDialogStatic(WeituoLogin login) {
		return login.dialog;
	}

	public static TextView getYybTextStatic(WeituoLogin login) {
		return login.yybText;
	}

	public static void postAccountInfoUpdateStatic(WeituoLogin login) {
		login.postAccountInfoUpdate();
	}

	public static String[] getYybNamesStatic(WeituoLogin login) {
		return login.yybNames;
	}

	public static int getYybIndexStatic(WeituoLogin login) {
		return login.yybIndex;
	}

	public static WeituoInfoManager getWeituoInfoManagerStatic(WeituoLogin login) {
		return login.weituoInfoManager;
	}

	public static void restoreSavedAccountStatic(WeituoLogin login) {
		login.restoreSavedAccount();
	}

	public static TextView getAccountTypeTextStatic(WeituoLogin login) {
		return login.accountTypeText;
	}

	public static String[] getAccountTypeNamesStatic(WeituoLogin login) {
		return login.accountTypeNames;
	}

	public static int getAccountTypeIndexStatic(WeituoLogin login) {
		return login.accountTypeIndex;
	}

	public static String[] getAccountTypeCodesStatic(WeituoLogin login) {
		return login.accountTypeCodes;
	}

	public static EditText getAccountEditStatic(WeituoLogin login) {
		return login.accountEdit;
	}

	public static EditText getFundPasswordEditStatic(WeituoLogin login) {
		return login.fundPasswordEdit;
	}

	public static EditText getDynamicTokenEditStatic(WeituoLogin login) {
		return login.dynamicTokenEdit;
	}

	public static EditText getComPasswordEditStatic(WeituoLogin login) {
		return login.comPasswordEdit;
	}

	public static int getSessionIdStatic(WeituoLogin login) {
		return login.getSessionId();
	}

	public static PopupWindow getAccountPopupStatic(WeituoLogin login) {
		return login.accountPopup;
	}

	public static WeituoAccountListAdapter getAccountAdapterStatic(WeituoLogin login) {
		return login.accountAdapter;
	}

	/**
	 * The listener is told the typed account with state 1 after a login reply of kind 1 or a
	 * result code 3044.
	 */
	public LoginStateChangedListener getOnXNLoginStateChangedListener() {
		return stateChangedListener;
	}

	public void setOnXNLoginStateChangedListener(LoginStateChangedListener loginStateChangedListener) {
		stateChangedListener = loginStateChangedListener;
	}

	public WeituoLogin(Context context) {
		this(context, null);
	}

	public WeituoLogin(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// Views must be looked up before clearAllFocus touches them, so initViews runs first.
		initViews();
		clearAllFocus();
	}

	/**
	 * Runs once per instance; every later method assumes the fields it looks up are non-null,
	 * except moniButton, which is optional in the layout. Settings equal to 10000 switch features:
	 * communication_pass hides the fund password row and show_authenticode shows the verify code,
	 * while show_authenticode 0 hides it and any other value leaves the layout as inflated;
	 * dynamic_token 0 hides and empties the token row.
	 */
	private void initViews() {
		if (!initialized) {
			uiHandler = new LoginUiHandler(this);
			sAppContext = getContext();
			// When this flag is 10000 and the phone is not yet verified, the login button and
			// onForeground route to phone verification instead of logging in.
			phoneVerifyFlag = AppManager.getSettings().getInt("is_phone_num_verify", 0);

			verifyManager = new WeituoVerifyManager(
					sAppContext);

			weituoInfoManager = WeituoInfoManager.getInstance(getContext());

			// tabIndex is 0 here, so the margin is computed for the first of two half-width tabs.
			setLeftMargin(tabIndex);

			loginButton = (Button) findViewById(R.id.btn_login);
			loginButton.setOnClickListener(this);
			loginButton.setOnTouchListener(this);
			accountEdit = (EditText) findViewById(R.id.txt_account);
			accountEdit.setOnClickListener(this);
			accountEdit.setOnTouchListener(this);
			savePwdCheckBox = (ToggleCheckBox) findViewById(R.id.check_save_pwd);
			savePwdCheckBox.setOnChangedListener(this);

			comPasswordEdit = (EditText) findViewById(R.id.txt_password);
			comPasswordEdit.setOnClickListener(this);
			comPasswordEdit.setOnTouchListener(this);

			fundPasswordEdit = (EditText) findViewById(R.id.txt_jiaoyipassword);
			fundPasswordEdit.setOnClickListener(this);
			fundPasswordEdit.setOnTouchListener(this);

			autoLoginCheck = (ToggleCheckBox) findViewById(R.id.check_auto_login);
			autoLoginCheck.setOnChangedListener(this);

			yybLayout = (RelativeLayout) findViewById(R.id.layout_yyb);
			yybSelectLayout = (RelativeLayout) findViewById(R.id.layout_yyb_select);
			yybSelectLayout.setOnClickListener(this);
			yybSelectLayout.setOnTouchListener(this);
			yybText = (TextView) findViewById(R.id.tv_yyb);
			yybArrow = (ImageView) findViewById(R.id.iv_arrow_yyb);
			moniButton = (Button) findViewById(R.id.btn_moni);
			if (null != moniButton) {
				moniButton.setOnClickListener(this);
			}
			accountTypeLayout = (RelativeLayout) findViewById(R.id.layout_zhlx);
			accountTypeLayout.setOnTouchListener(this);
			accountTypeSelectLayout = (RelativeLayout) findViewById(R.id.layout_zhlx_select);
			accountTypeSelectLayout.setOnClickListener(this);
			accountTypeSelectLayout.setOnTouchListener(this);
			accountTypeArrow = (ImageView) findViewById(R.id.iv_arrow_zhlx);
			accountTypeText = (TextView) findViewById(R.id.tv_zhlx);

			dynamicTokenEdit = (EditText) findViewById(R.id.txt_dynamicToken);
			dynamicTokenEdit.setOnTouchListener(this);

			if (AppManager.getSettings().getInt("dynamic_token", 0) == 0) {
				hideDynamicTokenRow();
				dynamicTokenEdit.setText("");
			}

			if (AppManager.getSettings().getInt("communication_pass", 0) == 10000) {
				hideFundPasswordRow();
			}

			if (AppManager.getSettings().getInt("weituo_login_to_user_login", 0) == 10000) {
				loginViaWeituo = false;
			}

			verifyCodeEdit = (EditText) findViewById(R.id.txt_authenticode);
			verifyCodeText = (TextView) findViewById(R.id.tv_authenticode);

			verifyCodeText.setOnClickListener(this);

			int showAuthFlag = AppManager.getSettings().getInt("show_authenticode", 0);
			if (showAuthFlag == 10000) {
				showVerifyCode();
			} else if (showAuthFlag == 0) {
				hideVerifyCode();
			}

			// A square dropdown button of size hx_dp27 with half that as right margin is inserted
			// just before the last child of the title bar; it opens the saved-account list.
			View titleLayout = findViewById(R.id.rl_titlelayout);

			if (null != titleLayout && titleLayout instanceof ViewGroup) {
				ViewGroup titleViewGroup = (ViewGroup) titleLayout;
				dropdownButton = new ImageButton(getContext());
				Resources res = getResources();
				float pWidth = res.getDimension(R.dimen.hx_dp27);
				dropdownButton.setBackgroundResource(R.drawable.shangxia2);

				LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) pWidth, (int) pWidth);
				buttonParams.rightMargin = (int) pWidth / 2;
				dropdownButton.setOnClickListener(this);
				titleViewGroup.addView(dropdownButton, (titleViewGroup.getChildCount() - 1), buttonParams);
			}

			// Registers as a network client so server packets reach receive; onRemove removes it
			// again.
			AppManager.getContainer().getClientRegistry().addClient(this);
			accountEdit.setOnEditorActionListener(this);
			comPasswordEdit.setOnEditorActionListener(this);
			fundPasswordEdit.setOnEditorActionListener(this);
			dynamicTokenEdit.setOnEditorActionListener(this);

			// Type 3 chains account, password, fund password and token with the token field's
			// action labelled for login, matching the default all-rows-visible layout.
			setImeOptionsByType(3);

			qsidHint = (TextView) findViewById(R.id.qsid_hint);
			ConfigParser p = new ConfigParser(AppManager.getSessionInfo().getContainer().getActivity());
			qsid = p.getValue("qsid");
			// Only the qsid value "166" shows the extra hint and later schedules AppNetTimerTask
			// after a login.
			if ("166".equals(qsid)) {
				qsidHint.setVisibility(View.VISIBLE);
			}
		}
	}

	/**
	 * Re-reads every themed colour and drawable; onForeground calls it each time, so a theme
	 * switch while backgrounded still takes effect.
	 */
	private void applyTheme() {
		setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.layout_bg));

		accountEdit.setHintTextColor(ThemeUtils.getColor(getContext(), R.color.add_stockcode_hint_color));
		accountEdit.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));

		comPasswordEdit.setHintTextColor(ThemeUtils.getColor(getContext(), R.color.add_stockcode_hint_color));
		comPasswordEdit.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));

		fundPasswordEdit.setHintTextColor(ThemeUtils.getColor(getContext(), R.color.add_stockcode_hint_color));
		fundPasswordEdit.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));

		savePwdCheckBox.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));
		autoLoginCheck.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));

		dynamicTokenEdit.setHintTextColor(ThemeUtils.getColor(getContext(), R.color.add_stockcode_hint_color));
		dynamicTokenEdit.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));

		yybText.setHintTextColor(ThemeUtils.getColor(getContext(), R.color.add_stockcode_hint_color));
		yybText.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));

		yybArrow.setImageResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.shangxia1));

		accountTypeText.setTextColor(ThemeUtils.getColor(getContext(), R.color.account_text_color));
		accountTypeText.setHintTextColor(ThemeUtils.getColor(getContext(), R.color.add_stockcode_hint_color));
		accountTypeArrow.setImageResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.shangxia1));

		LinearLayout weituoLoginForm = (LinearLayout) findViewById(R.id.weituo_login_form);
		if (weituoLoginForm != null) {
			weituoLoginForm.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.border));
		}
	}

	/**
	 * Computes an indicator rectangle for one of two tabs: e.g. a 1080 px wide screen with hx_dp8
	 * = 24 px gives width 24*4+10 = 106, tab width 540, left margin 0*540 + (540-106)/2 = 217 for
	 * index 0, and a height of 5 dp (15 px at density 3). Rule 12 is
	 * RelativeLayout.ALIGN_PARENT_BOTTOM.
	 */
	private void setLeftMargin(int index) {
		DisplayMetrics dm = getResources().getDisplayMetrics();
		int paddingInPx = (int) (getResources().getDimension(R.dimen.hx_dp8) * 4) + 10;
		int width = dm.widthPixels;
		int twidth = width / 2;
		int left = twidth * index + (twidth - paddingInPx) / 2;
		int top = (int) (5.0f * dm.density);

		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(paddingInPx, top);
		lp.leftMargin = left;
		lp.addRule(12);
	}

	/**
	 * Returns true when it has started an action the caller must wait for: a sign-in request when
	 * there is no user or the user needs sign-in, or an account query when a signed-in,
	 * non-anonymous user has no mobile. False means the caller may go on.
	 */
	private boolean handleUserInfo(UserInfo ui) {
		boolean flag = false;
		if (ui != null && !ui.needsSignIn()) {
			if (((ui.getMobile() == null) || (ui.getMobile().length() == 0)) && (!ComponentUtils.isAnonymousAccount(ui.getAccountName()))) {
				doSpecialRequest();
				flag = true;
			}
		} else {
			AppManager.dispatch(new ActionRequest(1, 0, false));
			flag = true;
		}
		return flag;
	}

	@Override
	public void onClick(View v) {
		handleClick(v);
	}

	/**
	 * Routes all clicks; the keyboard Done action reuses it by passing loginButton.
	 */
	private void handleClick(View v) {
		UserInfo ui = AppManager.getUserInfo();
		if (v == moniButton) {
			Intent intent = new Intent();
			// The start uses the application context, so FLAG_ACTIVITY_NEW_TASK is required for
			// the launch to be allowed outside an activity.
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			intent.putExtra("License",
					"YURITjRFd0p1MDhxNnFKRE1reWpRL0VqK0pIZytVTFU1TFRKcVdhSWVCRFdGVWc0Vm5EczAxalI0TW9BRERSN09teExLbUVDSyt2aVJWMkh0dHAzMStSc2lGUGg5S3lNREhpK29SYkFsSm9PSkxLaHg1UXk1alZxZjNINDVDSzZ2c1N5UUYvdjFpS3VGREIvVWVlQzhDVGVSTVVrbTdxN3UrSVZBckhMODhZPXsiaWQiOjEsInR5cGUiOiJwcm9kdWN0IiwicGFja2FnZSI6WyJjb20uaGV4aW4ucGxhdC5hbmRyb2lkLkd1b0ppblpYR1NlY3VyaXR5Il0sImFwcGx5bmFtZSI6WyLlhajog73ooYwiXSwicGxhdGZvcm0iOjJ9");
			intent.putExtra("LN_organizationName", "gjsc");
			intent.putExtra("LN_countryName", "cn");
			intent.putExtra("LN_pkcs9_emailAddress", getResources().getString(R.string.key_gj_email));
			// Starts an activity of another package by explicit class name; a missing target makes
			// startActivity throw.
			intent.setClassName(((HexinApplication) sAppContext.getApplicationContext()).getPackageName(),
					"com.zztzt.gjsckh.android.app.MainActivity");
			HexinApplication.getInstance().getApplicationContext().startActivity(intent);
		} else if (v == yybSelectLayout) {
			if (yybNames != null && yybNames.length > 0) {
				showYybPopup();
			}
		} else if (v == accountTypeSelectLayout) {
			if (accountTypeNames != null && accountTypeNames.length > 0) {
				showAccountTypePopup();
			}
		} else if (v == verifyCodeText) {
			refreshVerifyCode();
		} else if (v == dropdownButton) {
			if (yybNames != null && yybNames.length != 0) {
				showPopAccoutList();
			}
		} else if (v == loginButton && ui != null) {
			// An unverified phone with the feature on only dispatches request 3060; the login
			// itself waits for a later tap.
			if (!verifyManager.isVerified() && phoneVerifyFlag == 10000) {
				if (phoneVerifyFlag == 10000) {
					AppManager.dispatch(new RequestMessage(0, 3060));
				}
			} else if (loginViaWeituo) {
				// With the weituo check on, a true result means a sign-in or account query was
				// just started, so the login waits.
				if (handleUserInfo(ui) != true) {
					if (checkInput()) {
						// Saving happens before loginWeituo, which reads the manager's last
						// account to build the branch fields of the packet.
						saveLoginInfo();
						loginWeituo();
					}
				}
			} else {
				if (checkInput()) {
					saveLoginInfo();
					loginWeituo();
				}
			}

		}
	}

	/**
	 * Popup width is the row width plus hx_dp3 on each side and it is shifted left by hx_dp3 and
	 * up by hx_dp5: e.g. a 600 px row with 6 px padding gives a 612 px popup starting 6 px to the
	 * left.
	 */
	private void showYybPopup() {
		if (yybNames != null && yybNames.length > 0) {
			yybArrow.setImageResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.shangxia1_top));
			spinnerView = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
					.inflate(R.layout.hx_expandview_layout, null);
			// List type 0 marks yyb items; onItemClick treats any type other than 1 as a yyb
			// choice.
			spinnerView.setAdapter(sAppContext, yybNames, 0, this);

			spinnerPopup = new PopupWindow(yybLayout);
			Resources res = getResources();
			float padding = res.getDimension(R.dimen.hx_dp3);
			float margin = res.getDimension(R.dimen.hx_dp5);
			spinnerPopup.setWidth(yybLayout.getWidth() + (int) (2.0f * padding));
			spinnerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
			spinnerPopup.setOutsideTouchable(true);
			spinnerPopup.setFocusable(true);
			spinnerPopup.setContentView(spinnerView);
			spinnerPopup.showAsDropDown(yybLayout, -(int) padding, -(int) margin);
			// Dismissal goes to YybPopupDismissListener, while the account-type popup below uses
			// this class's onDismiss.
			spinnerPopup.setOnDismissListener(new YybPopupDismissListener(this));
		}
	}

	private void showAccountTypePopup() {
		if (accountTypeNames != null && accountTypeNames.length > 0) {
			accountTypeArrow.setImageResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.shangxia1_top));
			spinnerView = (HexinSpinnerExpandView) LayoutInflater.from(getContext())
					.inflate(R.layout.hx_expandview_layout, null);
			// List type 1 makes onItemClick treat the chosen row as an account type.
			spinnerView.setAdapter(sAppContext, accountTypeNames, 1, this);

			spinnerPopup = new PopupWindow(accountTypeLayout);
			Resources res = getResources();
			float padding = res.getDimension(R.dimen.hx_dp3);
			float margin = res.getDimension(R.dimen.hx_dp5);
			spinnerPopup.setWidth(accountTypeLayout.getWidth() + (int) (2.0f * padding));
			spinnerPopup.setHeight(LayoutParams.WRAP_CONTENT);
			spinnerPopup.setBackgroundDrawable(new BitmapDrawable());
			spinnerPopup.setOutsideTouchable(true);
			spinnerPopup.setFocusable(true);
			spinnerPopup.setContentView(spinnerView);
			spinnerPopup.showAsDropDown(accountTypeLayout, -(int) padding, -(int) margin);
			spinnerPopup.setOnDismissListener(this);
		}
	}

	/**
	 * Only writes anything when save-password is checked; the account text is kept only then and
	 * the fund password only with auto-login, which onChanged allows only when save-password is
	 * on.
	 */
	private void saveLoginInfo() {
		YybInfo weituo = new YybInfo();

		weituo.savePassword = savePwdCheckBox.isChecked();
		weituo.autoLogin = autoLoginCheck.isChecked();

		String account = "";
		if (weituo.savePassword) {
			account = accountEdit.getText().toString();
		}
		weituo.account = account;
		weituo.accountId = account;
		weituo.fundPassword = weituo.autoLogin ? fundPasswordEdit.getText().toString() : "";
		weituo.accountTypeIndex = accountTypeIndex;

		if (accountTypeNames != null) {
			// accountTypeIndex and yybIndex index the arrays directly, so a stale index beyond a
			// shorter new list throws here.
			weituo.accountType = accountTypeNames[accountTypeIndex];
		}
		if (yybNames != null) {
			weituo.yyb = yybNames[yybIndex];
			weituo.yybName = yybNames[yybIndex];
		}

		if (weituo.savePassword) {
			WeituoInfoManager.getInstance(getContext()).saveAccount(weituo, yybIndex, accountTypeIndex);
			weituoInfoManager.save();
		}
	}

	/**
	 * yyb and account-type indexes live in the same preferences file under different keys; both
	 * read back 0 when never saved.
	 */
	private void saveYybIndex(int index) {
		Preferences.putInt(getContext(), "weituo_login_index", "_key_wt_yyb_index", index);
	}

	private int getSavedYybIndex() {
		int index = Preferences.getInt(getContext(), "weituo_login_index", "_key_wt_yyb_index", 0);
		return index;
	}

	private void saveAccountTypeIndex(int index) {
		Preferences.putInt(getContext(), "weituo_login_index", "_key_wt_account_type_index", index);
	}

	private int getSavedAccountTypeIndex() {
		int index = Preferences.getInt(getContext(), "weituo_login_index", "_key_wt_account_type_index", 0);
		return index;
	}

	/**
	 * Cancelling only the task keeps loginTimer alive for the next login; the timer itself is
	 * cancelled only in onRemove.
	 */
	private void cancelLoginTimeout() {
		if (loginTimeoutTask != null) {
			loginTimeoutTask.cancel();
			loginTimeoutTask = null;
		}
	}

	/**
	 * Decides whether onTouch lets a touch through; note that calling it may send a sign-in or
	 * account query through handleUserInfo. With the weituo check on it needs that call to return
	 * false and a non-empty branch list.
	 */
	private boolean isReadyForInput() {
		boolean flag = false;
		UserInfo ui = AppManager.getUserInfo();
		if (ui != null) {
			if (!loginViaWeituo) {
				return true;
			}

			if (handleUserInfo(ui)) {
				flag = false;
			} else {
				if (yybNames == null) {
					flag = false;
				} else if (yybNames.length > 0) {
					flag = true;
				} else {
					flag = false;
				}
			}
		}
		return flag;
	}

	/**
	 * Produces CRLF-separated key=value lines with the account URL-encoded in GB2312 after
	 * trimming; if encoding fails the untrimmed account is used as is. Also resets
	 * openAccountPending.
	 */
	private String buildQueryAccountRequest(String account) {
		openAccountPending = false;
		try {
			account = URLEncoder.encode(account.trim(), "GB2312");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		StringBuilder sb = new StringBuilder();
		sb.append("host=auth\r\nurl=verify?reqtype=query_account&fieldid=110&notcheck=1&account=");
		sb.append(account);
		return sb.toString();
	}

	/**
	 * Builds and sends the login packet, then arms a 20-second timeout that receive, runtime
	 * BinaryMessage parameters or a later login cancels.
	 */
	private void loginWeituo() {
		StringBuilder sb = new StringBuilder();

		if (null == weituoInfoManager) {
			WeituoLogger.log("2.3 loginWeiTuo error weituoInfoManager is null");
		} else {
			YybInfo currentYyb = weituoInfoManager.getLastAccount();
			if (null == currentYyb) {
				WeituoLogger.log("2.3 loginWeiTuo error yybInfo is null");
			} else {
				// yybFields are four fields of the last saved account each followed by '#', e.g.
				// "a#b#c#d#"; without a saved account the string stays empty.
				sb.append(currentYyb.f).append('#').append(currentYyb.g).append('#').append(currentYyb.k).append('#')
						.append(currentYyb.m).append('#');
			}

			WeituoRequestManager m = WeituoRequestManager.getInstance(getContext());
			if (null == m) {
				WeituoLogger.log("2.3 loginWeiTuo error instance is null");

			} else {
				String funcPwd;
				if (fundPasswordEdit == null || fundPasswordEdit.getText() == null) {
					funcPwd = "";
				} else {
					funcPwd = fundPasswordEdit.getText().toString();
				}

				String dynamicToken;
				if (dynamicTokenEdit == null || dynamicTokenEdit.getText() == null) {
					dynamicToken = "";
				} else {
					dynamicToken = dynamicTokenEdit.getText().toString();
				}

				String fzAccount;
				if (accountEdit == null || accountEdit.getText() == null) {
					fzAccount = "";
				} else {
					fzAccount = accountEdit.getText().toString();
				}

				String comPassword;
				if (comPasswordEdit == null || comPasswordEdit.getText() == null) {
					comPassword = "";
				} else {
					comPassword = comPasswordEdit.getText().toString();
				}

				// The verified mobile travels in the request as "PHONE=" followed by the number.
				String mobile = verifyManager.getMobile();

				StringBuilder recheckPacket = new StringBuilder();
				if ("".equals(funcPwd)) {

					recheckPacket.append(
							(fundPasswordEdit == null) ? "mEditComPassword null" : "mEditComPassword not null");

				}

				if (yybNames == null) {
					recheckPacket.append('\n').append("mStrsYYB null");
				}

				if (accountTypeText == null) {
					recheckPacket.append('\n').append("mBtnAccountType null");
				}

				WeituoLoginRequest req = new WeituoLoginRequest(fzAccount, comPassword,
						funcPwd, yybIndex + "", accountTypeIndex + "", dynamicToken, sb.toString(),
							"PHONE="+mobile);

				// The request manager keeps the pending request and send time; a login reply
				// without data clears both again.
				m.setPending(req);
				m.setSentAt(System.currentTimeMillis());
				// "1" unless cloud push is switched off, then "0".
				String sCloudPush = "1";

				if (AppManager.isCloudPushOff()){
					sCloudPush = "0";
				}

				byte[] data;
				// Both branches build the same packet; only the request id passed differs, 70034
				// when the server asked for double authentication and 70024 otherwise.
				if (doubleAuth) {
					data = m.buildLoginPacket(req.account,
							req.comPassword,
							req.fundPassword,
							req.yybIndex,
							req.accountTypeIndex,
							req.token,
							req.yybFields,
							"" + this.getSessionId(),
							sCloudPush,
							null, req.phone);
					AppManager.sendRequest(2602, 1803, 70034,
							data, 0, data.length, false, false, true);
				} else {
					data = m.buildLoginPacket(req.account,
							req.comPassword,
							req.fundPassword,
							req.yybIndex,
							req.accountTypeIndex,
							req.token,
							req.yybFields,
							"" + this.getSessionId(),
							sCloudPush,
							null, req.phone);
					AppManager.sendRequest(2602, 1803, 70024,
							data, 0, data.length, false, false, true);
				}

				if (loginTimer == null) {
					loginTimer = new Timer("timer_WeituoLogin");
				}
				// A still-pending timeout means an earlier login got no answer; it is cancelled
				// and login state 2 is reported before the new timeout starts.
				if (loginTimeoutTask != null) {
					cancelLoginTimeout();
					AppManager.notifyLoginState(2, -1);
				}
				loginTimeoutTask = new LoginTimeoutTask(this);
				// 20000 ms, i.e. LoginTimeoutTask runs 20 seconds after sending unless cancelled
				// first.
				loginTimer.schedule(loginTimeoutTask, 20000L);
			}
		}

	}

	/**
	 * Checks run in order account, password, verify code; the first failure shows its message and
	 * returns false, so only one message appears per tap.
	 */
	private boolean checkInput() {
		boolean flag = false;

		if (accountEdit != null) {
			String accountText = accountEdit.getText().toString();
			if (accountText == null || "".equals(accountText)) {
				showDialog(getResources().getString(R.string.button_cancel),
						getResources().getString(R.string.hq_login_fail_emptyaccount));
				return flag;
			}
		}

		if (comPasswordEdit != null) {
			String accountText = comPasswordEdit.getText().toString();
			if (accountText == null || "".endsWith(accountText)) {
				showDialog(getResources().getString(R.string.button_cancel),
						getResources().getString(R.string.hq_login_fail_nullpassword));
				return flag;
			}
		}

		// The typed code is compared with the code shown in verifyCodeText, which
		// generateVerifyCode made on the device.
		if ((verifyCodeEdit != null) && verifyCodeEnabled) {
			String code = verifyCodeEdit.getText().toString();
			if (code == null || "".endsWith(code)) {
				post(new EmptyVerifyCodeRunnable(this));
				return flag;
			}

			if (!code.equals(verifyCodeText.getText().toString())) {
				post(new WrongVerifyCodeRunnable(this));
				return flag;
			}
		}

		return true;
	}

	/**
	 * Unchecking save-password also unchecks and disables auto-login, so auto-login can only be on
	 * together with save-password.
	 */
	@Override
	public void onChanged(ToggleCheckBox toggleButton, boolean isOn) {
		if (savePwdCheckBox == toggleButton) {
			if (isOn) {
				autoLoginCheck.setEnabled(true);
			} else {
				autoLoginCheck.setChecked(false);
				autoLoginCheck.setEnabled(false);
			}
		}
	}

	private void clearAllFocus() {
		loginButton.clearFocus();
		accountEdit.clearFocus();
		savePwdCheckBox.clearFocus();
		comPasswordEdit.clearFocus();
		fundPasswordEdit.clearFocus();
		dynamicTokenEdit.clearFocus();
		autoLoginCheck.clearFocus();
		yybSelectLayout.clearFocus();
		accountTypeText.clearFocus();
		verifyCodeEdit.clearFocus();
	}

	@Override
	public void onPageFinishInflate() {
		if (jumpAppView != null) {
			jumpAppView.onPageFinishInflate();
		}
	}

	public int OnNotifyProcess(String text) {
		return 0;
	}

	/**
	 * Leaving the page wipes passwords, stops the phone-verification scheduler, switches the
	 * window to pan mode and closes the account list, which saves the account manager.
	 */
	@Override
	public void onBackground() {
		clearAllFocus();
		clearPasswords();

		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdownNow();
			scheduler = null;
		}
		applySoftInputMode(false);
		needKeyboardHide = false;
		removePopAccoutList();
	}

	/**
	 * The login password is always wiped; the fund password survives only while auto-login is
	 * checked, because saveLoginInfo stores it for that case.
	 */
	private void clearPasswords() {
		if (comPasswordEdit != null) {
			if (comPasswordEdit.getText() != null) {
				String comPasswordStr = comPasswordEdit.getText().toString();
				if (comPasswordStr != null && comPasswordStr.length() > 0) {
					comPasswordEdit.setText("");
				}
			}
		}

		if (fundPasswordEdit != null) {
			if (!autoLoginCheck.isChecked()) {
				if (fundPasswordEdit.getText() != null) {
					String fundPasswordStr = fundPasswordEdit.getText().toString();
					if (fundPasswordStr != null && fundPasswordStr.length() > 0) {
						fundPasswordEdit.setText("");
					}
				}
			}
		}
	}

	/**
	 * Order matters: the account list and current account are posted first, login flags reset,
	 * then phone verification starts only if none is pending and no function id is waiting, and
	 * the verify code is regenerated so an old code is never reused.
	 */
	@Override
	public void onForeground() {
		if (weituoInfoManager != null && weituoInfoManager.getAccounts() != null && weituoInfoManager.getAccounts().size() > 0) {
			postAccountInfoUpdate();
		}

		loadCurrentAccount();
		resetUserInfoFlags();
		clearAllFocus();

		if (!verifyManager.isVerified()) {
			if (phoneVerifyFlag == 10000 && pendingFunctionId == null) {
				gotoVerifyPhoneNum();
			}
		}
		applySoftInputMode(true);
		refreshVerifyCode();
		applyTheme();

		if (jumpAppView != null) {
			jumpAppView.onForeground();
		}
	}

	/**
	 * Trade login is first cleared and then set back to whatever keepsTradeSession reports; the
	 * trade account is always dropped.
	 */
	private void resetUserInfoFlags() {
		UserInfo userInfo = AppManager.getUserInfo();
		if (null != userInfo) {
			userInfo.setTradeLoggedIn(false);
			userInfo.c(false);
			userInfo.setCreditLoggedIn(false);
			userInfo.e(false);
			userInfo.setTradeLoggedIn(userInfo.keepsTradeSession());
			userInfo.setTradeAccount(null);
		}
	}

	/**
	 * Releases everything that could outlive the view: check-box resources, the registry entry,
	 * the network client, the login timer and the verification scheduler.
	 */
	@Override
	public void onRemove() {
		if (this.savePwdCheckBox != null) {
			this.savePwdCheckBox.clear();
		}

		if (this.autoLoginCheck != null) {
			this.autoLoginCheck.clear();
		}

		if (null != this.jumpAppView) {
			this.jumpAppView.onRemove();
		}

		ComponentRegistry.unregister(this);

		ComponentContainer container = AppManager.getContainer();
		if (null != container) {
			container.getClientRegistry().removeClient(this);
		}

		if (loginTimer != null) {
			loginTimer.cancel();
			loginTimer = null;
		}
		cancelLoginTimeout();

		if (scheduler != null && !scheduler.isShutdown()) {
			scheduler.shutdownNow();
			scheduler = null;
		}
	}

	@Override
	public void onActivity() {

	}

	@Override
	public void lock() {

	}

	@Override
	public void unlock() {

	}

	/**
	 * Runtime parameters select behaviour by value type: 41 stores a pending function id, 30
	 * carries an ErrorStruct and 38 marks that guojin verification is needed; the value is then
	 * handled by its runtime class.
	 */
	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		if (param != null) {
			int type = param.getValueType();

			if (type == 41) {
				pendingFunctionId = param.getValue().toString();
			} else {
				if (type == 30) {
					// For errors the sign-in or account query started by handleUserInfo takes
					// priority, and no error-specific request is dispatched.
					if (handleUserInfo(AppManager.getUserInfo())) {
						return;
					}

					ErrorStruct errorStruct = (ErrorStruct) param.getValue();
					int groupId = errorStruct.getId();

					// Error 6031 dispatches request 2012 and 6032 request 2015; other ids fall
					// through to the generic value handling below.
					switch (groupId) {
					case 6031:
						AppManager.dispatch(new RequestMessage(1, 2012));
						return;
					case 6032:
						AppManager.dispatch(new RequestMessage(1, 2015));
						return;
					default:
						break;
					}
				}

				if (type == 38) {
					needGjVerify = true;
				}

				Object obj = param.getValue();

				if (obj instanceof AppointNoticeResult) {
					AppointNoticeResult result = (AppointNoticeResult) obj;
					if (result.getId() == 3000) {
						ToastMaker.makeText(sAppContext,
								getContext().getResources().getString(R.string.weituo_login_yyb_air), 4000, 1).show();
					}
				} else if (obj instanceof Integer) {
					// Function ids 2702 and 2021 only set one-shot flags read later; 2000 and 2001
					// show the waiting and success toasts of phone verification.
					Integer functionId = (Integer) obj;
					if (functionId == 2702) {
						needKeyboardHide = true;
					} else if (functionId == 2021) {
						waitingReAuth = true;
					} else if (functionId == 2000) {
						ToastMaker.makeText(sAppContext, getResources().getString(R.string.verify_phone_num_waiting), 2000,
								2).show();
					} else if (functionId == 2001) {
						ToastMaker.makeText(sAppContext, getResources().getString(R.string.verify_phone_num_success), 2000,
								4).show();
					}
				} else if (obj instanceof BinaryMessage) {
					cancelLoginTimeout();
					handleBinaryMessage((BinaryMessage) obj);

				} else if (obj instanceof String) {
					obj.toString();
					getResources().getString(R.string.key_weituo_produce_regex);
				}
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
	}

	/**
	 * Any packet counts as an answer, so the login timeout is cancelled before the packet type is
	 * checked.
	 */
	@Override
	public void receive(DataStruct packet) {
		cancelLoginTimeout();
		if (packet instanceof AppointNoticeResult) {
			handleResultPacket((AppointNoticeResult) packet);
		} else if (packet instanceof BinaryMessage) {
			handleBinaryMessage((BinaryMessage) packet);
		} else if (packet instanceof AppointQueryResult) {
			handlePayloadData((AppointQueryResult) packet);
		}
	}

	/**
	 * Result codes from the login and query pages are handled first; code 3044 from elsewhere
	 * marks both credit and trade login, dispatches request 2647 and notifies the listener. Other
	 * results show their title and content; the title defaults to "提示" and is never null here.
	 */
	private void handleResultPacket(AppointNoticeResult result) {
		int code = result.getId();
		String title = "提示";
		if (result.getTitle() != null && !"".equals(result.getTitle())) {
			title = result.getTitle();
		}
		String content = result.getContent();

		Logger.debug("WeituoLogin", "handleTextStruct##" + content);
		if (result.getFrameId() == 2012 || result.getFrameId() == 2616
				|| result.getFrameId() == 2602 || result.getFrameId() == 1803
				|| result.getFrameId() == 1818 || result.getFrameId() == 1817) {

			// For codes 3026, 1026 and 1013 a user needing sign-in is sent to sign-in; an
			// anonymous user or one with a mobile gets the lists cleared for 3026 or a text dialog
			// otherwise.
			if (code == 3026
					|| result.getId() == 1026
					|| result.getId() == 1013) {

				UserInfo ui = AppManager.getUserInfo();

				if (ui.needsSignIn()) {
					AppManager.dispatch(new ActionRequest(1, 0, false));
				} else if (ComponentUtils.isAnonymousAccount(ui.getAccountName()) || (ui.getMobile() != null && ui.getMobile().length() != 0)) {
					if (code == 3026) {
						clearYybAndAccountTypeLists();
					} else {
						showTextDialog(title, content);
					}
				}
			}

			if (code == 3045) {
				post(new ResultNoticeRunnable(this));
			} else if (code == 3046 && (content != null && !"".equals(content))) {
				showEmergyDialog(content);
			}

		} else if (code == 3044) {
			if ("166".equals(qsid)) {
				scheduleAppNetTask(1000L);
			}

			String account = accountEdit.getText().toString();
			UserInfo userInfo = AppManager.getUserInfo();
			userInfo.setCreditLoggedIn(true);
			userInfo.setTradeLoggedIn(true);
			RequestMessage message = new RequestMessage(0, 2647);
			EventData eventData = new EventData(0, "xyyyb");
			message.setNeedLogin(false);
			message.setParam(eventData);
			AppManager.dispatch(message);

			if (null != stateChangedListener) {
				stateChangedListener.onStateChanged(account, null, 1);
			}
		} else if (code == 3052
				|| code == 3051) {
			showDialog(title, content);
		} else if (title != null && content != null) {
			showDialog(title, content);
		}

		Logger.notifyComponent(result.getFrameId(), result.getPageId(), result.getInstanceId(), 10, "COMPONENT_SHOW_ENTILY");
	}

	/**
	 * Posts empty branch and account-type lists, both with index 0, then sends message 1 to the UI
	 * handler.
	 */
	private void clearYybAndAccountTypeLists() {
		String[] YYB = new String[0];
		int YybIndex = 0;
		String[] AccountType = new String[0];
		int AccountIndex = 0;
		showYybList(YYB, YybIndex);
		postAccountTypeList(AccountType, AccountIndex);
		uiHandler.sendEmptyMessage(1);
	}

	/**
	 * The value is a numeric string: "1" shows only the login password, "2" adds the fund
	 * password, "3" adds the token instead, anything else shows both. E.g. "2" hides the token row
	 * and makes the fund password's IME action Done. A non-numeric string throws
	 * NumberFormatException, which is caught so the rows stay as they were.
	 */
	private void handleObject(Object obj) {
		int type = 0;

		try {
			if (obj instanceof String) {
				type = Integer.parseInt((String) obj);

				switch (type) {
				case 1:
					hideFundPasswordRow();
					hideDynamicTokenRow();
					setImeOptionsByType(1);
					break;
				case 2:
					hideDynamicTokenRow();
					showFundPasswordRow();
					setImeOptionsByType(2);
					break;
				case 3:
					hideFundPasswordRow();
					showDynamicTokenRow();
					setImeOptionsByType(3);
					break;
				default:
					showFundPasswordRow();
					showDynamicTokenRow();
					setImeOptionsByType(3);
					break;
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * The last visible field gets IME_ACTION_DONE with the login label and earlier fields get
	 * NEXT, which onEditorAction then follows.
	 */
	private void setImeOptionsByType(int type) {
		switch (type) {
		case 1:
			comPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			comPasswordEdit.setImeActionLabel("登陆", EditorInfo.IME_ACTION_DONE);
			break;
		case 2:
			comPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			fundPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			fundPasswordEdit.setImeActionLabel("登陆", EditorInfo.IME_ACTION_DONE);
			break;
		case 3:
			comPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			fundPasswordEdit.setImeOptions(EditorInfo.IME_ACTION_NEXT);
			dynamicTokenEdit.setImeOptions(EditorInfo.IME_ACTION_DONE);
			dynamicTokenEdit.setImeActionLabel("登陆", EditorInfo.IME_ACTION_DONE);
			break;
		default:
			break;
		}
	}

	@Override
	public IBinder getApplicationWindowToken() {
		return super.getApplicationWindowToken();
	}

	private void showFundPasswordRow() {
		LinearLayout edFundPassword = (LinearLayout) findViewById(R.id.ll_jy);
		if (edFundPassword.getVisibility() == View.GONE) {
			edFundPassword.setVisibility(View.VISIBLE);
		}
		View divider = findViewById(R.id.ll_divider_fundpsw);
		if (divider.getVisibility() == View.GONE) {
			divider.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * The field is emptied before hiding so a hidden fund password is never sent by loginWeituo.
	 */
	private void hideFundPasswordRow() {
		fundPasswordEdit.setText("");
		LinearLayout edFundPassword = (LinearLayout) findViewById(R.id.ll_jy);
		if (edFundPassword.getVisibility() == View.VISIBLE) {
			edFundPassword.setVisibility(View.GONE);
		}
		View divider = findViewById(R.id.ll_divider_fundpsw);
		if (divider.getVisibility() == View.VISIBLE) {
			divider.setVisibility(View.GONE);
		}
	}

	private void showDynamicTokenRow() {
		LinearLayout edDynamicToken = (LinearLayout) findViewById(R.id.ll_dynamictoken);
		if (edDynamicToken.getVisibility() == View.GONE) {
			edDynamicToken.setVisibility(View.VISIBLE);
		}
		View divider = findViewById(R.id.ll_divider_token);
		if (divider.getVisibility() == View.GONE) {
			divider.setVisibility(View.VISIBLE);
		}
	}

	private void hideDynamicTokenRow() {
		dynamicTokenEdit.setText("");
		LinearLayout edDynamicToken = (LinearLayout) findViewById(R.id.ll_dynamictoken);
		if (edDynamicToken.getVisibility() == View.VISIBLE) {
			edDynamicToken.setVisibility(View.GONE);
		}
		View divider = findViewById(R.id.ll_divider_token);
		if (divider.getVisibility() == View.VISIBLE) {
			divider.setVisibility(View.GONE);
		}
	}

	/**
	 * Kind 1 is a login reply and kind 4 a verify reply; kind 4 of type query_account either opens
	 * a moni account when openAccountPending is set or checks the bound mobile.
	 */
	private void handleBinaryMessage(BinaryMessage msg) {
		switch (msg.getKind()) {
		case 1:
			handleLoginResponse(msg);
			Logger.notifyComponent(2602, 1803, msg.getInstanceId(), 10,
					"COMPONENT_SHOW_ENTILY");

			String account = accountEdit.getText().toString();
			if (null != stateChangedListener) {
				stateChangedListener.onStateChanged(account, null, 1);
			}

			break;
		case 4:
			VerifyResult result = new VerifyResult();
			ComponentUtils.readVerifyReply(new ByteArrayInputStream(msg.getBuffer()), result);
			if (result.reqType != null && result.reqType.equals("query_account")) {
				if (openAccountPending) {
					if ("0".equals(result.code)) {
						requestOpenMoniAccount();
					} else if ("-1".equals(result.code)) {
						ToastMaker.makeText(getContext(), result.message, 2000, 0).show();
					} else {
						Logger.info("WeituoLogin", "unknown return code");
					}
					openAccountPending = false;

				} else {
					// The first row's ckmobile is stored on the user even when empty; an empty
					// value asks to bind a mobile, a non-empty one continues the request after a
					// delay.
					Vector e = result.rows;
					if (e != null && e.size() > 0) {
						HashMap userInfo = (HashMap) e.get(0);
						String ckMobile = (String) userInfo.get("ckmobile");
						AppManager.getUserInfo().setMobile(ckMobile);
						if (ckMobile == null || ckMobile.length() == 0) {

							UserInfo loginInfo = AppManager.getUserInfo();
							if (loginInfo != null && loginInfo.isBindPromptOnly()) {
								showDialog(getResources().getString(R.string.prompt),
										getResources().getString(R.string.set_bind_mobile_text0));
							} else {
								createBindMobileDialog(
										getContext().getResources().getString(R.string.prompt));
							}
						} else {
							requestWithDelay(true, ckMobile);
						}
					}
				}
			}
			Logger.notifyComponent(2016, 1002, msg.getInstanceId(), 10,
					"COMPONENT_SHOW_ENTILY");
			break;
		default:
			break;
		}
	}

	/**
	 * Server list reply. A count of -1 means a restored login. Otherwise field 36609 holds the
	 * branch list, 36610 the account types, 36642 the double-auth flag and 36635 the image number;
	 * each list is newline separated.
	 */
	private void handlePayloadData(AppointQueryResult data) {
		String content = null;
		int size = data.getCount();
		if (size == -1) {
			handleRestoredLogin();
			return;
		}

		content = data.getValue(36609);
		Logger.debug("DebugTag", "content=" + content);
		// Only the low byte of the flags is the selected index: e.g. flags 0x0103 give index 3.
		int index = data.getFlags(36609) & 0x000000FF;
		if (content != null) {
			String[] YybArray = content.split("\n");
			if (content != null) {
				showYybList(YybArray, index);
			}
		}

		int savedIndex = getSavedYybIndex();
		if (index != savedIndex) {
			// showYybList only posts, so yybNames may still hold the previous list; if it is null
			// the packet count is used instead.
			size = yybNames == null ? size : yybNames.length;
			if (size > 0) {
				Message msg = new Message();
				msg.what = 5;
				msg.arg1 = savedIndex;
				uiHandler.sendMessage(msg);
			}
		}

		content = data.getValue(36610);
		if (content != null) {
			String[] YybCodeArray = content.split("\n");
			AccountTypeList result = parseYybList(YybCodeArray);
			index = data.getFlags(36610) & 0x000000FF;
			int savedAccountType = getSavedAccountTypeIndex();
			int accountIndex = weituoInfoManager.getLastAccountTypeIndex();
			// A non-zero server index that differs from the saved one wins and is stored as last;
			// otherwise the manager's last index is used, or the saved one when that is -1. E.g.
			// server 2 with saved 0 gives 2, while server 0 with a last index of 1 gives 1.
			if (index != savedAccountType && index != 0) {
				weituoInfoManager.setLastAccountTypeIndex(index);
			} else {
				index = accountIndex != -1 ? accountIndex : savedAccountType;
			}
			postYybData(result, index);
		}

		// Reset for every reply so only a first line of exactly 1 in field 36642 enables double
		// authentication; a parse failure leaves it false.
		doubleAuth = false;
		content = data.getValue(36642);
		if (content != null) {
			String[] doubleAuthArray = content.split("\n");
			if (doubleAuthArray != null && doubleAuthArray.length > 0) {
				try {
					int i = Integer.parseInt(doubleAuthArray[0]);
					if (i == 1) {
						doubleAuth = true;
					}
				} catch (Exception ignored) {

				}
			}
		}

		// With double_authentication at 0 the first line of field 36635 is sent as message 0 to
		// the UI handler.
		int disableVerifyCode = AppManager.getSettings().getInt("double_authentication", 0);
		if (disableVerifyCode == 0) {
			content = data.getValue(36635);
			if (content != null && content.length() > 0) {
				String[] imgNum = content.split("\n");
				if (imgNum.length >= 1) {
					Message msg = new Message();
					msg.what = 0;
					msg.obj = imgNum[0];
					uiHandler.sendMessage(msg);
				}
			}
		}
	}

	/**
	 * E.g. the entry "1Cash" gives code "1" and name "Cash"; each entry needs at least one
	 * character or substring throws. Returns null for a null or empty array, which postYybData
	 * ignores.
	 */
	private AccountTypeList parseYybList(String[] YybArray) {
		AccountTypeList result = null;

		if (YybArray != null && YybArray.length > 0) {
			result = new AccountTypeList();

			result.names = new String[YybArray.length];
			result.codes = new String[YybArray.length];
			// Each entry is a one-character code followed by the display name.
			for (int i = 0; i < YybArray.length; i++) {
				result.names[i] = YybArray[i].substring(1);
				result.codes[i] = YybArray[i].substring(0, 1);
			}
		}
		return result;
	}

	/**
	 * A reply with a buffer marks trade login and then dispatches one follow-up page: 2702 if the
	 * keyboard flag was set, otherwise 2075 for a pending guojin function or 2607. A reply without
	 * data shows a message, reports login state 4 and clears the pending request.
	 */
	private void handleLoginResponse(BinaryMessage msg) {
		if (msg != null && msg.getBuffer() != null) {

			if ("166".equals(qsid)) {
				scheduleAppNetTask(1000L);
			}

			RequestMessage updateRequestMessage = null;
			int isguojin = -1;
			// The previous account's investment-advice session ends with the new login.
			SessionManager.getInstance().clearSession();
			UserInfo userInfo = AppManager.getUserInfo();
			if (userInfo != null) {
				userInfo.setTradeLoggedIn(true);
				userInfo.setTradeAccount(accountEdit.getText().toString());

				if (needKeyboardHide) {
					needKeyboardHide = false;
					updateRequestMessage = new RequestMessage(0, 2702);
					updateRequestMessage.setNeedLogin(false);
					updateRequestMessage.setTargetId(0);
					AppManager.dispatch(updateRequestMessage);
				} else {
					if (needGjVerify) {
						// Marks the shared auth state as verified and no longer verifying, and the
						// flag is used only once.
						AuthStateManager manager = AuthStateManager.getInstance();
						manager.verified = true;
						manager.verifying = false;
						needGjVerify = false;
						updateRequestMessage = new RequestMessage(1, 2250);
						updateRequestMessage.setTargetId(0);
						userInfo.q(false);
						userInfo.r(true);
					}

					isguojin = AppManager.getSettings().getInt("is_guojin", 0);
					if (pendingFunctionId != null && isguojin == 10000
							&& pendingFunctionId.equals(String.valueOf(2075))) {
						userInfo.setTradeAccount(accountEdit.getText().toString());
						updateRequestMessage = new RequestMessage(0, 2075);
						pendingFunctionId = null;
					} else {
						updateRequestMessage = new RequestMessage(0, 2607);
					}

					updateRequestMessage.setNeedLogin(false);
					AppManager.dispatch(updateRequestMessage);
				}
			}
		} else {
			showDialog(getContext().getResources().getString(R.string.system_message_title),
					getContext().getResources().getString(R.string.login_effect_nodata));
			AppManager.notifyLoginState(4, -1);
			WeituoRequestManager.getInstance(getContext()).setPending(null);
			WeituoRequestManager.getInstance(getContext()).setSentAt(0L);
		}
	}

	private void scheduleAppNetTask(long delay) {
		appNetTimer.schedule(new AppNetTimerTask(this), delay);
	}

	/**
	 * Runs when the list reply has count -1: the session's trade login is restored, the preference
	 * flag is written, and the same 2075 or 2607 choice as a normal login is dispatched.
	 */
	private void handleRestoredLogin() {
		UserInfo userInfo = AppManager.getSessionInfo().getUserInfo();
		userInfo.setTradeLoggedIn(true);
		Preferences.putBoolean(getContext(), "is_restore_gj_zx_login", "_key_guojin_zx_autologin", true);
		userInfo.setTradeAccount(userInfo.getTradeAccount());
		RequestMessage updateRequestMessage;

		int isGuojin = AppManager.getSettings().getInt("is_guojin", 0);
		if (pendingFunctionId != null && isGuojin == 10000 && pendingFunctionId.equals(String.valueOf(2075))) {
			updateRequestMessage = new RequestMessage(0, 2075);
			updateRequestMessage.setNeedLogin(false);
			AppManager.dispatch(updateRequestMessage);
			pendingFunctionId = null;
		} else {
			updateRequestMessage = new RequestMessage(0, 2607);
			updateRequestMessage.setNeedLogin(false);
			AppManager.dispatch(updateRequestMessage);
		}

	}

	/**
	 * Dialogs are posted rather than shown directly so they are built on the UI thread even when
	 * called from a network callback.
	 */
	private void showTextDialog(String title, String content) {
		if (title != null && content != null) {
			post(new TextDialogRunnable(this, title, content));
		}
	}

	private void dismissDialog() {
		if (this.dialog != null && this.dialog.isShowing()) {
			this.dialog.dismiss();
			this.dialog = null;
		}
	}

	public void createBindMobileDialog(String title) {
		post(new BindMobileDialogRunnable(this, title));
	}

	public void showDialog(CharSequence title, CharSequence msg) {
		post(new ShowDialogRunnable(this, title, msg));
	}

	public void showEmergyDialog(String msg) {
		post(new EmergencyDialogRunnable(this, msg));
	}

	private void showYybList(String[] yybArray, int index) {
		if (null != yybArray) {
			post(new YybListRunnable(this, yybArray, index));
		}
	}

	private void postAccountTypeList(String[] accountTypeArray, int index) {
		if (null != accountTypeArray) {
			post(new AccountTypeListRunnable(this, accountTypeArray, index));
		}
	}

	private void postYybData(AccountTypeList result, int index) {
		if (null != result) {
			post(new AccountTypeDataRunnable(this, result, index));
		}
	}

	/**
	 * Fills the form from the last saved account only when its branch name equals the branch now
	 * shown; otherwise it clears the account and fund password, checks save-password and unchecks
	 * auto-login. The token is always cleared.
	 */
	private void restoreSavedAccount() {
		String yybName = this.yybText != null ? this.yybText.getText().toString() : null;
		String accountTypeName = this.accountTypeText != null ? this.accountTypeText.getText().toString() : null;
		if ((yybName == null) || (accountTypeName == null)) {
			return;
		}

		YybInfo weituo = WeituoInfoManager.getInstance(getContext()).getLastAccount();
		if ((weituo == null) || (!isSameYybName(weituo.yybName))) {
			accountEdit.setText("");
			fundPasswordEdit.setText("");
			savePwdCheckBox.setChecked(true);
			autoLoginCheck.setChecked(false);
		} else {
			accountEdit.setText(weituo.account);
			savePwdCheckBox.setChecked(weituo.savePassword);
			fundPasswordEdit.setText(weituo.fundPassword);
			autoLoginCheck.setChecked(weituo.autoLogin);
		}
		dynamicTokenEdit.setText("");
	}

	/**
	 * The saved name must be non-null, since equals is called on it.
	 */
	private boolean isSameYybName(String yyb) {
		String shownName = yybText.getText().toString();
		if ((shownName == null) || (!yyb.equals(shownName))) {
			return false;
		}
		return true;
	}

	/**
	 * Registers this component on every call and uses the returned id as the request session id; a
	 * NetworkException gives -1.
	 */
	private int getSessionId() {
		int rst = -1;
		try {
			rst = ComponentRegistry.register(this);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return rst;
	}

	/**
	 * With the weituo check off it always requests after a delay; with it on, a missing mobile on
	 * a named account is queried first.
	 */
	@Override
	public void request() {
		UserInfo ui = AppManager.getUserInfo();

		if (loginViaWeituo) {
			requestCount++;
			if (!AppManager.tradeNeedsLogin()) {
				if (((ui.getMobile() == null) || (ui.getMobile().length() == 0)) && !ComponentUtils.isAnonymousAccount(ui.getAccountName())) {
					queryAccountInfo(ui.getAccountName());
				} else {
					requestWithDelay(true, ui.getMobile());
				}
			} else if (requestCount == 1) {
				AppManager.dispatch(new ActionRequest(1, 0, false));
			} else {
				requestWithDelay(true, ui.getMobile());
			}
		} else {
			requestWithDelay(true, ui.getMobile());
		}
	}

	private void postAccountInfoUpdate() {
		uiHandler.sendEmptyMessage(4);
	}

	/**
	 * Waits 2 seconds before sending; the re-auth variant is used once after function id 2021.
	 */
	private void requestWithDelay(final boolean isRegistered, final String phoneNumber) {
		if (waitingReAuth) {
			waitingReAuth = false;
			postDelayed(new ReAuthRequestRunnable(this, isRegistered, phoneNumber), 2000L);
		} else {
			postDelayed(new DelayedRequestRunnable(this, isRegistered, phoneNumber), 2000L);
		}
	}

	private void hideVerifyCode() {
		((LinearLayout) findViewById(R.id.ll_authenticode)).setVisibility(View.GONE);
		verifyCodeEnabled = false;
	}

	private void showVerifyCode() {
		((LinearLayout) findViewById(R.id.ll_authenticode)).setVisibility(View.VISIBLE);
		refreshVerifyCode();
		verifyCodeEnabled = true;
	}

	private void refreshVerifyCode() {
		verifyCodeText.setText(generateVerifyCode());
		verifyCodeEdit.setText("");
	}

	/**
	 * nextInt(9999) gives 0 to 9998, padded to four digits: e.g. 42 becomes "0042".
	 */
	private String generateVerifyCode() {
		Random random = new Random();
		int number = random.nextInt(9999);
		return String.format("%04d", number);
	}

	/**
	 * The body is CRLF-separated lines, e.g. "reqctrl=5\r\nmobile=m" plus a yyblist line when a
	 * non-empty list is given.
	 */
	private void sendVerifyRequest(boolean isRegistered, int frameworkId, int componentId, int reqType,
			String mobile, String yybList) {
		StringBuilder sb = new StringBuilder();
		sb.append("reqctrl=").append(reqType).append("\r\nmobile=").append(mobile);
		if (yybList != null && yybList.length() > 0) {
			sb.append("\r\nyyblist=").append(yybList);
		}
		if (isRegistered) {
			AppManager.sendRequest(frameworkId, componentId, getSessionId(), sb.toString());
		} else {
			AppManager.sendRequest(frameworkId, componentId, getSessionId(), sb.toString());
		}
	}

	private void queryAccountInfo(String account) {
		String request = buildQueryAccountRequest(account);
		AppManager.sendRequest(2016, 1002, getSessionId(), request);
	}

	/**
	 * Returning true swallows the touch so the field does not get focus. A missing account-type
	 * list triggers request() and lets the touch through, while a form that is not ready blocks
	 * it.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		boolean flag = false;

		if (event.getAction() == MotionEvent.ACTION_DOWN) {
			if (v == accountEdit || v == fundPasswordEdit || v == comPasswordEdit || v == dynamicTokenEdit
					|| v == yybSelectLayout || v == accountTypeSelectLayout || v == loginButton) {
				if (accountTypeNames == null) {
					request();
				} else if (!isReadyForInput()) {
					flag = true;
				}
			}
		}
		return flag;
	}

	/**
	 * Returning false after starting the login reports the action as not consumed; moving to the
	 * next field returns true.
	 */
	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean consumed = true;
		LinearLayout llJiaoyiPassword = (LinearLayout) findViewById(R.id.ll_jy);
		LinearLayout llDynamictoken = (LinearLayout) findViewById(R.id.ll_dynamictoken);

		if (v == accountEdit) {
			comPasswordEdit.requestFocus();
		} else if (v == comPasswordEdit) {
			if (llJiaoyiPassword.getVisibility() == View.VISIBLE) {
				fundPasswordEdit.requestFocus();
			} else if (llDynamictoken.getVisibility() == View.VISIBLE) {
				dynamicTokenEdit.requestFocus();
			} else {
				handleClick(loginButton);
				consumed = false;
			}
		} else if (v == fundPasswordEdit) {
			if (llDynamictoken.getVisibility() == View.VISIBLE) {
				dynamicTokenEdit.requestFocus();
			} else {
				handleClick(loginButton);
				consumed = false;
			}
		} else if (v == dynamicTokenEdit) {
			handleClick(loginButton);
			consumed = false;
		}

		return consumed;
	}

	public void doSpecialRequest() {
		UserInfo ui = AppManager.getUserInfo();
		if (ui != null && !ui.needsSignIn()) {
			String account = ui.getAccountName();
			String request = buildQueryAccountRequest(account);
			AppManager.sendRequest(2016, 1002, getSessionId(), request);
		}
	}

	/**
	 * Static and shared by all instances; when set, onLayout subtracts the bottom bar height
	 * before comparing heights.
	 */
	public static boolean setSoftInputAdjusted(boolean adjust) {
		sSoftInputAdjusted = adjust;

		return adjust;
	}

	private static boolean sSoftInputAdjusted = false;
	/**
	 * Static, so the last height seen by any instance is compared in the next onLayout of any
	 * instance.
	 */
	private static int sLastLayoutHeight = 0;

	/**
	 * In the foreground the keyboard starts hidden and the window resizes, which lets onLayout see
	 * the height change; in the background the window pans instead.
	 */
	private void applySoftInputMode(boolean adjustResize) {
		Activity activity = null;
		ComponentContainer manager = AppManager.getContainer();
		if (manager != null) {
			activity = manager.getActivity();
			if (activity != null) {
				if (adjustResize) {
					activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
				} else {
					activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
				}
			}
		}
	}

	// Detects the soft keyboard from changes of the layout height.
	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		// E.g. a base of 1800 px: a layout of 1000 px after 1800 px sends 0 and hides jumpAppView,
		// and returning to exactly 1800 px sends 1 and shows it again if it has children.
		if (baseLayoutHeight == 0) {
			baseLayoutHeight = bottom;
		}
		if (sLastLayoutHeight != 0) {
			if (sSoftInputAdjusted) {
				bottom -= AppManager.getContainer().getActivity().getResources()
						.getDimensionPixelSize(R.dimen.bottom_layout_height);
			}
			if (sLastLayoutHeight > bottom && keyboardShown) {
				keyboardShown = false;
				sKeyboardHandler.sendEmptyMessage(0);
				if (jumpAppView != null) {
					jumpAppView.setVisibility(View.INVISIBLE);
				}
			} else if (bottom == baseLayoutHeight && !keyboardShown) {
				keyboardShown = true;
				sKeyboardHandler.sendEmptyMessage(1);
				if (jumpAppView != null && jumpAppView.getChildCount() > 0) {
					jumpAppView.setVisibility(View.VISIBLE);
				}
			}
		}

		sLastLayoutHeight = bottom;

		// The adjusted bottom is passed on, so the bottom bar reduction also applies to the real
		// layout.
		super.onLayout(changed, left, top, right, bottom);
	}

	static Handler sKeyboardHandler = new KeyboardHandler();

	/**
	 * Type 1 is an account-type row; any other type is a branch row, whose index is also sent to
	 * the server as control 36609 value, e.g. "ctrlvalue_0=2" for the third branch. Either choice
	 * empties the login password.
	 */
	@Override
	public void onItemClick(AdapterView adapter, View v, int index, long id, int type) {
		this.spinnerPopup.dismiss();
		if (type == 1) {
			saveAccountTypeIndex(index);
			this.comPasswordEdit.setText("");
			postAccountTypeList(this.accountTypeNames, index);
		} else {
			this.comPasswordEdit.setText("");
			saveYybIndex(index);
			if (this.firstYybSelect) {
				if (yybNames.length > 0) {
					String request = "reqtype=262144\r\nctrlcount=1\r\nctrlid_0=36609\r\nctrlvalue_0="
							+ index + "\r\nreqctrl=4483";
					AppManager.sendRequest(2602, 1803, getSessionId(), request);
				}
			}
			firstYybSelect = true;
			showYybList(yybNames, index);
			restoreSavedAccount();
		}
	}

	/**
	 * Also called when the container goes to the background so the spinner data is released.
	 */
	@Override
	public void onDismiss() {
		if (spinnerView != null) {
			spinnerView.clearData();
			spinnerView = null;
		}
		accountTypeArrow.setImageResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.shangxia1));
	}

	/**
	 * A title with back button and "next" label is built only when the application instance
	 * reports restricted mode; otherwise null.
	 */
	@Override
	public TitleStruct getTitleStruct() {
		TitleStruct ts;
		if (HexinApplication.getInstance().isRestricted()) {
			ts = new TitleStruct();
			ts.setView(TitleStructUtil.createTitleButton(getContext(),
					getResources().getString(R.string.page_title_weituo), 1, new TitleButtonClickListener(this)));
			ts.setRightView(TitleStructUtil
					.createTitleView(getContext(), getResources().getString(R.string.button_next) + "委托交易"));
			return ts;
		} else {
			return null;
		}
	}

	@Override
	public boolean getBottomVisiable() {
		return true;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerForeground() {
		ThemeUtils.addThemeChangeListener(this);
	}

	@Override
	public void onComponentContainerBackground() {
		onDismiss();
	}

	@Override
	public void onComponentContainerRemove() {
		ThemeUtils.removeThemeChangeListener(this);
	}

	/**
	 * Account names starting with "mx_" are replaced by the mobile, or by the other name when no
	 * mobile exists, before being posted as message 2.
	 */
	private void loadCurrentAccount() {
		UserInfo ui = AppManager.getUserInfo();
		if (ui != null) {
			String accountName = ui.getAccountName();
			if (accountName.indexOf("mx_") == 0) {
				accountName = ui.getMobile();
				if (accountName == null || "".equals(accountName)) {
					accountName = ui.getOtherName();
				}
			}
			if (accountName != null && !"".equals(accountName)) {
				sendAccountMessage(accountName);
			}
		}
	}

	private void sendAccountMessage(String account) {
		Message msg = new Message();
		msg.what = 2;
		msg.obj = account;
		uiHandler.sendMessage(msg);
	}

	private void requestOpenMoniAccount() {
		if (moniMessage != null && !"".equals(moniMessage)) {
			String request = buildAddUserRequest(moniMessage);
			AppManager.sendRequest(2110, 1101, getSessionId(), request, false, true);
		} else {
			Logger.info("WeituoLogin", "requestOpenMoniAccount -> msg is error");
		}
	}

	/**
	 * Returns null without user info; the account is GB2312 URL-encoded but msg is appended as
	 * given.
	 */
	private String buildAddUserRequest(String msg) {
		String request = null;

		UserInfo ui = AppManager.getUserInfo();
		if (ui != null) {
			String account = ui.getAccountName();
			try {
				account = URLEncoder.encode(account.trim(), "GB2312");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			StringBuilder builder = new StringBuilder();
			builder.append("host=trade\r\nurl=verify?reqtype=add_user&usrname=");
			builder.append(account);
			builder.append("&pwd=");
			builder.append(msg);
			request = builder.toString();
		}

		return request;
	}

	/**
	 * Any running scheduler is shut down first so at most one VerifyPhoneNumTask is pending; it
	 * runs after one second.
	 */
	public void gotoVerifyPhoneNum() {
		if (scheduler != null) {
			try {
				scheduler.shutdownNow();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		scheduler = Executors.newSingleThreadScheduledExecutor();
		scheduler.schedule(new VerifyPhoneNumTask(this), verifyDelay, verifyDelayUnit);
	}

	@Override
	public void notifyThemeChanged() {
		savePwdCheckBox.initTheme();
		autoLoginCheck.initTheme();
	}

	/**
	 * The popup is created once, sized to the account field plus the dropdown button at that
	 * moment, and then toggled: a showing list saves the manager and closes, a hidden one
	 * refreshes the adapter and opens under the account field.
	 */
	public void showPopAccoutList() {
		if (null == accountPopup) {
			accountAdapter = new WeituoAccountListAdapter(this);
			accountList = new android.widget.ListView(sAppContext);
			accountList.setBackgroundResource(R.drawable.dropdown_list_bg);
			accountList.setCacheColorHint(getResources().getColor(R.color.list_selector_color));
			accountList.setFooterDividersEnabled(true);
			accountPopup = new PopupWindow(accountList, accountEdit.getWidth() + dropdownButton.getWidth(),
					LayoutParams.WRAP_CONTENT);

			accountList.setAdapter(accountAdapter);

			accountPopup.setFocusable(true);
			accountPopup.setBackgroundDrawable(new BitmapDrawable());
			accountPopup.setOnDismissListener(new AccountPopupDismissListener(this));
		}

		if (accountPopup.isShowing()) {
			weituoInfoManager.save();
			accountPopup.dismiss();
		} else {
			if (!accountPopup.isShowing()) {
				accountAdapter.notifyDataSetChanged();
				accountPopup.showAsDropDown(accountEdit);
			}
		}
	}

	/**
	 * Saves the manager before closing so edits made in the list are kept.
	 */
	public void removePopAccoutList() {
		if ((null != accountPopup) && accountPopup.isShowing()) {
			weituoInfoManager.save();
			accountPopup.dismiss();
		}
	}

}

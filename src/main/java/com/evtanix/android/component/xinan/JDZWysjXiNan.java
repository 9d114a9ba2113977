/*
 * A LinearLayout page that shows the current account's details and four service tiers, and lets
 * the user pick a tier and confirm joining it. After inflation it binds its child views, routes
 * their clicks to itself, shows today's date, renders the cached account from UserManager, and
 * starts a background user-info task whose UserInfoCallback holds this view. refresh re-renders
 * the details, greys out tiers the account already holds, and shows per-mille fee labels or a free
 * notice. Clicks update selectedLevel and selectedRate, which the static accessors expose. The
 * confirm button checks the typed account and the agreement box before starting the task with a
 * JoinCallback.
 */
package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.ToastMaker;
import unnamed.AppManager;
import unnamed.RequestDispatcher;
import unnamed.AccountInfo;
import unnamed.ComponentContainerListener;
import unnamed.ComponentLifecycle;
import unnamed.JoinCallback;
import unnamed.UserInfoCallback;
import unnamed.LevelHandler;
import unnamed.NegativeClickListener;
import unnamed.TierBuyClickListener;
import unnamed.RefreshRunnable;
import unnamed.TitleStruct;
import unnamed.UserManager;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.ServiceLevel;
import unnamed.TimerUtils;
import unnamed.UserInfo;

public class JDZWysjXiNan extends LinearLayout implements View.OnClickListener,
		AdapterView.OnItemClickListener, ComponentLifecycle, ComponentContainerListener {

	/**
	 * Static, so every instance shares it; loadUserInfo sets it just before sending message 0 to
	 * the handler when no cached user exists.
	 */
	public static String statusMessage = "";

	private TextView nameText, accountText, mobileText, statusText, addressText;

	private TextView branchText;

	private ImageButton jinjiuButton, jindingButton, jinzuanButton,
			jinzunButton;

	private TextView jinjiuFeeView, jindingFeeView, jinzuanFeeView,
			jinzunFeeView;

	private TextView titleView;

	private ImageView levelBadge;

	private TextView badgeView;

	private Button confirmButton, upgradeButton;

	private EditText accountInput, codeInput;

	private TextView dateView;

	private CheckBox agreeCheckBox;

	private AccountInfo userInfo;

	/**
	 * Starts at 0, and the confirm branch rejects any value outside jinjiu.code..jinzun.code. A
	 * tier click whose balance check fails leaves the previous value in place.
	 */
	private int selectedLevel = 0;
	/**
	 * A fraction, not per mille; recomputed at the end of every click that completes the switch.
	 */
	private double selectedRate;

	/**
	 * Stays 0 until showFeeRates runs, so clicks before the first refresh compare against 0.
	 */
	private double accountRate;

	private UserInfo loginInfo;

	/**
	 * The handler is built with this view.
	 */
	private Handler handler = new LevelHandler(this);

	/**
	 * These static accessors take the view as an argument, so other classes can read or write its
	 * private state.
	 */
	public static AccountInfo getUserInfo(JDZWysjXiNan view) {
		return view.userInfo;
	}

	public static void setUserInfo(JDZWysjXiNan view, AccountInfo info) {
		view.userInfo = info;
	}

	public static String formatDate(JDZWysjXiNan view, String formatStr) {
		return view.formatDate(formatStr);
	}

	public static int getSelectedLevel(JDZWysjXiNan view) {
		return view.selectedLevel;
	}

	public static double getSelectedRate(JDZWysjXiNan view) {
		return view.selectedRate;
	}

	public static Handler getMessageHandler(JDZWysjXiNan view) {
		return view.handler;
	}

	public JDZWysjXiNan(Context context) {
		super(context);
	}

	public JDZWysjXiNan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void onFinishInflate() {
		super.onFinishInflate();

		bindViews();
	}

	private void bindViews() {
		nameText = (TextView) findViewById(R.id.name);
		accountText = (TextView) findViewById(R.id.account);
		mobileText = (TextView) findViewById(R.id.mobile);
		statusText = (TextView) findViewById(R.id.status);
		addressText = (TextView) findViewById(R.id.address);
		branchText = (TextView) findViewById(R.id.branch);

		jinjiuButton = (ImageButton) findViewById(R.id.level_btn1);
		jindingButton = (ImageButton) findViewById(R.id.level_btn2);
		jinzuanButton = (ImageButton) findViewById(R.id.level_btn3);
		jinzunButton = (ImageButton) findViewById(R.id.level_btn4);
		jindingFeeView = (TextView) findViewById(R.id.jinding_fee);
		jinjiuFeeView = (TextView) findViewById(R.id.jinjiu_fee);
		jinzuanFeeView = (TextView) findViewById(R.id.jinzuan_fee);
		jinzunFeeView = (TextView) findViewById(R.id.jinzun_fee);

		confirmButton = (Button) findViewById(R.id.xinan_confirmbtn);
		upgradeButton = (Button) findViewById(R.id.upgrade_btn);
		accountInput = (EditText) findViewById(R.id.xinan_account_input);
		codeInput = (EditText) findViewById(R.id.xinan_code_input);
		dateView = (TextView) findViewById(R.id.issue_date);
		agreeCheckBox = (CheckBox) findViewById(R.id.xinan_idcard_agree);

		titleView = (TextView) findViewById(R.id.page_title);
		levelBadge = (ImageView) findViewById(R.id.level_badge);
		// Only the text badge is visible on this page; the image badge stays hidden.
		levelBadge.setVisibility(View.GONE);
		badgeView = (TextView)findViewById(R.id.badge_text);
		badgeView.setVisibility(View.VISIBLE);

		confirmButton.setText("确认升级");
		confirmButton.setOnClickListener(this);

		jinjiuButton.setOnClickListener(this);
		jindingButton.setOnClickListener(this);
		jinzuanButton.setOnClickListener(this);
		jinzunButton.setOnClickListener(this);
		upgradeButton.setOnClickListener(this);

		// loginInfo is fetched once here. onForeground dereferences it, so it relies on
		// onFinishInflate having run first.
		if (loginInfo == null) {
			loginInfo = AppManager.getRuntime().getUserInfo();
		}
		// Uses the current device time and default locale, so the date is fixed when the page is
		// inflated.
		dateView.setText(formatDate("yyyy年MM月dd日"));
		loadUserInfo();
	}

	/**
	 * Renders any cached account at once, and otherwise posts the failure text through the
	 * handler. In both cases it then queues a background user-info task, so the cached view may be
	 * replaced later.
	 */
	private void loadUserInfo() {
		userInfo = UserManager.getInstance().getCurrentUser();
		if (userInfo != null) {
			showUserInfo();
		} else {
			statusMessage = "获取用户信息失败";
			handler.sendEmptyMessage(0);
		}

		UserInfoCallback callback = new UserInfoCallback(this);
		TimerUtils.getExecutor().execute(UserManager.getInstance().createUserInfoTask(callback));
	}

	private void showUserInfo() {
		nameText.setText(userInfo.getName());
		accountText.setText(userInfo.getAccount());
		mobileText.setText(userInfo.getMobile());
		branchText.setText(userInfo.getBranch());
		statusText.setText(userInfo.getStatus());
		addressText.setText(userInfo.getAddress());
	}

	/**
	 * 刷新界面
	 */
	public void refresh() {
		showUserInfo();
		if (userInfo.getLevel() != null) {
			applyLevelLocks();
		}

		if (userInfo.getBalance() != null && userInfo.getFeeRate() != null) {
			showFeeRates();
		}
	}

	/**
	 * 已达到的级别置灰并禁用
	 */
	private void applyLevelLocks() {
		
		// The level string must parse as an integer. Each threshold is tested on its own, so a
		// level disables every tier whose code is at or below it.
		int level= Integer.parseInt(userInfo.getLevel());
		if(level >= ServiceLevel.jinjiu.code)
		{
			jinjiuFeeView.setBackgroundColor(getResources().getColor(R.color.deep_gray));

			jinjiuButton.setEnabled(false);
		}
		if(level >= ServiceLevel.jinding.code)
		{
			jindingFeeView.setBackgroundColor(getResources().getColor(R.color.deep_gray));

			jindingButton.setEnabled(false);
			}
		if(level >= ServiceLevel.jinzuan.code)
		{
			jinzuanFeeView.setBackgroundColor(getResources().getColor(R.color.deep_gray));

			jinzuanButton.setEnabled(false);}
		if(level >= ServiceLevel.jinzun.code)
		{
			jinzunFeeView.setBackgroundColor(getResources().getColor(R.color.deep_gray));

			jinzunButton.setEnabled(false);}
	}

	/**
	 * Labels show each tier's rate in per mille, but the account rate is a fraction. Each
	 * comparison therefore divides by 1000: a tier rate of 3 becomes 0.003, and an account rate of
	 * 0.003 already marks that tier free.
	 */
	private void showFeeRates() {

		jinjiuFeeView.setText("佣金费率: " + ServiceLevel.jinjiu.feeRate + "‰");
		jindingFeeView.setText("佣金费率: " + ServiceLevel.jinding.feeRate + "‰");
		jinzuanFeeView.setText("佣金费率: " + ServiceLevel.jinzuan.feeRate + "‰");
		jinzunFeeView.setText("佣金费率: " + ServiceLevel.jinzun.feeRate + "‰");
		accountRate = 0;
		try {
			// A missing or malformed rate leaves accountRate at 0, so no tier with a positive rate
			// is marked free.
			accountRate = Double.parseDouble(userInfo.getFeeRate());
		} catch (Exception e) {
		}

		double balance = 0;
		try {
			
			balance= Double.parseDouble(userInfo.getBalance());
		} catch (Exception e) {
		}
		// The test is inclusive, while onClick uses a strict greater-than against the same
		// threshold.
		if(accountRate >= ServiceLevel.jinjiu.feeRate/1000.0)
		{
			jinjiuFeeView.setText("您可免费享受此套餐");
		}
		if(accountRate >= ServiceLevel.jinding.feeRate/1000.0)
		{
			jindingFeeView.setText("您可免费享受此套餐");
		}
		if(accountRate >= ServiceLevel.jinzuan.feeRate/1000.0)
		{
			jinzuanFeeView.setText("您可免费享受此套餐");
		}
		if(accountRate >= ServiceLevel.jinzun.feeRate/1000.0)
		{
			jinzunFeeView.setText("您可免费享受此套餐");
		}

	}

	public int OnNotifyProcess(String content) {
		return 0;
	}

	public void onPageFinishInflate() {
	}

	public void onBackground() {
	}

	/**
	 * When the runtime user is not logged in, this dispatches request 5027 with its need-login
	 * flag cleared.
	 */
	public void onForeground() {
		if (!loginInfo.isLoggedIn()) {
			RequestMessage requestMessage = new RequestMessage(0, 5027);
			requestMessage.setNeedLogin(false);
			RequestDispatcher.dispatch(requestMessage);
		}
	}

	public void onRemove() {

	}

	public void onActivity() {
	}

	public void lock() {
	}

	public void unlock() {
	}

	/**
	 * Returns no custom title and keeps the bottom bar visible.
	 */
	public TitleStruct getTitleStruct() {
		return null;
	}

	public boolean getBottomVisiable() {
		return true;
	}

	public boolean onMenuItemSelected(MenuItem menuItem) {
		return false;
	}

	public void onComponentContainerForeground() {
	}

	public void onComponentContainerBackground() {
	}

	public void onComponentContainerRemove() {
	}

	public void parseRuntimeParam(RuntimeParam param) {
	}

	/**
	 * The first tier is selectable without a balance check; the other three need checkBalance to
	 * pass.
	 */
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.level_btn1:

			selectedLevel = ServiceLevel.jinjiu.code;
			break;
		case R.id.level_btn2:
			if (checkBalance()) {

				selectedLevel = ServiceLevel.jinding.code;
			}
			break;
		case R.id.level_btn3:
			if (checkBalance()) {

				selectedLevel = ServiceLevel.jinzuan.code;
			}
			break;
		case R.id.level_btn4:
			if (checkBalance()) {

				selectedLevel = ServiceLevel.jinzun.code;
			}
			break;

		case R.id.xinan_confirmbtn:

			// Joining needs a tier chosen in an earlier click.
			if (selectedLevel >= ServiceLevel.jinjiu.code && selectedLevel <= ServiceLevel.jinzun.code) {
				// 加入套餐
				if (accountInput != null) {
					// The typed text must equal the account holder's name exactly, including case
					// and spacing.
					String account = accountInput.getText().toString();
					if (TextUtils.isEmpty(account)) {
						ToastMaker
								.makeText(getContext(),
										getResources().getString(R.string.xinan_input),
										4000, 4).show();
						return;
					}

					if (userInfo == null || !userInfo.getName().equals(account)) {
						ToastMaker
								.makeText(getContext(), getResources()
										.getString(R.string.xinan_error),
										4000, 4).show();
						return;
					}
				}

				// The agreement box must be ticked. If the view has no checkbox, this step is
				// skipped.
				if (agreeCheckBox != null && !agreeCheckBox.isChecked()) {
					ToastMaker
							.makeText(getContext(),
									getResources().getString(R.string.xinan_agree),
									4000, 4).show();
					return;
				}

				// Joining reuses the same user-info task factory as loading, but with a
				// JoinCallback that holds this view.
				JoinCallback callback = new JoinCallback(this);
				TimerUtils.getExecutor().execute(UserManager.getInstance()
						.createUserInfoTask(callback));
			} else {
				ToastMaker
						.makeText(getContext(), "请选择要加入的级别！", 4000, 4)
						.show();
				return;
			}

			break;

		case R.id.upgrade_btn:
			RequestMessage requestMessage = new RequestMessage(0, 5025);
			RequestDispatcher.dispatch(requestMessage);
			break;
		default:
			break;
		}

		// Runs with the current selection even when the tier click did not change it, so the
		// highlight always matches selectedLevel.
		updateLevelBackgrounds(selectedLevel);

		// This runs after every click that reaches the end of the switch, including the upgrade
		// button and a failed balance check. The early returns in the confirm branch skip both
		// this and the highlight update. A level's feeRate is per mille and accountRate is a
		// fraction: with a level rate of 3 the bar is 0.003, so an accountRate of 0.005 is kept.
		if (accountRate > ServiceLevel.feeRateOf(selectedLevel) / 1000.0) {

			selectedRate = accountRate;
		} else {
			selectedRate = ServiceLevel.jinjiu.feeRate / 1000.0;
		}

	}

	/**
	 * 高亮选中的级别
	 */
	private void updateLevelBackgrounds(int selectedLevel) {
		jinjiuButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.xinan_level_discover));
		jindingButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.xinan_level_discover));
		jinzuanButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.xinan_level_discover));
		jinzunButton.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.xinan_level_discover));

		if (ServiceLevel.jinjiu.code == selectedLevel)
			jinjiuButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.xinan_level_selected));
		if (ServiceLevel.jinding.code == selectedLevel)
			jindingButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.xinan_level_selected));
		if (ServiceLevel.jinzuan.code == selectedLevel)
			jinzuanButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.xinan_level_selected));
		if (ServiceLevel.jinzun.code == selectedLevel)
			jinzunButton.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.xinan_level_selected));
	}

	/**
	 * 检查账户余额是否达到套餐标准
	 */
	private boolean checkBalance() {
		boolean flag = false;
		// The balance string must parse as a double, and a balance equal to MIN_BALANCE passes; no
		// user or balance counts as too little. On failure the dialog has no buy button and
		// selectedLevel keeps its previous value.
		if (userInfo == null || userInfo.getBalance() == null || Double.parseDouble(userInfo.getBalance()) < UserManager.MIN_BALANCE) {
			showMsgDialog(
					"尊敬的客户，由于您的账户情况未达到参与本套餐的标准，建议您联系所在营业部(电话:"
							+ (userInfo == null ? "" : userInfo.getPhone()) + ")", false);
		} else
			flag = true;

		return flag;
	}

	/**
	 * This overload always offers both the buy and cancel buttons, and each listener is built with
	 * this view.
	 */
	public void showMsgDialog(String message) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(getResources().getString(R.string.system_title))
				.setMessage(message)
				.setPositiveButton(getResources().getString(R.string.alert_buy),
						new TierBuyClickListener(this)).setNegativeButton(
						getResources().getString(R.string.button_cancel),
						new NegativeClickListener(this));

		builder.create().show();
	}

	/**
	 * With showBuy false, only the cancel button appears.
	 */
	public void showMsgDialog(String message, boolean showBuy) {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(getResources().getString(R.string.system_title))
				.setMessage(message);

		if (showBuy)
			builder.setPositiveButton(
					getResources().getString(R.string.alert_buy),
					new TierBuyClickListener(this));

		builder.setNegativeButton(
				getResources().getString(R.string.button_cancel),
				new NegativeClickListener(this)).create();

		builder.show();
	}

	/**
	 * View.post queues the runnable on this view's UI thread, so it can be called from a worker
	 * thread.
	 */
	public void scheduleRefresh() {
		post(new RefreshRunnable(this));
	}

	public void onItemClick(AdapterView parent, View view, int position, long id) {
	}

	/**
	 * A new SimpleDateFormat is built on every call, using the default locale and time zone.
	 */
	private String formatDate(String formatStr) {
		java.util.Date date = new java.util.Date();
		java.text.DateFormat format = new java.text.SimpleDateFormat(formatStr);
		return format.format(date);
	}
}

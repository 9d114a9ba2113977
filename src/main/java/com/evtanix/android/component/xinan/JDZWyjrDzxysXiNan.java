/*
 * Runs a form for joining one of four commission tiers. After inflation, initViews binds the
 * views, shows today's date and loads the customer's details from SessionManager, then starts a
 * background fetch. refreshRates labels each tier with its rate, or with a free-use note when the
 * account's parsed rate reaches that tier. Clicks on tier buttons set selectedTier, with tiers two
 * to four gated by a minimum balance, and then re-highlight the buttons and recompute
 * selectedRate. The confirm button validates the tier, the name and the agreement checkbox, then
 * runs a SubmitTask on the shared executor.
 */
package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

import unnamed.StatusHandler;
import unnamed.CancelListener;
import unnamed.ConfirmListener;
import unnamed.PostRefreshTask;
import unnamed.DialogConfirmListener;
import unnamed.DialogCancelListener;
import unnamed.UserInfoTask;
import unnamed.SubmitTask;
import unnamed.ComponentLifecycle;
import unnamed.ComponentContainerListener;
import unnamed.TitleStruct;
import unnamed.ToastMaker;
import unnamed.SessionManager;
import unnamed.AccountInfo;
import unnamed.FeeTier;
import unnamed.AppManager;
import unnamed.UserInfo;
import unnamed.PageMessage;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.MessageDispatcher;
import unnamed.TimerUtils;

public class JDZWyjrDzxysXiNan extends LinearLayout implements View.OnClickListener, ComponentLifecycle, ComponentContainerListener {

	public static String emptyString = "";
	private TextView nameView;
	private TextView idView;
	private TextView phoneView;
	private TextView openDateView;
	private TextView cardView;
	private TextView branchView;
	private ImageButton tier1Button;
	private ImageButton tier2Button;
	private ImageButton tier3Button;
	private ImageButton tier4Button;
	private TextView tier2Text;
	private TextView tier1Text;
	private TextView tier3Text;
	private TextView tier4Text;
	private EditText nameInput;
	private CheckBox agreeCheck;
	private TextView dateView;
	private Button confirmButton;
	private Button detailButton;
	private AccountInfo userInfo;
	/**
	 * Starts at 0 and changes only when a tier button is clicked and, for tiers two to four, the
	 * balance check passes.
	 */
	private int selectedTier;
	private UserInfo loginInfo;
	private Handler handler;
	/**
	 * Set only inside refreshRates; it remains 0 until that method has run with both the balance
	 * and the asset present.
	 */
	private double accountRate;
	/**
	 * Recomputed at the end of every onClick call.
	 */
	private double selectedRate;

	/**
	 * These static accessors let other classes reach this page's private refreshRates method, its
	 * selectedTier and its handler.
	 */
	public static void refreshRates(JDZWyjrDzxysXiNan page) {
		page.refreshRates();
	}

	public static int getSelectedTier(JDZWyjrDzxysXiNan page) {
		return page.selectedTier;
	}

	public static Handler getHandler(JDZWyjrDzxysXiNan page) {
		return page.handler;
	}

	public JDZWyjrDzxysXiNan(Context context) {
		super(context);
		selectedTier = 0;
		handler = new StatusHandler(this);
	}

	public JDZWyjrDzxysXiNan(Context context, AttributeSet attrs) {
		super(context, attrs);
		selectedTier = 0;
		handler = new StatusHandler(this);
	}

	@SuppressWarnings("unchecked")
	public void onFinishInflate() {
		super.onFinishInflate();
		initViews();
	}

	/**
	 * 初始化视图控件
	 */
	private void initViews() {
		confirmButton = (Button) findViewById(R.id.ystj_communication_id);
		nameView = (TextView) findViewById(R.id.ystj_communication_title);
		idView = (TextView) findViewById(R.id.ystj_communication_tag);
		phoneView = (TextView) findViewById(R.id.tab_comeagain_tag);
		openDateView = (TextView) findViewById(R.id.tab_comeagain_title);
		cardView = (TextView) findViewById(R.id.tab_comeagain_preStopPrice);
		branchView = (TextView) findViewById(R.id.tab_comeagain_nextTime);
		tier1Button = (ImageButton) findViewById(R.id.ystj_jr_m4s_zj);
		tier2Button = (ImageButton) findViewById(R.id.ystj_jr_m6s_zj);
		tier3Button = (ImageButton) findViewById(R.id.ystj_jr_m8s_zj);
		tier4Button = (ImageButton) findViewById(R.id.ystj_jr_m10s_zj);
		tier2Text = (TextView) findViewById(R.id.ystj_jr_m6s_tv);
		tier1Text = (TextView) findViewById(R.id.ystj_jr_m4s_tv);
		tier3Text = (TextView) findViewById(R.id.ystj_jr_m8s_tv);
		tier4Text = (TextView) findViewById(R.id.ystj_jr_m10s_tv);
		nameInput = (EditText) findViewById(R.id.tab_comeagain_searchBtn);
		agreeCheck = (CheckBox) findViewById(R.id.isEdit_suer_checkbox_id);
		dateView = (TextView) findViewById(R.id.isEdit_suer_text_id);
		detailButton = (Button) findViewById(R.id.ystj_check_id);
		tier1Button.setOnClickListener(this);
		tier2Button.setOnClickListener(this);
		tier3Button.setOnClickListener(this);
		tier4Button.setOnClickListener(this);
		confirmButton.setOnClickListener(this);
		detailButton.setOnClickListener(this);
		// Today's date, formatted with the year, month and day markers.
		dateView.setText(formatDate("yyyy年MM月dd日"));

		if (loginInfo == null) {
			loginInfo = AppManager.getRuntime().getUserInfo();
		}

		// Runs after every view has been looked up, because loadUserInfo writes into them straight
		// away.
		loadUserInfo();

	}

	private void loadUserInfo() {
		userInfo = SessionManager.getInstance().getUserInfo();
		if (userInfo != null) {
			nameView.setText(userInfo.getName());
			idView.setText(userInfo.getIdNumber());
			phoneView.setText(userInfo.getPhone());
			branchView.setText(userInfo.getBranch());
			openDateView.setText(userInfo.getOpenDate());
			cardView.setText(userInfo.getCardNo());

			// The fetch runs on TimerUtils' executor with a UserInfoTask for this page, so it does
			// not block the UI thread.
			TimerUtils.getExecutor().execute(SessionManager.getInstance().fetchUserInfo(new UserInfoTask(this)));

		} else {
			// When no user info is available, the dialog offers only the cancel button.
			showMsgDialog("获取用户信息失败", false);
		}
	}

	private void refreshRates() {

		// Each label first shows the tier's rate in per-mille; the checks below can then overwrite
		// it.
		tier1Text.setText("佣金费率: " + FeeTier.jinjiu.rate + "‰");
		tier2Text.setText("佣金费率: " + FeeTier.jinding.rate + "‰");
		tier3Text.setText("佣金费率: " + FeeTier.jinzuan.rate + "‰");
		tier4Text.setText("佣金费率: " + FeeTier.jinzun.rate + "‰");

		// Both strings must be present, even though only the account's rate decides the labels below.
		if (userInfo.getBalance() != null && userInfo.getAsset() != null) {
			// Reset before parsing so that a failed parse gives 0 rather than an earlier value.
			accountRate = 0d;

			try {
				// The account's commission rate, a fraction; a missing or unparseable value leaves 0.
				accountRate = Double.parseDouble(userInfo.getFeeRate());
			} catch (Exception e) {

			}

			// Each tier label is replaced when the account's rate reaches the tier's rate/1000. For
			// example, a rate of 3 gives a threshold of 0.003. Several labels can change at once.
			if (accountRate >= FeeTier.jinjiu.rate / 1000d) {
				tier1Text.setText("您可免费享受此套餐");

			}

			if (accountRate >= FeeTier.jinding.rate / 1000d) {
				tier2Text.setText("您可免费享受此套餐");

			}

			if (accountRate >= FeeTier.jinzuan.rate / 1000d) {
				tier3Text.setText("您可免费享受此套餐");

			}

			if (accountRate >= FeeTier.jinzun.rate / 1000d) {
				tier4Text.setText("您可免费享受此套餐");

			}
		}

	}

	private String formatDate(String format) {
		// A new SimpleDateFormat is created on each call and uses the default locale and time
		// zone.
		SimpleDateFormat formatter = new SimpleDateFormat(format);
		return formatter.format(new Date());
	}

	public int OnNotifyProcess(String info) {
		return 0;
	}

	@Override
	public void onBackground() {

	}

	@Override
	public void onForeground() {
		// loginInfo must already be set by initViews; when the user is not logged in, request 5027
		// is sent with needLogin set to false.
		if (!loginInfo.isLoggedIn()) {
			RequestMessage message = new RequestMessage(0, 5027);
			message.setNeedLogin(false);
			MessageDispatcher.dispatch(message);
		}
	}

	@Override
	public void onRemove() {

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

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
	}

	public boolean onKeyDown(int keyCode, KeyEvent event) {

		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.ystj_jr_m4s_zj:
			// The jinjiu tier is selectable without any balance check.
			selectedTier = FeeTier.jinjiu.code;
			break;
		case R.id.ystj_jr_m6s_zj:
			// When the balance is too low, selectedTier keeps its previous value and a dialog is
			// shown.
			if (isBalanceEnough()) {
				selectedTier = FeeTier.jinding.code;
			}
			break;
		case R.id.ystj_jr_m8s_zj:
			if (isBalanceEnough()) {
				selectedTier = FeeTier.jinzuan.code;
			}
			break;
		case R.id.ystj_jr_m10s_zj:
			if (isBalanceEnough()) {
				selectedTier = FeeTier.jinzun.code;
			}
			break;
		case R.id.ystj_check_id:
			RequestMessage message = new RequestMessage(0, 5025);
			MessageDispatcher.dispatch(message);

			break;
		case R.id.ystj_communication_id:
			if (validateInput()) {
				// Submission goes through the same fetchUserInfo call as loadUserInfo, but with a
				// SubmitTask.
				TimerUtils.getExecutor().execute(SessionManager.getInstance().fetchUserInfo(new SubmitTask(this)));

			}
			break;
		case R.id.hs_setting_back_id:
			MessageDispatcher.dispatch(new PageMessage(1));
			break;
		default:
			break;
		}

		// Runs after every click, including the detail and confirm buttons, so the highlight
		// always matches selectedTier.
		highlightTier(selectedTier);
		// If the account's rate exceeds the chosen tier's rate/1000, selectedRate keeps it;
		// otherwise it takes the jinjiu rate as a fraction. accountRate is still 0 until
		// refreshRates has parsed it.
		if (accountRate > FeeTier.getTierRate(selectedTier) / 1000d) {
			selectedRate = accountRate;
		} else {
			selectedRate = FeeTier.jinjiu.rate / 1000d;
		}

	}

	private void highlightTier(int selectedTier) {
		// All four buttons are reset first; if selectedTier matches no tier code, none stays
		// highlighted.
		tier1Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.navi_page_icon));
		tier2Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.navi_page_icon));
		tier3Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.navi_page_icon));
		tier4Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.navi_page_icon));
		if (FeeTier.jinjiu.code == selectedTier) {

			tier1Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.ykp_page_icon));
		}

		if (FeeTier.jinding.code == selectedTier) {

			tier2Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.ykp_page_icon));
		}

		if (FeeTier.jinzuan.code == selectedTier) {

			tier3Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.ykp_page_icon));
		}

		if (FeeTier.jinzun.code == selectedTier) {

			tier4Button.setBackgroundDrawable(getResources().getDrawable(R.drawable.ykp_page_icon));
		}
	}

	private boolean isBalanceEnough() {
		double balanceValue = 0d;
		try {
			// A null userInfo throws here, and the catch block turns that, or an unparseable
			// balance, into 0, which then fails the comparison against minBalance.
			balanceValue = Double.parseDouble(userInfo.getBalance());
		} catch (Exception e) {

		}

		if (balanceValue < SessionManager.minBalance) {

			// The branch phone is left empty when userInfo is null, so the dialog can still be
			// built.
			showMsgDialog("尊敬的客户，由于您的账户情况未达到参与本套餐的标准，建议您联系所在营业部(电话:" + (userInfo == null ? "" : userInfo.getBranchPhone()) + ")",
					false);
			return false;
		} else {
			return true;
		}
	}

	private boolean validateInput() {
		boolean flag = false;
		// Any selectedTier outside the inclusive range from the jinjiu code to the jinzun code
		// fails with a toast.
		if (selectedTier < FeeTier.jinjiu.code || selectedTier > FeeTier.jinzun.code) {
			showMsgToast("请选择要加入的级别！");
			return flag;			
		}
		if (nameInput != null) {
			// The trimmed input must equal the stored name exactly, and the stored name itself is
			// not trimmed; a null userInfo also fails.
			String name = nameInput.getText().toString().trim();
			if (TextUtils.isEmpty(name)) {
				showMsgToast(getResources().getString(R.string.empty_name_txt));
				return flag;
			} else if (userInfo == null || !userInfo.getName().equals(name)) {
				showMsgToast(getResources().getString(R.string.error_name_txt));
				return flag;
			}
		}
		// A missing checkbox counts as agreed; an unchecked one shows a toast and leaves flag
		// false.
		if (agreeCheck != null && !agreeCheck.isChecked()) {
			showMsgToast(getResources().getString(R.string.empty_protocol_txt));
		} else {
			flag = true;
		}
		return flag;

	}

	public void showMsgToast(String msg) {
		ToastMaker.makeText(getContext(), msg, 4000, 4).show();
	}

	public void showMsgDialog(final String msg) {
		new AlertDialog.Builder(getContext()).setTitle(getResources().getString(R.string.hexin_warning)).setMessage(msg)
				.setPositiveButton(getResources().getString(R.string.str_info_ok), new ConfirmListener(this))
				.setNegativeButton(getResources().getString(R.string.btn_cancel), new CancelListener(this)).create().show();
	}

	public void postRefresh() {
		post(new PostRefreshTask(this));
	}

	public void showMsgDialog(final String msg, boolean showOkBtn) {

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		if (showOkBtn) {
			// The confirm button is added only when showOkBtn is true; the cancel button is always
			// added.
			builder.setPositiveButton(getResources().getString(R.string.str_info_ok), new DialogConfirmListener(this));
		}
		builder.setTitle(getResources().getString(R.string.hexin_warning)).setMessage(msg)
				.setNegativeButton(getResources().getString(R.string.btn_cancel), new DialogCancelListener(this)).create().show();
	}

	@Override
	public void onPageFinishInflate() {

	}

	@Override
	public TitleStruct getTitleStruct() {
		return null;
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
		
	}

	@Override
	public void onComponentContainerBackground() {
		
	}

	@Override
	public void onComponentContainerRemove() {
		
	}

}

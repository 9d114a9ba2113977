/*
 * Screen view where a user who passes canAddCondition sets price and percent-change warning
 * conditions for one stock and submits them for push or SMS delivery. After inflation it builds
 * one input row per ConditionItem from ConditionManager. parseRuntimeParam selects the stock,
 * request sends its code, and receive parses quote data into currentPrice and changePercent, which
 * then set each row's bounds in the focus listeners and in appendCondition. A click on the push or
 * SMS layout validates the enabled rows in buildQueryString and posts the result with
 * StockPostTask. Rows in conditionContainer are matched to conditionList by index, and stockInfo
 * is cleared after the code is sent or a notice text arrives.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.ActionRequest;
import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.ComponentContainerListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ComponentUtils;
import unnamed.ConditionItem;
import unnamed.ConditionManager;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.FundDataMessage;
import unnamed.InputTextWatcher;
import unnamed.Logger;
import unnamed.LoginDialogCancelListener;
import unnamed.LoginDialogOkListener;
import unnamed.NetworkException;
import unnamed.PriceRangeFocusListener;
import unnamed.RefreshTask;
import unnamed.RuntimeParam;
import unnamed.SmsDialogConfirmListener;
import unnamed.SmsDialogDismissListener;
import unnamed.SmsWarningCancelListener;
import unnamed.StockInfo;
import unnamed.StockPostTask;
import unnamed.TableUpdateTask;
import unnamed.TextUpdateTask;
import unnamed.ThemeUtils;
import unnamed.TimerUtils;
import unnamed.TitleStruct;
import unnamed.ToastMaker;
import unnamed.UrlUtils;
import unnamed.UserInfo;

/**
 * Acts as its own click listener for the two warning layouts and implements the lifecycle,
 * container and request callbacks, several of which are empty here.
 */
public class PrewraningAddCondition extends RelativeLayout implements View.OnClickListener,ComponentLifecycle,ComponentContainerListener,ComponentRequestable {

	private RelativeLayout smsWarningLayout;
	private ImageView smsWarningIcon;
	private RelativeLayout pushWarningLayout;
	private ImageView pushWarningIcon;

	/**
	 * Quote fields read in receive, in this order: entry 0 is parsed as the current price and
	 * entry 2 as the percent change, while the entry whose id is 4 is read from extended data
	 * instead.
	 */
	private static final int[] stockFieldIds = {10,34318,34315,55,4};
	/**
	 * Two-decimal format for the range bounds in error messages, e.g. 10.1 becomes "10.10" and 3
	 * becomes "3.00".
	 */
	private static final DecimalFormat percentFormat = new DecimalFormat("#0.00");

	private StockInfo stockInfo;
	private TextView firstValueView, secondValueView, thirdValueView, titleView;
	private LinearLayout conditionContainer;
	/**
	 * Row i of conditionContainer belongs to element i of this list, which updateFocusListeners
	 * and buildQueryString rely on.
	 */
	private ArrayList conditionList;
	/**
	 * Both start at 0 until receive parses a quote, so before then a type a value only has to
	 * exceed 0.
	 */
	private double currentPrice = 0;
	private double changePercent = 0;

	/**
	 * Shared listener set on every input in populateConditions; updateFocusListeners then replaces
	 * it per row with one holding that row's bounds.
	 */
	private PriceRangeFocusListener focusListener;

	/**
	 * Counts request calls made while AppManager.needsLogin is true and is never reset; only the
	 * first of those calls skips the stock code submission.
	 */
	private int requestCount = 0;
	private int mode = 0;
	/**
	 * Together with refreshUnit, the RefreshTask in scheduleRefresh runs 1600 ms after scheduling.
	 */
	private long refreshDelay = 1600L;
	private TimeUnit refreshUnit = TimeUnit.MILLISECONDS;
	/**
	 * Cancelled before each reschedule and in onRemove.
	 */
	private ScheduledFuture refreshFuture = null;

	/**
	 * Passed as the last argument of both ToastMaker calls in this view.
	 */
	public static final int OFFSET = 120;

	// Static accessors to the private state and methods of this view
	public static StockInfo setStockInfo(PrewraningAddCondition condition, StockInfo info) {
		// Returns the stored value so the assignment can be used inline.
		condition.stockInfo = info;
		return info;
	}

	public static DecimalFormat getPercentFormat() {
		return percentFormat;
	}

	public static void accessSendSmsWarning(PrewraningAddCondition condition) {
		condition.sendSmsWarning();
	}

	public static void accessPopulateConditions(PrewraningAddCondition condition, ArrayList list) {
		condition.populateConditions(list);
	}

	public static TextView getFirstValueView(PrewraningAddCondition condition) {
		return condition.firstValueView;
	}

	public static TextView getSecondValueView(PrewraningAddCondition condition) {
		return condition.secondValueView;
	}

	public static TextView getThirdValueView(PrewraningAddCondition condition) {
		return condition.thirdValueView;
	}

	public static StockInfo getStockInfo(PrewraningAddCondition condition) {
		return condition.stockInfo;
	}

	public static TextView getTitleView(PrewraningAddCondition condition) {
		return condition.titleView;
	}

	public static ArrayList getConditionList(PrewraningAddCondition condition) {
		return condition.conditionList;
	}

	public static void accessScheduleRefresh(PrewraningAddCondition condition) {
		condition.scheduleRefresh();
	}

	public static void accessShowSmsDialog(PrewraningAddCondition condition) {
		condition.showSmsDialog();
	}

	public static void accessRequestWarningList(PrewraningAddCondition condition) {
		condition.requestWarningList();
	}

	public static boolean accessCanAddCondition(PrewraningAddCondition condition) {
		return condition.canAddCondition();
	}

	public static void accessShowLoginDialog(PrewraningAddCondition condition) {
		condition.showLoginDialog();
	}

	public PrewraningAddCondition(Context context) {
		super(context);
	}

	public PrewraningAddCondition(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public PrewraningAddCondition(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * Must run after inflation because it uses findViewById, which is why onFinishInflate calls it
	 * first.
	 */
	private void initViews() {
		Context context = getContext();
		//设置背景色
		setBackgroundColor(ThemeUtils.getColor(context,R.color.page_bgcolor_a_shenhuang));

		// Both layouts send clicks to onClick, which tells them apart by identity.
		pushWarningLayout = (RelativeLayout)findViewById(R.id.push_warning_layout);
		pushWarningLayout.setOnClickListener(this);
		pushWarningLayout.setClickable(true);
		pushWarningLayout.setBackgroundResource(ThemeUtils.getDrawableRes(context, R.drawable.hz_market_listview_item_bg));
		TextView pushWarningTv = (TextView)findViewById(R.id.push_warning_tv);
		pushWarningTv.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		pushWarningIcon = (ImageView)findViewById(R.id.push_warning_icon);
		pushWarningIcon.setBackgroundResource(ThemeUtils.getDrawableRes(context, R.drawable.weituo_sms));

		smsWarningLayout = (RelativeLayout)findViewById(R.id.sms_warning_layout);
		smsWarningLayout.setOnClickListener(this);
		smsWarningLayout.setClickable(true);
		smsWarningLayout.setBackgroundResource(ThemeUtils.getDrawableRes(context, R.drawable.hz_market_listview_item_bg));
		TextView smsWarningTv = (TextView)findViewById(R.id.sms_warning_tv);
		smsWarningTv.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		smsWarningIcon = (ImageView)findViewById(R.id.sms_warning_icon);
		smsWarningIcon.setBackgroundResource(ThemeUtils.getDrawableRes(context, R.drawable.weituo_sms_inf));

		RelativeLayout contentLayout = (RelativeLayout)findViewById(R.id.content_layout);
		contentLayout.setBackgroundResource(ThemeUtils.getDrawableRes(context, R.drawable.xiangqing_frame));
		firstValueView = (TextView)findViewById(R.id.first_value);
		firstValueView.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		titleView = (TextView)findViewById(R.id.title_view);
		titleView.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		TextView firstLabel = (TextView)findViewById(R.id.first_label);
		firstLabel.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		TextView secondLabel = (TextView)findViewById(R.id.second_label);
		secondLabel.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		secondValueView = (TextView)findViewById(R.id.second_value);
		secondValueView.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));
		thirdValueView = (TextView)findViewById(R.id.third_value);
		thirdValueView.setTextColor(ThemeUtils.getColor(context,R.color.hxui_common_text_edittitle_color));

	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initViews();
		// Found after initViews so populateConditions has a target; populateConditions returns
		// early while this is null.
		conditionContainer = (LinearLayout)findViewById(R.id.condition_ll);
		conditionContainer.setBackgroundColor(ThemeUtils.getColor(getContext(),R.color.page_bgcolor_a_shenhuang));
		// A null list leaves the container empty, and buildQueryString then returns null.
		conditionList = ConditionManager.getInstance().getConditionList();
		if(conditionList != null){
			populateConditions(conditionList);
		}
	}

	@Override
	public void parseRuntimeParam(RuntimeParam param) {
		// Only StockInfo values are handled; any other value leaves the current stock unchanged.
		Object object = param.getValue();
		if(object instanceof StockInfo){
			stockInfo = (StockInfo)param.getValue();
			// stockInfo is assigned before this check, so an incomplete value still replaces the
			// previous one.
			if(stockInfo == null || stockInfo.stockName == null || stockInfo.stockCode == null){
				Logger.error("PrewraningAddCondition -> parseRuntimeParam null of error");
				return;
			}
			// When name equals code, or before titleView exists, the stock is stored but the title
			// and shown values stay as they were.
			if(titleView != null && !stockInfo.stockName.equals(stockInfo.stockCode)){
				// Clears the quote values so numbers of the previous stock are not shown under the
				// new title.
				resetValues();
				String title = stockInfo.stockName + " " + stockInfo.stockCode;
				titleView.setText(title);
			}
		 }
	}

	private void resetValues() {
		// Each value shows "--" in a fixed opaque color until the next quote arrives.
		firstValueView.setText("--");
		firstValueView.setTextColor(0xFF323232);
		secondValueView.setText("--");
		secondValueView.setTextColor(0xFF323232);
		thirdValueView.setText("--");
		thirdValueView.setTextColor(0xFF323232);

	}

	@Override
	public void onClick(View view) {
		// Users that fail canAddCondition get the login dialog, whichever view was clicked.
		if(canAddCondition()){
			if(view == pushWarningLayout || view == smsWarningLayout){
				if(stockInfo == null){
					// No stock is selected, or it was cleared after a submit or notice, so a hint
					// toast replaces the request.
					ToastMaker.makeText(getContext(), getResources().getString(R.string.prewaring_stock_hint), 4000, 0, OFFSET).show();
				}else{
					// Null means a row failed validation (its toast is already shown), no row is
					// enabled, encoding failed, or user, stock or list is missing; nothing is sent
					// then.
					String url = buildQueryString();
					if(url != null){
						UserInfo userInfo = AppManager.getUserInfo();
						String mobile = null;
						if(userInfo != null){
							mobile = userInfo.getMobile();
						}
						// SMS needs a mobile number: without one the SMS settings page is
						// dispatched and no condition is posted; push does not check it.
						if(view == smsWarningLayout && (mobile == null || "".equals(mobile))){
							sendRequest(UrlUtils.buildUrl(getResources().getString(R.string.protocol_sms_settings), ""));
						}else {
							if(view == pushWarningLayout){
								// Each click picks one channel, e.g. push appends
								// pushwarning=1&smswarning=0 to the query.
								url = url + "&pushwarning=1&smswarning=0";
							}else if(view == smsWarningLayout){
								url = url + "&pushwarning=0&smswarning=1";
							}
							new StockPostTask(this).submit(url);
						}
					}
				}
			}
		}else{
			showLoginDialog();
		}

	}

	private void sendRequest(String requestData) {
		requestData = UrlUtils.buildUrl(requestData, "");
		// Dispatches the URL as an ActionRequest with 1, 1 and false, the same form
		// requestWarningList uses.
		AppManager.dispatch(new ActionRequest(1, 1, false, requestData));
	}

	/**
	 * The buttons and the dismissal are handled by listener objects that receive this view.
	 */
	private void showSmsDialog(){
		String cancelText = getResources().getString(R.string.button_cancel);
		String tipText = getContext().getString(R.string.sms_warning_tips);
		Dialog smsDialog = new AlertDialog.Builder(getContext())
                            .setMessage(tipText)
                            .setPositiveButton("使用短信预警", new SmsDialogConfirmListener(this))
                            .setNegativeButton(cancelText, new SmsWarningCancelListener(this)).create();
		smsDialog.setOnDismissListener(new SmsDialogDismissListener(this));
		smsDialog.show();

	}
	/**
	 * Posts the current conditions for SMS only; unlike onClick it checks the mobile number before
	 * the query result and does not call canAddCondition.
	 */
	private void sendSmsWarning() {
		String url = buildQueryString();
		UserInfo userInfo = AppManager.getUserInfo();
		String mobile = null;
		if(userInfo != null){
			mobile = userInfo.getMobile();
		}
		if(mobile == null || "".equals(mobile)){
			sendRequest(UrlUtils.buildUrl(getResources().getString(R.string.protocol_sms_settings), ""));
		}else if(url != null){
			url = url + "&pushwarning=0&smswarning=1";
			new StockPostTask(this).submit(url);
		}

	}

	/**
	 * True only for a present, non-temporary user outside visitor mode.
	 */
	private boolean canAddCondition(){
		UserInfo userInfo = AppManager.getUserInfo();
		return (userInfo != null && !userInfo.isTemporary() && !HexinApplication.getInstance().isVisitorMode());
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public TitleStruct getTitleStruct() {
		return null;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void receive(DataStruct data) {
		Logger.debug("KOP","PrewraningAddCondition===receive");
		if(data instanceof FundDataMessage){
			Logger.debug("KOP","PrewraningAddCondition===receive  StuffTableStruct");

			FundDataMessage quote = (FundDataMessage)data;
			// One entry per field id, in stockFieldIds order, with a matching color array.
			String content[][] = new String[stockFieldIds.length][];
			int colorArray[][] = new int[stockFieldIds.length][];
			for(int i = 0; i < stockFieldIds.length; i++){
				//ID为4的字段单独处理
				if(stockFieldIds[i] == 4){
					// Wrapped as a one-item entry with color -1; a null extended value leaves the
					// text null.
					content[i] = new String[1];
					Object obj =  quote.getExtData(stockFieldIds[i]);
					if(obj!=null){
						content[i][0] = obj.toString();

					}
					colorArray[i] = new int[1];
					colorArray[i][0]=-1;
				}else{
					content[i] = quote.getData(stockFieldIds[i]);
					colorArray[i] = quote.getDataColor(stockFieldIds[i]);
				}

			}

			try {
				// Entry 0 becomes the price and entry 2 the percent, e.g. "3.25%" gives 3.25 and
				// "--" keeps the previous percent. If the price does not parse, the percent and
				// focus listeners are not updated, but the table still is.
				currentPrice = Double.parseDouble(content[0][0]);
				String percentStr = content[2][0];
				if(percentStr != null && !"--".equals(percentStr)){
					changePercent = Double.parseDouble(percentStr.substring(0, percentStr.indexOf("%")));
				}
				updateFocusListeners();
			} catch (NumberFormatException e) {
				e.printStackTrace();
			}
			// Posted so the text changes run on the UI thread.
			post(new TableUpdateTask(this, content, colorArray));
		}else if(data instanceof AppointNoticeResult){
			String resultTxt = ((AppointNoticeResult)data).getText();
			if(resultTxt != null && resultTxt.length() > 0){
				post(new TextUpdateTask(this,resultTxt));
				// With the stock cleared, the next click shows the stock hint until
				// parseRuntimeParam sets a new one.
				stockInfo = null;
			}
		}

	}

	/**
	 * Sends the code at most once per stock: stockInfo is cleared before sending, so a later call
	 * without a new stock does nothing. The body is a CRLF followed by stockcode=<code>, sent with
	 * 2205, 1260 and this component's instance id.
	 */
	private void submitStockCode() {
		if(stockInfo != null){
			String stockCode = stockInfo.stockCode;
			if(stockCode != null && !"".equals(stockCode)){
				stockInfo = null;
				String reqTxt ="\r\n"+ "stockcode=" + stockCode;
				try {
					// A network failure is only printed, and the stock stays cleared.
					AppManager.sendRequest(2205, 1260, ComponentRegistry.getInstanceId(this), reqTxt);
				} catch (NetworkException e) {
					e.printStackTrace();
				}
			}
		}
	}

	@Override
	public void onBackground() {
		// Hides any soft keyboard opened by a row input when the view goes to the background.
		InputMethodManager inputMethodManager = (InputMethodManager)getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	@Override
	public void onForeground() {

	}

	@Override
	public void onPageFinishInflate() {


	}

	@Override
	public void onRemove() {
		// Cancels a pending refresh and unregisters this component.
		TimerUtils.cancel(refreshFuture, true);
		refreshFuture = null;
		ComponentRegistry.unregister(this);
	}

	public int OnNotifyProcess(String s) {
		return 0;
	}

	/**
	 * Each ConditionItem gets an inflated row tagged with its index as a string, with a trimmed
	 * name, an optional % unit, a sign, and an input with focus and text listeners. A spacer 10 px
	 * high goes after the rows at index len, so rows keep indices 0 to len-1. updateFocusListeners
	 * reads conditionList, so the list passed here should be that field.
	 */
	private void populateConditions(ArrayList stockConditions){
		if(stockConditions == null || conditionContainer == null){
			return;
		}
		if(focusListener == null){
			focusListener = new PriceRangeFocusListener(this);
		}
		// Removes old rows first so repeated calls do not stack them.
		conditionContainer.removeAllViews();
		int len = stockConditions.size();
		for(int i=0;i<len;i++){
			ConditionItem item = (ConditionItem)stockConditions.get(i);
			RelativeLayout childView = (RelativeLayout)inflate(getContext(), R.layout.view_prewaring_condition_item ,null);
			childView.setTag(i+"");
			RelativeLayout mainLayout =(RelativeLayout) childView.findViewById(R.id.main_layout);
			mainLayout.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.rengong_shuoming));
			TextView conditionView = (TextView)childView.findViewById(R.id.content_layout);
			conditionView.setTextColor(ThemeUtils.getColor(getContext(),R.color.hxui_common_text_edittitle_color));
			//如果标签文字描述包含"幅"字，就增加一个单位符号"%"
			TextView unitView = (TextView)childView.findViewById(R.id.unit_view);
			//设置单位符号的颜色
			unitView.setTextColor(ThemeUtils.getColor(getContext(),R.color.hxui_common_text_edittitle_color));
			//设置分割线的颜色
			((TextView)childView.findViewById(R.id.view_bottom_line)).setBackgroundColor(ThemeUtils.getColor(getContext(),R.color.hxui_color_grid_horizontal_line));
			TextView symbolView = (TextView)childView.findViewById(R.id.symbol_view);
			symbolView.setTextColor(ThemeUtils.getColor(getContext(),R.color.hxui_common_text_edittitle_color));
			conditionView.setText(item.getName().trim());
			if(conditionView.getText().toString().indexOf("幅") != -1){
				unitView.setText("%");
			}
			// Type c rows show a plus and type d rows a minus; types a and b show no sign.
			if("c".equals(item.getType())){
				symbolView.setText("+");
			}else if("d".equals(item.getType())){
				symbolView.setText("-");
			}
			// 获取数字编辑框
			EditText editText = (EditText)childView.findViewById(R.id.input_et);
			editText.setTextColor(ThemeUtils.getColor(getContext(),R.color.hxui_common_text_edittitle_color));
			if(editText != null){
				editText.setOnFocusChangeListener(focusListener);
				// Only the last input gets the Done action; the others keep their default.
				if(i == (len-1)){
					editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
				}
				//编辑框输入文本的监听器
				editText.addTextChangedListener(new InputTextWatcher(this, editText));
			}
			conditionContainer.addView(childView,i);
		}

		View lastView = new View(getContext());
		LayoutParams lastLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT,10);
		lastView.setLayoutParams(lastLayoutParams);
		conditionContainer.addView(lastView,len);
		// Replaces the shared listener with per-row bounds from the latest price and percent.
		updateFocusListeners();
	}


	/**
	 * Installs per-row bounds matching those appendCondition checks, upper bound first: e.g. type
	 * a at price 10.00 with max 11.00 gets about (11.00, 10.01). Types c and d follow
	 * appendCondition's three percent cases.
	 */
	private void updateFocusListeners(){
		if(conditionList == null){
			return;
		}
		int len = conditionList.size();

		for(int i=0;i<len;i++){
			// Row i must sit at child index i; the spacer and other non-row children are skipped.
			View childView = conditionContainer.getChildAt(i);
			if(!(childView instanceof RelativeLayout)){
				continue;
			}
			ConditionItem cItem = (ConditionItem)conditionList.get(i);

			EditText editText = (EditText)((RelativeLayout)childView).findViewById(R.id.input_et);
			if(editText != null){
				if("a".equals(cItem.getType())){
					editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(), (float)(currentPrice + 0.01f)));
				}else if("b".equals(cItem.getType())){
					editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,currentPrice-0.01, cItem.getMin()));
				}else if("c".equals(cItem.getType())){
					if(changePercent <= 0){
						editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(), cItem.getMin()));
					}else if (changePercent >= 10){
						editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(), cItem.getMax()));
					}else{
						editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(),changePercent + 0.01));
					}
				}else if("d".equals(cItem.getType())){
					if(changePercent >= 0){
						editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(), cItem.getMin()));
					}else if(changePercent <= -10){
						editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(),cItem.getMax()));
					}else{
						editText.setOnFocusChangeListener(new PriceRangeFocusListener(this,cItem.getMax(),Math.abs(changePercent) + 0.01));
					}

				}
			}

		}
	}

	@Override
	public void request() {
		// While login is needed, the first call dispatches an ActionRequest with 1, 0 and false
		// instead of submitting; every later call submits the code.
		if(AppManager.needsLogin()){
			requestCount ++;
			if(requestCount == 1){
				AppManager.dispatch(new ActionRequest(1, 0, false));
			}else{
				submitStockCode();
			}
		}else{
			submitStockCode();
		}

	}

	/**
	 * Collects enabled, filled rows into account, stockcode, stockname and arr0 parameters; the
	 * account is trimmed and UTF-8 encoded, the name encoded, the code added as is. Returns null
	 * when user, stock or list is missing, when a row fails appendCondition (after a toast), or
	 * when no row contributes.
	 */
	private String buildQueryString(){

		String stockCodeLabel = "stockcode";
		String stockNameLabel = "stockname";
		String accountLabel = "account";
		String conditionLabel = "arr";

		UserInfo userInfo = AppManager.getUserInfo();
		if(userInfo == null || stockInfo == null || conditionList == null){
			return null;
		}
		StringBuilder conditionsStr = null;
		String accountStr = userInfo.getAccount();
		String stockCode = stockInfo.stockCode;
		String stockName = stockInfo.stockName;
		String queryStr = null;

		int len = conditionList.size();
		for(int i=0;i<len;i++){
			// Same index match of rows to conditionList as in updateFocusListeners.
			View childView = conditionContainer.getChildAt(i);
			if(!(childView instanceof RelativeLayout)){
				continue;
			}
			ConditionItem cItem = (ConditionItem)conditionList.get(i);
			EditText editText = (EditText)((RelativeLayout)childView).findViewById(R.id.input_et);
			HXSwitchButton  switchButton = (HXSwitchButton)((RelativeLayout)childView).findViewById(R.id.switchbutton);
			String valStr = editText.getText().toString();
			//只有打开了切换按钮，并且输入框文本不为空，则将条件加入字符串
			if(switchButton.isChecked() && (1 == cItem.getState()) && (valStr != null && !"".equals(valStr))){
				if(conditionsStr == null){
					conditionsStr = new StringBuilder();
				}
			//加入条件字符串后看是否报错
				// Text that is no number, such as a lone ".", is out of every range.
				double val = Double.NaN;
				try {
					val = Double.parseDouble(valStr);
				} catch (NumberFormatException e) {
				}
				// The first invalid row aborts the whole query, dropping any conditions already
				// appended.
				String toastStr = appendCondition(conditionsStr, cItem, val);
				if(toastStr != null){
					ToastMaker.makeText(getContext(), toastStr, 4000, 0, OFFSET).show();
					return null;
				}
			}

		}
		// Nothing is returned if no row added a condition.
		if(conditionsStr != null && conditionsStr.length() > 0){
			try {
				queryStr = accountLabel + "=" + URLEncoder.encode(accountStr.trim(),"UTF-8") + "&"
				+ stockCodeLabel + "=" + stockCode + "&"
				+ stockNameLabel + "=" + URLEncoder.encode(stockName, "UTF-8");

				if(conditionsStr != null ){
					// The substring drops the trailing "|", e.g. "a,10.5|c,3.0|" becomes
					// arr0=a,10.5|c,3.0.
					queryStr = queryStr + "&" + conditionLabel + "0" + "="
								+ conditionsStr.substring(0,(conditionsStr.length()-1));
				}
				Logger.debug("KOP", "postIRL=>"+queryStr);
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
		}
		return queryStr;
	}

	/**
	 * Appends "type,value|" when the value fits its type's range, else returns a message naming
	 * the allowed range. Types a and b compare against currentPrice exclusively and max or min
	 * inclusively, e.g. type a at price 10.00 with max 11.00: 10.5 appends "a,10.5|", 12 returns
	 * the range 10.01~11.00.
	 */
	private String appendCondition(StringBuilder sb, ConditionItem cItem, double val){
		StringBuffer errorRange = new StringBuffer();
		boolean goodVal = false;
		double rangeBegin = 0, rangeEnd = 0;

		if("a".equals(cItem.getType())){//上涨价格
			if(val > currentPrice && val <= cItem.getMax()){
				goodVal = true;
				sb.append(cItem.getType()).append(",").append(val).append("|");
			}else{
				rangeBegin = currentPrice + 0.01;
				rangeEnd = cItem.getMax();
			}
		}else if("b".equals(cItem.getType())){//下跌价格
			if(val >= cItem.getMin() && val < currentPrice ){
				goodVal = true;
				sb.append(cItem.getType()).append(",").append(val).append("|");
			}else{
				rangeBegin = cItem.getMin();
				rangeEnd = currentPrice - 0.01;
			}
		}else if("c".equals(cItem.getType())){//上涨幅度
			// While the price is not rising, the item's full min to max range applies.
			if(changePercent <= 0){
				if(val >= cItem.getMin() && val <= cItem.getMax()){
					goodVal = true;
					sb.append(cItem.getType()).append(",").append(val).append("|");
				}else{
					rangeBegin = cItem.getMin();
					rangeEnd = cItem.getMax();
				}
			}else if (changePercent >= 10){
				if(val == 10){
					goodVal = true;
					sb.append(cItem.getType()).append(",").append(val).append("|");
				}else{
					rangeBegin = 10f;
					rangeEnd = 10f;
				}
			}else{
				// Between 0 and 10 the value must exceed the current percent, e.g. at 3.25 the
				// message range starts at 3.26.
				if(val > changePercent && val <= cItem.getMax()){
					goodVal = true;
					sb.append(cItem.getType()).append(",").append(val).append("|");
				}else{
					rangeBegin = changePercent + 0.01;
					rangeEnd = cItem.getMax();
				}
			}
		}else if("d".equals(cItem.getType())){//下跌幅度
			// For falls the sign is reversed: a non-negative change allows the full range, and -10
			// or below accepts only 10.
			if(changePercent >= 0){
				if(val >= cItem.getMin() && val <= cItem.getMax()){
					goodVal = true;
					sb.append(cItem.getType()).append(",").append(val).append("|");
				}else{
					rangeBegin = cItem.getMin();
					rangeEnd = cItem.getMax();
				}
			}else if(changePercent <= -10){
				if(val == 10){
					goodVal = true;
					sb.append(cItem.getType()).append(",").append(val).append("|");
				}else{
					rangeBegin = 10f;
					rangeEnd = 10f;
				}
			}else{
				// e.g. at -4.5 percent the value must be above 4.5 and at most max; the message
				// range starts at 4.51.
				if(val > Math.abs(changePercent) && val <= cItem.getMax()){
					goodVal = true;
					sb.append(cItem.getType()).append(",").append(val).append("|");
				}else{
					rangeBegin =Math.abs(changePercent) + 0.01;
					rangeEnd = cItem.getMax();
				}
			}
		}
		// An unknown type also lands here with both bounds 0, giving a 0.00~0.00 message.
		if(!goodVal){
			appendErrorRange(errorRange,rangeBegin, rangeEnd);
			return errorRange.toString();
		}
		return null;
	}
	private void appendErrorRange(StringBuffer sb, double begin, double end){
		// The inner formatFirst gets the begin value and the outer one the end value, each as two
		// decimals from percentFormat.
		sb.append(ComponentUtils.formatFirst(
				ComponentUtils.formatFirst("输入数据范围为%s~%s",  percentFormat.format(begin)),percentFormat.format(end)));

	}

	private void showLoginDialog(){
		String title = getResources().getString(R.string.button_login_now);
		String cancelText = getResources().getString(R.string.button_cancel);
		String dialogTitle = getResources().getString(R.string.warm_tips);
		String dialogBody = getResources().getString(R.string.login_after_tips);
		// The ll_1 and ll_2 views of this dialog get the OK and cancel listeners, and both
		// listeners receive the dialog.
		final Dialog loginDialog = DialogFactory.createDialog(getContext(), dialogTitle, dialogBody, cancelText, title);

		loginDialog.findViewById(R.id.ll_1).setOnClickListener(new LoginDialogOkListener(this,loginDialog));

		loginDialog.findViewById(R.id.ll_2).setOnClickListener(new LoginDialogCancelListener(this,loginDialog));

		loginDialog.show();
	}

	/**
	 * Cancels the previous future before scheduling, so only the newest task scheduled here stays
	 * pending.
	 */
	private void scheduleRefresh() {
		RefreshTask task = new RefreshTask(this);
		TimerUtils.cancel(refreshFuture, true);
		refreshFuture = TimerUtils.getScheduler().schedule(task, refreshDelay, refreshUnit);
	}

	/**
	 * 获取预警条件列表
	 */
	private void requestWarningList() {
		// Same dispatch form as sendRequest, built from the protocol_warning_list resource.
		String requestData = getResources().getString(R.string.protocol_warning_list);
		requestData = UrlUtils.buildUrl(requestData, "");
		AppManager.dispatch(new ActionRequest(1, 1, false, requestData));
	}

	/**
	 * The callbacks from here on need no work in this view.
	 */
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
	public void onComponentContainerForeground() {
	}

	@Override
	public void onComponentContainerBackground() {
	}

	@Override
	public void onComponentContainerRemove() {
	}
}

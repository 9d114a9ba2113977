/*
 * Implements a buy or sell form view that reads a direction attribute once it is inflated, maps it
 * to a request code, a function id and a buy or sell mode, then binds and themes its inputs by
 * that mode. Code entry, the history list, the order-book view and runtime parameters all lead to
 * loadStock plus a message posted to eventHandler, which calls back through the static bridge
 * methods such as applyStockData and showErrorDialog. Query results passed to receive fill in the
 * name, the limit prices, the available quantity and a default price and quantity. Submit
 * validates the fields and sends a newline-separated key=value request through AppManager.
 * viewBindings pairs each input with an ItemData; activateInput opens the matching one and closes
 * the others, onForeground rebuilds the list and onBackground releases it.
 */
package com.evtanix.android.weituo.component.xsb;

import android.app.Dialog;
import android.content.Context;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Message;
import android.text.Editable;
import android.text.Selection;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.evtanix.android.component.StockWDMMView;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import unnamed.ActionMessage;
import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.AppointQueryResult;
import unnamed.CodeChecker;
import unnamed.CodeTextWatcher;
import unnamed.ComponentContainerListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.ConfirmCancelClickListener;
import unnamed.ConfirmDismissListener;
import unnamed.ConfirmSubmitClickListener;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.ErrorDialogClickListener;
import unnamed.ErrorDismissListener;
import unnamed.HistoryAnimationListener;
import unnamed.ImeActionListener;
import unnamed.InputBinding;
import unnamed.InputFocusRunnable;
import unnamed.ItemData;
import unnamed.KeyboardController;
import unnamed.MessageDialogClickListener;
import unnamed.MessageDismissListener;
import unnamed.NetworkException;
import unnamed.OrderListClickListener;
import unnamed.PageComponent;
import unnamed.PriceTextWatcher;
import unnamed.QuantityTextWatcher;
import unnamed.RefreshClickListener;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.SearchLogAdapter;
import unnamed.StockInfo;
import unnamed.StockSearchAdapter;
import unnamed.ThemeUtils;
import unnamed.TitleStruct;
import unnamed.TitleStructUtil;
import unnamed.TransactionTask;
import unnamed.ValidationMessage;
import unnamed.WDMMSelectListener;
import unnamed.XinSBTransactionHandler;

public class XinSBTransaction extends RelativeLayout implements View.OnClickListener, View.OnFocusChangeListener, View.OnKeyListener, View.OnTouchListener, AdapterView.OnItemClickListener, ComponentLifecycle, ComponentContainerListener, ComponentRequestable, ImeActionListener, WDMMSelectListener, KeyboardController, PageComponent {
	
	/**
	 * The what value that sendDialogMessage sets on validation-error messages it posts to
	 * eventHandler.
	 */
	private final static int SHOW_ERROR_DIALOG = 0x4;
	
	/**
	 * Placeholder that clear writes into nameText, and that resolveStockName returns when the code
	 * or the looked-up name is null or empty.
	 */
	private final static String NAME = "股票名称";
	
	/**
	 * Two-decimal pattern used by the price step buttons, so a stepped value such as 1.50 minus
	 * 0.01 is shown as 1.49 and not as a long binary fraction.
	 */
	public DecimalFormat priceFormat = new DecimalFormat("#0.00");
	/**
	 * 委托方向
	 */
	private int tradeType;
	
	private boolean stockSelected = false;
	/**
	 * 标志当前页面是否处于后台
	 */
	private boolean inBackground;
	
	/**
	 * Loaded once in initOnce and reused for each reveal of the history list; revealSuggestions
	 * installs a new listener on it before each start.
	 */
	private Animation slideAnimation;
	
	/**
	 * Raw list of InputBinding entries; it stays null until createBindings runs from onForeground,
	 * so pauseBindings and activateInput both accept a null or empty list.
	 */
	private ArrayList viewBindings;
	
	private EditText priceInput = null;
	private EditText quantityInput = null;
	private EditText serialInput = null;
	private EditText contractInput = null;
	
	private Button closeButton= null;
	private Button queryButton = null;
	private Button jumpButton = null;
	private Button priceDownButton = null;
	private Button priceUpButton = null;
	private Button submitButton = null;
	private TextView nameText = null;
	private TextView upLimitText = null;
	private TextView downLimitText = null;
	private TextView availableText = null;
	private TextView extraText = null;
	
	private StockWDMMView stockView;	
	private AutoCompleteTextView codeInput;
	private StockSearchAdapter searchAdapter;
	private ListView historyList;
	private SearchLogAdapter searchLogAdapter;
	/**
	 * Receives functionId as its table type in bindViews, and request() delegates to it.
	 */
	private XinSBChicangList positionList;
	private RelativeLayout suggestPanel;
	
	private String lastSearch;
	
	private String stockName;
	private String stockCode;
	/**
	 * Both limits come from a query result and are reset to null by clear; validatePrice rejects
	 * any price while either one is null or empty, so an order needs a completed query first.
	 */
	private String upLimitPrice;
	private String lowLimitPrice;
	private String buyableQty;
	private String sellableQty;
	
	/**
	 * Right margins in pixels for input_body: hideSuggestions applies the narrow one and
	 * showSuggestions the wide one.
	 */
	private int normalMargin;
	private int expandedMargin;
	
	/**
	 * Replaced each time showErrorDialog builds a confirm dialog; cancelOrder and dismissDialog
	 * close it only while it is showing.
	 */
	private Dialog confirmDialog;// 委托确认框
	
	private TransactionTask transactionTask;
	
	/**
	 * Guards initOnce so that its setup runs a single time per view.
	 */
	private boolean initialized = false;

	/**
	 * Created in applyStockData when the code changes; its availableQty carries the last buyable
	 * amount across repeated results for the same code.
	 */
	private StockInfo currentStock = null;
		
	/**
	 * Both stay 0 until configureTradeType runs, and every request builder checks that both are
	 * nonzero, so nothing is sent before initOnce has run.
	 */
	private int requestCode = 0;
	private int functionId = 0;
	
	/**
	 * Created in initOnce. The what codes this class posts to it are 1 for a query result, 2 for a
	 * notice, 3 for a code to query, SHOW_ERROR_DIALOG for validation errors, 6 or 8 for a
	 * selected code, and 10 for a runtime string triple.
	 */
	private XinSBTransactionHandler eventHandler;
	
	private LinearLayout detailLayout = null;
	
	/**
	 * Set by configureTradeType from tradeType. It picks the buy or sell drawables, turns on the
	 * round-hundred quantity rule, and decides which available-quantity field applyStockData
	 * shows.
	 */
	private boolean buyMode = false;
	
	/**
	 * Used with matches(), so the whole string must be one or more digits: "007" passes, while ""
	 * and "1.5" fail.
	 */
	private static final Pattern digitPattern = Pattern.compile("[0-9]\\d*");
	/**
	 * Allows zero or more digits, so an empty string would match; validatePrice rejects empty
	 * input before it uses this pattern.
	 */
	private static final Pattern integerPattern = Pattern.compile("[0-9]*");
	/**
	 * Digits, a dot, then one to three decimals: "1.5" and "12.345" match, while "1." and "1.2345"
	 * do not.
	 */
	private static Pattern decimalPattern = Pattern.compile("[0-9]\\d*\\.\\d{1,3}");
	
	/**
	 * Indexed by tradeType - 1 in showErrorDialog, so the entries must stay in trade-type order 1
	 * to 6.
	 */
	private static final String[] confirmTitles = new String[]{"意向买入确认", "意向卖出确认", "定价买入确认", "定价卖出确认", "成交确认买入", "成交确认卖出"};
	
	/**
	 * Reads no attributes, so tradeType keeps its default of 0 and configureTradeType takes its
	 * default branch.
	 */
	public XinSBTransaction(Context context) {
		super(context);
	}
	
	public XinSBTransaction(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}
	
	public XinSBTransaction(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context, attrs);
	}
	
	
	/**
	 * Called from the attribute constructors. recycle hands the TypedArray back to the framework,
	 * so it must come after the last read.
	 */
	public void init(Context context, AttributeSet attrs) {		
		TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.XinSBTransaction);
		// The attribute holds the direction. It falls back to 1 when the attribute is absent.
		tradeType = typeArray.getInt(R.styleable.XinSBTransaction_tradeType, 1);
		typeArray.recycle();	
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		initOnce();
	}
	
	/**
	 * Finds the children and registers this view as the key, focus and click listener on each
	 * input, and installs the text watchers. It also fills the history list from recent searches.
	 * It must run after configureTradeType, because the position list takes functionId.
	 */
	private void bindViews() {		
		priceInput = (EditText) findViewById(R.id.price_in);
		quantityInput = (EditText) findViewById(R.id.quantity_in);
		serialInput = (EditText) findViewById(R.id.serial_in);
		contractInput = (EditText) findViewById(R.id.contract_in);
		closeButton= (Button) findViewById(R.id.close_button);
		queryButton = (Button) findViewById(R.id.query_button);
		jumpButton = (Button) findViewById(R.id.jump_button);
		priceDownButton = (Button) findViewById(R.id.price_down_button);
		priceUpButton = (Button) findViewById(R.id.price_up_button);
		submitButton = (Button) findViewById(R.id.submit_button);
		nameText = (TextView) findViewById(R.id.name_text);
		upLimitText = (TextView) findViewById(R.id.uplimit_text);
		downLimitText = (TextView) findViewById(R.id.downlimit_text);
		availableText = (TextView) findViewById(R.id.available_text);
		extraText = (TextView) findViewById(R.id.extra_text);
		detailLayout = (LinearLayout) findViewById(R.id.detail_layout);		
		stockView = (StockWDMMView) findViewById(R.id.wdmm_view);
		codeInput = (AutoCompleteTextView) findViewById(R.id.code_in);
		historyList = (ListView) findViewById(R.id.history_list);	
		positionList = (XinSBChicangList) findViewById(R.id.chicang_list);	
		// The type is applied only once configureTradeType has set a nonzero id.
		if(functionId != 0)
		    positionList.setTableType(functionId);
		suggestPanel = (RelativeLayout) findViewById(R.id.suggest_layout);		
		stockView.addStockWDMMSelectChangeListner(this);
		
		codeInput.setOnKeyListener(this);
		codeInput.setOnFocusChangeListener(this);
		codeInput.setOnItemClickListener(this);
		codeInput.setOnClickListener(this);
		codeInput.addTextChangedListener(new CodeTextWatcher(this));
		
		// The adapter starts with no cursor and matches codes only, with toasts off; this view is
		// its listener until onRemove detaches it.
		searchAdapter = new StockSearchAdapter(getContext(), null, true);
	    searchAdapter.setToastEnabled(false);
	    searchAdapter.setListener(this);
		searchAdapter.setCodeOnly(true);
		codeInput.setAdapter(searchAdapter);//输入提示的 adapter
		
		historyList.setOnItemClickListener(this);
		historyList.setOnTouchListener(this);
		
		Cursor cursor = getSearchLogCursor();
		searchLogAdapter = new SearchLogAdapter(getContext(), cursor);
		historyList.setAdapter(searchLogAdapter);
		// The history block starts hidden when there are no entries; refreshSearchLog shows it
		// again once entries exist.
		if (searchLogAdapter.getCount() <= 0) {
			((LinearLayout) findViewById(R.id.history_layout)).setVisibility(GONE);
		}
		
		priceDownButton.setOnClickListener(this);
		priceUpButton.setOnClickListener(this);
		closeButton.setOnClickListener(this);
		submitButton.setOnClickListener(this);
		jumpButton.setOnClickListener(this);
		queryButton.setOnClickListener(this);

		contractInput.setOnClickListener(this);	
		contractInput.setOnKeyListener(this);
		contractInput.setOnFocusChangeListener(this);
		
		serialInput.setOnClickListener(this);
		serialInput.setOnKeyListener(this);
		serialInput.setOnFocusChangeListener(this);
		
		quantityInput.setOnKeyListener(this);
		quantityInput.setOnFocusChangeListener(this);
		quantityInput.setOnClickListener(this);
		quantityInput.addTextChangedListener(new QuantityTextWatcher(this));
		
		priceInput.setOnKeyListener(this);
		priceInput.setOnFocusChangeListener(this);
		priceInput.setOnClickListener(this);
		priceInput.addTextChangedListener(new PriceTextWatcher(this));
	}
	
	/**
	 * buyMode selects between buy_ and sell_ drawables for the code, price and quantity inputs,
	 * the two step buttons and submit; the colours come from ThemeUtils whatever the mode.
	 */
	private void applyTheme() {
		setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.page_background_color));
		
		int spnColor = ThemeUtils.getColor(getContext(), R.color.text_hint_color);	
		int normalColor = ThemeUtils.getColor(getContext(), R.color.text_normal_color);
		int upColor =ThemeUtils.getColor(getContext(), R.color.limit_up_color);
		int downColor = ThemeUtils.getColor(getContext(), R.color.rise_color);
		int limitColor = ThemeUtils.getColor(getContext(), R.color.available_color);

		int padding = 0;
		
		// Setting a background can reset a view's padding from the drawable, so the left padding
		// is read first and restored after the new background is set.
		padding = codeInput.getPaddingLeft();
		codeInput.setHintTextColor(spnColor);
		codeInput.setTextColor(normalColor);
		codeInput.setDropDownBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.dropdown_list_bg));
		if(buyMode){
			codeInput.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.buy_input_bg));
		}else{
			codeInput.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.sell_input_bg));
		}
		codeInput.setPadding(padding,0, 0,0);
		nameText.setTextColor(normalColor);
		
		if(buyMode){
			priceDownButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.buy_price_down_button_bg));
		}else{
			priceDownButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.sell_price_down_button_bg));
		}
		if(buyMode){
			priceUpButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.buy_price_up_button_bg));
		}else{
			priceUpButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.sell_price_up_button_bg));
		}

		availableText.setTextColor(limitColor);
		upLimitText.setTextColor(upColor);
		downLimitText.setTextColor(downColor);
		
		// The padding is read again from codeInput, so quantityInput gets the same left inset as
		// the code field.
		padding = codeInput.getPaddingLeft();	

		quantityInput.setHintTextColor(spnColor);
		quantityInput.setTextColor(normalColor);
		if(buyMode){
			quantityInput.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.buy_input_bg));
		}else{
			quantityInput.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.sell_input_bg));
		}
		quantityInput.setPadding(padding, 0, 0, 0);
		
		if(buyMode){
			submitButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.buy_submit_button_bg));
		}else{
			submitButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.sell_submit_button_bg));
		}
		priceInput.setHintTextColor(spnColor);
		priceInput.setTextColor(normalColor);
		if(buyMode){
			priceInput.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.buy_input_bg));
		}else{
			priceInput.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.sell_input_bg));
		}
		
		((LinearLayout) findViewById(R.id.history_layout)).setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.page_background_color));	
		TextView searchQuery = (TextView) findViewById(R.id.search_query);
		searchQuery.setTextColor(normalColor);
		searchQuery.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.search_query_bg));
		historyList.setDivider(new ColorDrawable(ThemeUtils.getColor(getContext(), R.color.divider_color)));
		historyList.setDividerHeight(1);
		historyList.setSelector(ThemeUtils.getDrawableRes(getContext(), R.drawable.history_list_selector));
	}
	
	/**
	 * Maps tradeType 1 to 6 onto request codes 20102 to 20107 and function ids 2952 to 2957, with
	 * odd types in buy mode and even types in sell mode; any other value behaves like 1. For
	 * example, tradeType 4 gives 20105 and 2955 in sell mode.
	 */
	private void configureTradeType() {
		switch (tradeType) {
			case 1 : {
				requestCode = 20102;
				functionId = 2952;
				buyMode = true;
				break;
			}
			case 2 : {
				requestCode = 20103;
				functionId = 2953;
				buyMode = false;
				break;
			}
			case 3 : {
				requestCode = 20104;
				functionId = 2954;
				buyMode = true;
				break;
			}
			case 4 : {
				requestCode = 20105;
				functionId = 2955;
				buyMode = false;
				break;
			}
			case 5 : {
				requestCode = 20106;
				functionId = 2956;
				buyMode = true;
				break;
			}
			case 6 : {
				requestCode = 20107;
				functionId = 2957;
				buyMode = false;
				break;
			}
			default: {
				requestCode = 20102;
				functionId = 2952;
				buyMode = true;
				break;
			}
		}
	}
	
	//强行使用一次延时View构造
	private void initOnce() {
		// The order matters: configureTradeType must set functionId before bindViews reads it, and
		// bindViews must find the views before applyTheme styles them.
		if(!initialized) {
			initialized = true;
			DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
			// Adding 1 before the cast rounds up small results; at a scaledDensity of 2.0 this
			// gives (int)(4*2+1)=9 px narrow and (int)(10*2+1)=21 px wide.
			normalMargin = (int)(4 * dm.scaledDensity + 1);
			expandedMargin = (int)(10 * dm.scaledDensity + 1);
			
			eventHandler = new XinSBTransactionHandler(this);
			slideAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_top);
			
			configureTradeType();
			bindViews();
			applyTheme();
		}
	}
	
	/**
	 * These static bridges let the handler and the listener classes reach private members; each
	 * one forwards to the instance method or field of the same name.
	 */
	public static void applyStockData(XinSBTransaction transaction, AppointQueryResult result) {
		transaction.applyStockData(result);
	}

	public static void showErrorDialog(XinSBTransaction transaction, AppointNoticeResult result) {
		transaction.showErrorDialog(result);
	}

	public static void showMessageDialog(XinSBTransaction transaction, ValidationMessage message) {
		transaction.showMessageDialog(message);
	}

	public static void sendQueryRequest(XinSBTransaction transaction, String code) {
		transaction.sendQueryRequest(code);
	}

	public static void cancelOrder(XinSBTransaction transaction) {
		transaction.cancelOrder();
	}

	public static void dismissDialog(XinSBTransaction transaction) {
		transaction.dismissDialog();
	}

	public static int getFunctionId(XinSBTransaction transaction) {
		return transaction.functionId;
	}

	public static int getRequestCode(XinSBTransaction transaction) {
		return transaction.requestCode;
	}

	public static int getAccountIndex(XinSBTransaction transaction) {
		return transaction.getAccountIndex();
	}

	/**
	 * Returns a new cursor over at most 10 recent search entries on each call, which the callers
	 * pass to SearchLogAdapter.
	 */
	public Cursor getSearchLogCursor() {
		return AppManager.queryRecent(10);
	}

	@Override
	public void onPageFinishInflate() {
	}
	
	public int OnNotifyProcess(String message) {
		return 0;
	}

	@Override
	public void onBackground() {
		inBackground = true;
		showPanel(false);
		pauseBindings();		
		refreshSuggestions();
	}

	@Override
	public void onForeground() {
		inBackground = false;
		revealSuggestions(false);
		clearFocus();
		createBindings();
	}

	@Override
	public void onRemove() {
		if (searchAdapter != null) {
			searchAdapter.setListener(null);
		}
		ComponentRegistry.unregister(this);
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
	public void parseRuntimeParam(RuntimeParam data) {
		if(data != null) {
			Object param = data.getParam();
			
			if(param instanceof String []){
				String  []  strs = (String[]) param;
				if(strs.length == 3){
					if(isXinSBStockCode(strs[0])){
						Message message = new Message();
						message.what = 10;
						message.obj = param;
						eventHandler.sendMessage(message);
					}
				}
			}else if(param instanceof StockInfo){
				StockInfo stockInfo = (StockInfo) param;
				if(isXinSBStockCode(stockInfo.code)) {
					loadStock(stockInfo.code);
					clearFocus();
					Message message = new Message();
					message.what = 3;
					message.obj = stockInfo.code;
					eventHandler.sendMessage(message);
				}
			}
		}
	}
	
	@Override
	public void receive(DataStruct data) {
		if(data instanceof AppointQueryResult) { /* 请求结果 */
			if(inBackground) {
				return;
			}
			AppointQueryResult resultData = (AppointQueryResult) data;
			Message message = new Message();
			message.what = 1;
			message.obj = resultData;
			eventHandler.sendMessage(message);
		} else if(data instanceof AppointNoticeResult) {
			AppointNoticeResult result = (AppointNoticeResult)data;
			int errorCode = result.getId();
			
			Message message = new Message();
			message.what = 2;
			message.obj = result;
			eventHandler.sendMessage(message);
		}
	}

	@Override
	public void request() {
		positionList.request();
	}
	
	/**
	 * The order book is cleared before the check, so a null or invalid code still leaves it empty;
	 * only a valid six-character code sets the stock and requests fresh data.
	 */
	private void loadStock(String code) {
		StockInfo info = new StockInfo(null, code);
		clearStockData();	
		if(code != null && isXinSBStockCode(info.code)) {
			stockView.setStockInfo(info);
			stockView.request();
		}
	}

	/**
	 * Builds newline-separated key=value lines whose two %s slots take the code and the value in
	 * that order. It is sent with the caller's type and two extra flags instead of the account
	 * index.
	 */
	private void sendTradeRequest(String code, String value, int type) { /*委托 请求*/
		if (functionId != 0 && requestCode != 0) {
			if (isXinSBStockCode(code)) {
				String price = value;
				StringBuffer sb = new StringBuffer();
				sb.append("reqctrl=2026")
				.append("\n")
				.append("ctrlcount=2")
				.append("\n")
				.append("ctrlid_0=36714")
				.append("\n")
				.append("ctrlvalue_0=%s")
				.append("\n")
				.append("ctrlid_1=36716")
				.append("\n")
				.append("ctrlvalue_1=%s");				
				String content = String.format(sb.toString(), code, price);
				
				AppManager.sendRequest(functionId, requestCode, type, content, true, false);

			}
		}
	}

	/**
	 * Uses the same two-field text as an order but with an empty price, so the code "430001" gives
	 * ctrlvalue_0=430001 and a ctrlvalue_1= line with nothing after the equals sign.
	 */
	private void sendQueryRequest(String code) { /* 查询 请求*/
		if (functionId != 0 && requestCode != 0) {
			if (isXinSBStockCode(code)) {
				String price = "";
				StringBuffer sb = new StringBuffer();
				sb.append("reqctrl=2026")
				.append("\n")
				.append("ctrlcount=2")
				.append("\n")
				.append("ctrlid_0=36714")
				.append("\n")
				.append("ctrlvalue_0=%s")
				.append("\n")
				.append("ctrlid_1=36716")
				.append("\n")
				.append("ctrlvalue_1=%s");
				String content = String.format(sb.toString(), code, price);
				AppManager.sendRequest(functionId, requestCode, getAccountIndex(), content);
			}
		}
	}
	
	/**
	 * ctrlcount must equal the number of ctrlid/ctrlvalue pairs. The values fill the %s slots in
	 * order: code, price, amount. For example ("430001", "1.50", "1000") gives
	 * ctrlvalue_0=430001, ctrlvalue_1=1.50 and ctrlvalue_2=1000.
	 */
	private void sendOrderRequest(String code, String price, String amount) { /*下单 请求*/
		if (functionId != 0 && requestCode != 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("reqctrl=2027")
			.append("\n")
			.append("ctrlcount=3")
			.append("\n")
			.append("ctrlid_0=36714")
			.append("\n")
			.append("ctrlvalue_0=%s")
			.append("\n")
			.append("ctrlid_1=36716")
			.append("\n")
			.append("ctrlvalue_1=%s")
			.append("\n")
			.append("ctrlid_2=36719")
			.append("\n")
			.append("ctrlvalue_2=%s");
			String content = String.format(sb.toString(), code, price, amount);
			AppManager.sendRequest(functionId, requestCode, getAccountIndex(), content);
		}
	}
	
	/**
	 * The cancel text is only the reqctrl line with no fields; cancelRequestExt builds the same
	 * text, and cancelOrder picks between them by functionId.
	 */
	private void cancelRequest() { /*委托取消请求*/
		if (functionId != 0 && requestCode != 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("reqctrl=2028");
			String content = sb.toString();
			AppManager.sendRequest(functionId, requestCode, getAccountIndex(), content);
		}
	}
	
	/**
	 * Extends the three-field order with serial and contract, and ctrlcount=5 matches the five
	 * id/value pairs. The slots are filled in the order code, price, amount, serial, contract, and
	 * submitOrder validates all five before calling this.
	 */
	private void sendOrderRequestExt(String code, String price, String amount, String serial, String contract) {
		if (functionId != 0 && requestCode != 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("reqctrl=2027")
			.append("\n")
			.append("ctrlcount=5")
			.append("\n")
			.append("ctrlid_0=36714")
			.append("\n")
			.append("ctrlvalue_0=%s")
			.append("\n")
			.append("ctrlid_1=36716")
			.append("\n")
			.append("ctrlvalue_1=%s")
			.append("\n")
			.append("ctrlid_2=36719")
			.append("\n")
			.append("ctrlvalue_2=%s")
			.append("\n")
			.append("ctrlid_3=36720")
			.append("\n")
			.append("ctrlvalue_3=%s")
			.append("\n")
			.append("ctrlid_4=36721")
			.append("\n")
			.append("ctrlvalue_4=%s");
			String content = String.format(sb.toString(), code, price, amount, serial, contract);
			AppManager.sendRequest(functionId, requestCode, getAccountIndex(), content);
		}
	}
	
	private void cancelRequestExt() {
		if (functionId != 0 && requestCode != 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("reqctrl=2028");
			String content = sb.toString();
			AppManager.sendRequest(functionId, requestCode, getAccountIndex(), content);
		}
	}	

	/**
	 * Null, or any length other than six, is rejected before CodeChecker is asked.
	 */
	public boolean isXinSBStockCode(String code) {		
		if(code != null && code.length() == 6 && CodeChecker.isStockCode(code)) {
			return true;
		}
		return false;
	}
	
	/**
	 * Callers check for null or empty first, because Pattern.matcher throws on a null input.
	 */
	public boolean isDigital(String input) {
	    return digitPattern.matcher(input).matches();
	}

	/**
	 * 页面切换（被挤出）等原因处于不可见时，取消对各控件数据
	 * 推送需要监听的对象
	 */
	private void pauseBindings() {
		// Each item is both deactivated and released, so the list still holds released items until
		// onForeground rebuilds it with createBindings.
		if (viewBindings != null && viewBindings.size() > 0) {
			for (int i = 0; i < viewBindings.size(); i++) {
				InputBinding binding = (InputBinding) viewBindings.get(i);
				if (binding != null) {
					ItemData item = binding.item;
					if (item != null) {
						item.deactivate();
						item.release();
					}
				}
			}
		}
	}
	
	/**
	 * 页面不可见时更新股票搜索和查询日志的游标
	 */
	private void refreshSuggestions() {
		if (searchAdapter != null) {
			searchAdapter.closeCursor();
		}
		if (searchLogAdapter != null) {
			searchLogAdapter.refresh();
			searchLogAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * 重置页面并弹出提示
	 */
	private void resetWithNotice() {
		clearStockData();
		clear(true);
		Toast.makeText(getContext(), R.string.quote_reset, Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * Runs on a click in the code field: it collapses the order book and detail row, activates the
	 * code binding, and hides the panels, which also refreshes the history.
	 */
	private void onInputFocus(View view) {
		hideSuggestions();
		activateInput(view);
		hidePanels();
	}
	
	/**
	 * Does nothing while the price is empty. Otherwise it subtracts 0.01 and reformats to two
	 * decimals, so "1.50" becomes "1.49". requestFocus activates the price binding through
	 * onFocusChange, and the caret is moved to the end so typing continues after the number.
	 */
	private void decreasePrice() {
		String prompt = priceInput.getText().toString();
		if (prompt != null && !"".equals(prompt)) {
			priceInput.requestFocus();
			double price = Double.parseDouble(prompt) - 0.01;
			priceInput.setText(priceFormat.format(price));
			
			Editable editable = priceInput.getText();
			if (editable != null) {
				String text = editable.toString();
				if (text != null) {
					Selection.setSelection(editable, text.length());
				}
			}
		}
	}
	
	/**
	 * Mirrors decreasePrice with +0.01. Because the result is formatted to two decimals, a
	 * three-decimal price such as "1.234" steps to 1.244 and shows as "1.24".
	 */
	private void increasePrice() {
		String prompt = priceInput.getText().toString();
		if (prompt != null && !"".equals(prompt)) {
			priceInput.requestFocus();
			double price = Double.parseDouble(prompt) + 0.01;
			priceInput.setText(priceFormat.format(price));
			
			Editable editable = priceInput.getText();
			if (editable != null) {
				String text = editable.toString();
				if (text != null) {
					Selection.setSelection(editable, text.length());
				}
			}
		}
	}
	
	/**
	 * While the suggestion panel is visible, this releases the bindings and dispatches
	 * ActionMessage(1). Otherwise it closes the inputs and restores the order-book view, keeping
	 * the form when the code is valid and also wiping the form and the book when it is not.
	 */
	private void onCloseClick() {
		if (suggestPanel.getVisibility() == View.VISIBLE) {
			pauseBindings();
			AppManager.dispatch(new ActionMessage(1));
		} else {
			if (isXinSBStockCode(getCodeText())) {
				activateInput(null);
				showPanel(false);
				clearFocus();
			} else {
				activateInput(null);
				showPanel(false);
				clear(true);
				clearStockData();
				clearFocus();
			}
		}
	}

	/**
	 * Only six-character text is posted, as message 3; the code is not checked against CodeChecker
	 * here.
	 */
	private void queryStock() {
		Message message = new Message();
		String code = getCodeText();
		if(code != null && code.length() == 6) {
			message.what = 3;
			message.obj = code;
			eventHandler.sendMessage(message);
		}
	}
	
	/**
	 * Reads all five fields even for types that do not use serial and contract. The validators are
	 * chained with &&, so the first failure posts its dialog and skips the later checks, and only
	 * one error shows at a time. Function ids outside 2952 to 2957 send nothing.
	 */
	private void submitOrder() {
		String codeString = getCodeText();
		String priceString = getPriceText();
		String qtyString = getQuantityText();
		String sn = getSerialText();
		String cn = getContractText();
		
		switch (functionId) {/*委托确认*/
			case 2952 : // 意向买入
			case 2953 : // 意向卖出 
			case 2954 : // 定价买入
			case 2955 :{ // 定价卖出
				if(validateCode(codeString) && validatePrice(priceString) && validateQuantity(qtyString)) {
					sendOrderRequest(codeString, priceString, qtyString);
				}
				break;
			}
			case 2956 :// 成交确认买入操作					
			case 2957 :{ // 成交确认卖出操作
				if(validateCode(codeString) && validatePrice(priceString) && validateQuantity(qtyString) && validateSerial(sn) && validateContract(cn)) {
					sendOrderRequestExt(codeString, priceString, qtyString, sn, cn);
				}
				break;				
			}
		}
	}
	
	/**
	 * Deactivates the inputs, sends the cancel text that matches functionId, wipes the whole form
	 * with clear(true), then closes the confirm dialog if it is showing.
	 */
	private void cancelOrder() {
		activateInput(null);
		switch (functionId) {/*委托确认*/
			case 2952 : // 意向买入
			case 2953 : // 意向卖出 
			case 2954 : // 定价买入
			case 2955 :{ // 定价卖出
				cancelRequest();
				break;
			}
			case 2956 :// 成交确认买入操作					
			case 2957 :{ // 成交确认卖出操作
				cancelRequestExt();
				break;				
			}
		}
		clear(true);
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}
	
	/**
	 * Closes the confirm dialog without sending a cancel and without clearing the fields.
	 */
	private void dismissDialog() {
		activateInput(null);
		if (confirmDialog != null && confirmDialog.isShowing()) {
			confirmDialog.dismiss();
		}
	}
	
	private void openShortcut() {
		AppManager.dispatch(new RequestMessage(1, 2959));
	}
	
	@Override
	public void onClick(View v) {
		int id  = v.getId();
		switch (id) {
			case R.id.close_button :
				onCloseClick();
				break;
			case R.id.price_down_button : {
				decreasePrice();
				break;
			}
			case R.id.price_up_button : {
				increasePrice();
				break;
			}
			case R.id.submit_button: {
				submitOrder();
				break;
			}
			case R.id.code_in: {
				onInputFocus(v);
				break;
			}
			case R.id.price_in: 
			case R.id.quantity_in: 
			case R.id.serial_in: 
			case R.id.contract_in: {
				activateInput(v);
				break;
			}
			case R.id.cancel_button : {
				cancelOrder();
				break;
			}
			case R.id.xinSB_cancel: {
				dismissDialog();
				break;
			}
			case R.id.query_button : {
				queryStock();
				break;
			}
			case R.id.jump_button : {
				openShortcut();
				break;
			}
		}
	}
	
	/**
	 * The 0 passed to sendDialogMessage tags the code field. An empty code reports code_invalid,
	 * "4300" reports code_too_short, and a seven-character or CodeChecker-rejected code reports
	 * code_invalid.
	 */
	private boolean validateCode(String codeInput) {
		boolean valid = true;
		if(codeInput == null || codeInput.length() != 6 || !CodeChecker.isStockCode(codeInput)) {
			if(codeInput == null || codeInput.length() == 0) {
				sendDialogMessage(0, getResources().getString(R.string.code_invalid));
			} else if (codeInput != null && codeInput.length() < 6) {
				sendDialogMessage(0, getResources().getString(R.string.code_too_short));
			} else {
				sendDialogMessage(0, getResources().getString(R.string.code_invalid));
			}
			valid = false;	
		}
		return valid;
	}
	
	/**
	 * Fails while either limit price is missing. Otherwise the price must match the integer or
	 * decimal pattern and lie in (0, 1000]: "0" is invalid, "12.5" passes, "1000.001" is too high,
	 * and "1.2345" fails the pattern.
	 */
	private boolean validatePrice(String priceInput) {
		boolean valid = true;
		if(priceInput == null || priceInput.length() <= 0 || upLimitPrice == null || upLimitPrice.length() <= 0 || lowLimitPrice == null || lowLimitPrice.length() <= 0) {
			sendDialogMessage(1, getResources().getString(R.string.price_invalid));
			valid = false;
		} else {
			Matcher matcher = integerPattern.matcher(priceInput);
			Matcher decimatcher = decimalPattern.matcher(priceInput);
			if (matcher.matches() || decimatcher.matches()) {
				try {
					if (Float.parseFloat(priceInput) <= 0) {
						sendDialogMessage(1, getResources().getString(R.string.price_invalid));
						valid = false;
					} else if (Float.parseFloat(priceInput) > 1000) {
						sendDialogMessage(1, getResources().getString(R.string.price_too_high));
						valid = false;
					}
				} catch (Exception e) {
					sendDialogMessage(1, getResources().getString(R.string.price_invalid));
					valid = false;
				}
			} else {
				sendDialogMessage(1, getResources().getString(R.string.price_invalid));
				valid = false;
			}
		}
		return valid;
	}
	
	/**
	 * Uses field code 2. The text must be all digits and at most 1,000,000, and in buy mode a
	 * multiple of 100: "250" fails when buying but passes when selling, and "1000001" is too
	 * large. Non-digit text reports the same message as empty text.
	 */
	private boolean validateQuantity(String quantityInput) {
		boolean valid = true;
		if(quantityInput == null || quantityInput.length() == 0) {
			sendDialogMessage(2, getResources().getString(R.string.quantity_empty));
			valid = false;
		} else {
			if (isDigital(quantityInput)) {
				double cnt = Double.parseDouble(quantityInput);
				if (cnt > 1000000) {
					sendDialogMessage(2, getResources().getString(R.string.quantity_too_large));
					valid = false;
				} else if (buyMode) {
					if (cnt % 100 != 0) {
						sendDialogMessage(2, getResources().getString(R.string.quantity_not_hundreds));
						valid = false;
					}
				}
			} else {
				sendDialogMessage(2, getResources().getString(R.string.quantity_empty));
				valid = false;
			}
		}
		return valid;
	}
	
	/**
	 * Uses field code 3; the text must be non-empty, all digits, and at most 13 characters long.
	 */
	private boolean validateSerial(String serialInput) {
		boolean valid = true;
		if (serialInput == null || serialInput.length() == 0) {
			sendDialogMessage(3, getResources().getString(R.string.serial_empty));
			valid = false;
		} else {
			if (serialInput != null && isDigital(serialInput) && serialInput.length() >= 0 && serialInput.length() <= 13) {
				valid = true;
			} else {
				sendDialogMessage(3, getResources().getString(R.string.serial_invalid));
				valid = false;
			}
		}
		return valid;		
	}
	
	/**
	 * Same rule as validateSerial, with field code 4 and the contract messages.
	 */
	private boolean validateContract(String contractInput) {
		boolean valid = true;
		if (contractInput == null || contractInput.length() == 0) {
			sendDialogMessage(4, getResources().getString(R.string.contract_empty));
			valid = false;
		} else {
			if (contractInput != null && isDigital(contractInput) && contractInput.length() >= 0 && contractInput.length() <= 13) {
				valid = true;
			} else {
				sendDialogMessage(4, getResources().getString(R.string.contract_invalid));
				valid = false;
			}
		}
		return valid;
	}
	
	/**
	 * Wraps the field code and text in a ValidationMessage and posts it; showMessageDialog later
	 * passes the code to MessageDialogClickListener.
	 */
	private void sendDialogMessage(int code, String message) {
		Message msg = new Message();
		msg.what = SHOW_ERROR_DIALOG;
		ValidationMessage result = new ValidationMessage(this);
		ValidationMessage.setCode(result, code);
		ValidationMessage.setMessage(result, message);
		msg.obj = result;
		eventHandler.sendMessage(msg);		
	}
	
	/**
	 * Looks up the name with AppManager.getStockName, falling back to NAME when the code or the
	 * result is null or empty.
	 */
	private String resolveStockName(String code) {
		String name = null;
		if (code != null && !"".equals(code)) {
			name = AppManager.getStockName(code);
			if (name == null || "".equals(name)) {
				name = NAME;
			}
		} else {
			name = NAME;
		}
		return name;
	}
	
	/**
	 * These getters return null only before bindViews has found the views; otherwise they return
	 * the current text, which may be empty.
	 */
	private String getCodeText() {
		return codeInput != null? codeInput.getText().toString() : null;
	}
	
	private String getPriceText() {
		return priceInput != null? priceInput.getText().toString() : null;
	}
	
	private String getQuantityText() {
		return quantityInput != null? quantityInput.getText().toString() : null;
	}
	
	private String getSerialText() {
		return serialInput != null? serialInput.getText().toString() : null;
	}
	
	private String getContractText() {
		return contractInput != null? contractInput.getText().toString() : null;
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			activateInput(v);
			if (v == codeInput) {
				Editable editable = codeInput.getText();
				if (editable != null) {
					String text = editable.toString();
					if (text != null) {
						Selection.setSelection(editable, text.length());
					}
				}
				hideSuggestions();
				hidePanels();
			}
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		String code = null;
		if(parent == historyList) {
			if (searchLogAdapter == null) {
				return;
			}
			code = searchLogAdapter.getKeyword(position);
			recordSearch(code);
			submitSelection(code, 6);
		} else {
			if (searchAdapter == null) {
				return;
			}	    	
	    	code = searchAdapter.getCodeAt(position);
	    	recordSearch(code);
			submitSelection(code, 6);
		}
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		int action = event.getAction();
		if (v == historyList && 2 == action) {
			activateInput(null);
		}
		return false;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		boolean ret = true;
		if(event.getAction() == KeyEvent.ACTION_DOWN) {
			boolean handled = super.onKeyDown(keyCode, event);
			if (keyCode == KeyEvent.KEYCODE_BACK) {
				int pri = activateInput(null);
				if (pri == -1 || pri == 0) {
					if (isXinSBStockCode(getCodeText())) {
						activateInput(null);
						ret = showPanel(false);
					} else {
						activateInput(null);
						ret = showPanel(false);
						clear(true);
						clearStockData();
						clearFocus();
					}
				}
			} else {
				ret = handled;
			}
		} else {// 其余事件不做处理
			ret = false;
		}		
		return ret;
	}
	
	/**
	 * Returns true only when stockView was GONE and this call made it visible again; the flag is
	 * forwarded to revealSuggestions.
	 */
	private boolean showPanel(boolean search) {
		boolean empty = false;
		if (stockView.getVisibility() == View.GONE) {
			showSuggestions();
			revealSuggestions(search);
			empty = true;
		}
		return empty;
	}
	
	/**
	 * 对相应的输入控件打开或关闭
	 * 数据推送监听，若输入控件需进行输入则
	 * 将其余控件的监听关闭
	 * 返回最后一个被关闭控件的index值，没有控件被关闭时返回 -1
	 */
	private int activateInput(View v) {
		int priority = -1;
		if (viewBindings != null && viewBindings.size() > 0) {
			for (int i = 0; i < viewBindings.size(); i++) {
				InputBinding binding = (InputBinding) viewBindings.get(i);
				if (binding != null) {
					ItemData item = binding.item;
					if (item != null) {
						if (binding.view == v) {							
							// The focus runnable is posted so that it runs after the current event
							// has finished instead of inside it.
							post(new InputFocusRunnable(this, v));
							openBinding(item);
							// Below API 14 the raw input type is set to 0, InputType.TYPE_NULL,
							// which keeps the system soft keyboard from opening for that field.
							if (Build.VERSION.SDK_INT < 14) {
								if (v instanceof AutoCompleteTextView) {
									((AutoCompleteTextView) v).setRawInputType(0);
								} else if (v instanceof EditText) {
									((EditText) v).setRawInputType(0);
								}
							}
						} else {
							if(closeBinding(item)) {
								// Bindings are scanned in order 0 to 4, so when several close, the
								// highest index closed is returned.
								priority = binding.index;
							}
						}
					}
				}
			}
		}
		return priority;
	}
	
	/**
	 * Activates only an inactive item, so repeated focus events do not activate it twice.
	 */
	private void openBinding(ItemData item) {
	    if (!item.isActive()) {
	    	item.activate(true, getContext());
		}		
	}
	
	/**
	 * Returns true only when the item was active and was actually deactivated, which is what
	 * activateInput counts as closed.
	 */
	private boolean closeBinding(ItemData item) {
		boolean changed = false;
		if (item.isActive()) {
			item.deactivate();
			changed = true;
		}
		return changed;
	}
	
	/**
	 * Collapses the order-book view, the detail row and the name, and narrows the right margin of
	 * input_body to normalMargin.
	 */
	private void hideSuggestions() {
	    stockView.setVisibility(View.GONE);
	    detailLayout.setVisibility(View.GONE);
	    nameText.setVisibility(View.GONE);
		
		RelativeLayout body = (RelativeLayout) findViewById(R.id.input_body);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) body.getLayoutParams();
		params.rightMargin = normalMargin;
		body.setLayoutParams(params);
	}
	
	/**
	 * The reverse of hideSuggestions: it shows the three views and widens the margin to
	 * expandedMargin.
	 */
	private void showSuggestions() {
		stockView.setVisibility(View.VISIBLE);
	    detailLayout.setVisibility(View.VISIBLE);
	    nameText.setVisibility(View.VISIBLE);

	    RelativeLayout body = (RelativeLayout) findViewById(R.id.input_body);
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) body.getLayoutParams();
		params.rightMargin = expandedMargin;
		body.setLayoutParams(params);
	}
	
	private void hidePanels() {
		// Uses INVISIBLE instead of GONE because revealSuggestions shows the panel again only when
		// it is INVISIBLE.
		suggestPanel.setVisibility(View.INVISIBLE);
		((RelativeLayout) findViewById(R.id.recommend_body)).setVisibility(View.INVISIBLE);
		refreshSearchLog();
	}
	
	/**
	 * 创建或刷新最近点击的股票列表
	 */
	private void refreshSearchLog() {
		// Reuses the adapter with the new cursor when it exists. The history block is shown once
		// there are entries and is never hidden here.
		Cursor cursor = getSearchLogCursor();
		if (searchLogAdapter != null) {
			searchLogAdapter.updateCursor(cursor);
		} else {
			searchLogAdapter = new SearchLogAdapter(getContext(), cursor);
			searchLogAdapter.notifyDataSetChanged();
		}
		if (searchLogAdapter.getCount() > 0) {
			((LinearLayout) findViewById(R.id.history_layout)).setVisibility(VISIBLE);
		}
	}
	
	/**
	 * 显示下方面板，并对最近点击的股票列表播放动画
	 * 
	 * @param forceVisible 传给动画监听的标志 
	 */ 
	private void revealSuggestions(boolean forceVisible) {
		if (suggestPanel.getVisibility() == View.INVISIBLE) {
			suggestPanel.setVisibility(View.VISIBLE);
			((RelativeLayout) findViewById(R.id.recommend_body)).setVisibility(View.VISIBLE);
		}
		LinearLayout history = (LinearLayout) findViewById(R.id.history_layout);
		if (history.getVisibility() == VISIBLE) {
			// A new listener is attached on each run so that it carries the current forceVisible
			// flag.
			slideAnimation.setAnimationListener(new HistoryAnimationListener(this, history, forceVisible));
			history.startAnimation(slideAnimation);
		}
	}
	
	/**
	 * 对输入项目创建监听，用于控制键盘输入
	 */	
	private void createBindings() {		
		// Clearing first keeps repeated onForeground calls from adding duplicates. Bindings get
		// indexes 0 to 4 in the order code, price, quantity, serial, contract; ItemData type 0 is
		// for code, 1 for price and 2 for the rest. Only the code item has this view as its IME
		// listener.
		if (viewBindings == null) {
			viewBindings = new ArrayList();
		}
		viewBindings.clear();
		
		ItemData data = new ItemData(getContext(), 0);
		data.setView(codeInput);
		data.setListener((ImeActionListener) this);
		InputBinding binding = new InputBinding(this);
		binding.view = codeInput;
		binding.item = data;
		binding.index = 0;
		viewBindings.add(binding);
		
		data = new ItemData(getContext(), 1);
		data.setView(priceInput);
		binding = new InputBinding(this);
		binding.view = priceInput;
		binding.index = 1;
		binding.item = data;
		viewBindings.add(binding);
		
		data = new ItemData(getContext(), 2);
		data.setView(quantityInput);
		binding = new InputBinding(this);
		binding.view = quantityInput;
		binding.index = 2;
		binding.item = data;
		viewBindings.add(binding);
		
		data = new ItemData(getContext(), 2);
		data.setView(serialInput);
		binding = new InputBinding(this);
		binding.view = serialInput;
		binding.index = 3;
		binding.item = data;
		viewBindings.add(binding);
		
		data = new ItemData(getContext(), 2);
		data.setView(contractInput);
		binding = new InputBinding(this);
		binding.view = contractInput;
		binding.index = 4;
		binding.item = data;
		viewBindings.add(binding);	
	}	
	


	@Override
	public void onImeAction(int actionId) {
		// The actionId argument is not used; the code field's own IME action id must be 7. The
		// first suggestion is submitted with what 6 if there is one, otherwise raw text that
		// CodeChecker accepts is submitted with what 8. Any exception while reading the first
		// suggestion is swallowed and nothing is submitted.
		if (null != this.codeInput && this.codeInput.getImeActionId() == 7) {
			if (searchAdapter.getCount() > 0) {
				try {
					String code = searchAdapter.getCodeAt(0);
					recordSearch(code);
					submitSelection(code, 6);
				} catch (Exception e) {
				}
			} else {
				String code = codeInput.getText().toString();
				if (CodeChecker.isValidInput(code)) {
					submitSelection(code, 8);
				}
			}
		}
	}
	
	public void clear(boolean isTotal) {		
		// Resets the labels and sets both limit prices to null, so validatePrice fails until the
		// next query. Price and quantity are always emptied, while isTotal also empties code,
		// serial and contract. The app-wide current stock is cleared as well.
		nameText.setText(NAME);
		downLimitText.setText("跌停价");
		upLimitText.setText("涨停价");
		lowLimitPrice = null;
		upLimitPrice = null;
		availableText.setVisibility(INVISIBLE);
		extraText.setVisibility(INVISIBLE);
		
		if(isTotal) {
			codeInput.setText(null);
			serialInput.setText(null);
			contractInput.setText(null);
		}
		priceInput.setText(null);
		quantityInput.setText(null);
		clearFocus();	
		AppManager.getRuntime().getStockHolder().setCurrentStock((StockInfo)null);
	}
	
	/**
	 * 清除五档盘口的数据
	 */
	private void clearStockData() {
		stockView.clearData();
	}
	
	/**
	 * 加载股票，并向处理器发送指定的消息
	 */
	private void submitSelection(String theStockcode, int what) {
		// Closes the inputs and loads the stock, which clears the order book even for null; the
		// message carrying the code is posted only when the code is not null.
		activateInput(null);
		loadStock(theStockcode);
		if(theStockcode != null) {
		    Message message = new Message();
			message.what = what;
			message.obj = theStockcode;
			eventHandler.sendMessage(message);
		}
	}
	
	/**
	 * 对股票代码进行日志搜索结果的存储，将刚插入或更新的
	 * 数据显示在查询日志列表
	 */
	private void recordSearch(String code) {
		// Stores the code in the log and refreshes the history cursor at once, then records it in
		// the search history together with lastSearch.
		if (code != null) {
			AppManager.addSearchLog(code);
			searchLogAdapter.updateCursor(getSearchLogCursor());

			AppManager.getSearchHistory().record(code, lastSearch);
		}
	}

	private int getAccountIndex() {
		// Falls back to -1 when the registry throws NetworkException; the result is sent as the
		// account index with each request.
		int id = -1;
		try
		{
			id = ComponentRegistry.getInstanceId(this);
		} catch (NetworkException e) {
			e.printStackTrace();
		}
		return id;
	}
	
	private void applyStockData(AppointQueryResult resultData) {
		// Most values arrive as newline-separated text with the value in the second token, so
		// "x\n430001" yields "430001" and single-token text is kept whole. The fields are applied
		// in the order code, name, currentStock, limits, available quantity, quantities and price,
		// and then quantityInput takes focus.
		if(resultData != null) {
			stockCode = resultData.getValue(2102);
			if(stockCode != null) {
				String tokens[] = stockCode.split("\n");
				if(tokens.length > 1) {
					stockCode = tokens[1];
				}
			}
			stockName = resultData.getValue(2103);
			if(stockName != null) {
				String tokens[] = stockName.split("\n");
				if(tokens.length > 1) {
					stockName = tokens[1];
				}
				if(nameText != null) {
					nameText.setText(stockName);
				}
			}
			// currentStock is replaced only when the code changes, so its cached availableQty
			// survives repeated queries for the same stock.
			if(currentStock == null || !stockCode.equals(currentStock.code)) {
				currentStock = new StockInfo(stockName, stockCode);
			}
			lowLimitPrice = resultData.getValue(36617);
			if(lowLimitPrice != null) {
				String tokens[] = lowLimitPrice.split("\n");
				if(tokens.length > 1) {
					// formatPrice with accuracy 3 returns the text unchanged, so the limits are
					// shown as received.
					lowLimitPrice = formatPrice(tokens[1], 3);
				}
				if(downLimitText != null) {
					downLimitText.setText("跌停" + lowLimitPrice);
				}
			}
			upLimitPrice = resultData.getValue(36616);
			if(upLimitPrice != null) {
				String tokens[] = upLimitPrice.split("\n");
				if(tokens.length > 1) {
					upLimitPrice = formatPrice(tokens[1], 3);
				}
				if(upLimitText != null) {
					upLimitText.setText("涨停" + upLimitPrice);
				}
			}
			// In sell mode, the trimmed second token of the sellable field is shown as the
			// available amount.
			if (!buyMode) {
				sellableQty = resultData.getValue(36620);
				if (sellableQty != null) {
					String tokens[] = sellableQty.split("\n");
					if (tokens.length > 1 && tokens[1] != null && !"".equals(tokens[1])) {
						sellableQty = tokens[1].trim();
						if (sellableQty != null && !"".equals(sellableQty) && availableText != null) {
							availableText.setVisibility(VISIBLE);
							availableText.setText("可卖" + sellableQty + "股");
						}
					}
				}
			}
			buyableQty = resultData.getValue(36614);
			// In buy mode, the cached amount is shown first, rounded down to hundreds, so "1250"
			// shows 1200. Then a non-empty first token, not the second, overwrites it unrounded
			// and becomes the new cache.
			if(buyMode) {
				if(buyableQty != null) {					
					if(currentStock.availableQty != null && !"".equals(currentStock.availableQty) && availableText != null) {
						availableText.setText("可买" + String.valueOf(getAvailableQtyText(currentStock.availableQty)) + "股");
						availableText.setVisibility(VISIBLE);
					}
					
					String tokens[] = buyableQty.split("\n");
					System.out.println(tokens.length + "#" + tokens[0]);

					if(tokens.length > 0 && !"".equals(tokens[0]) && tokens[0] != null) {
						buyableQty = tokens[0].trim();
						if (buyableQty != null && !"".equals(buyableQty) && availableText != null) {
							availableText.setText("可买" + buyableQty + "股");
							availableText.setVisibility(VISIBLE);
							currentStock.availableQty = buyableQty;
						}
					}
				}
			}
			// Two fields can each fill the quantity; when both are present the second wins, and
			// the literal text "null" is skipped.
			String quantity = resultData.getValue(36615);
			if(quantity != null) {
				String tokens[] = quantity.split("\n");
				if(tokens.length > 1) {
					if(quantityInput != null && !"null".equals(tokens[1])) {						
						quantityInput.setText(tokens[1]);
					}
				}
			}
			quantity = resultData.getValue(36621);
			if(quantity != null) {
				String tokens[] = quantity.split("\n");
				if(tokens.length > 1) {
					if(quantityInput != null && !"null".equals(tokens[1])) {						
						quantityInput.setText(tokens[1]);
					}
				}
			}
			String price = resultData.getValue(2127);
			if(price != null) {
				String tokens[] = price.split("\n");
				if(tokens.length > 1) {
					price = tokens[1];
					price = formatPrice(price, 3);
					if(priceInput != null) {						
						priceInput.setText(price);
					}
				}
			}
			// Focusing the quantity field also activates its binding through onFocusChange.
			quantityInput.requestFocus();
		}
	}
	
	private String formatPrice(String price, int accuracy) {
		// Every call in this class passes 3, which returns the text as is. For other accuracies:
		// "1.23456" with 2 becomes "1.23", "5" becomes "5.00", and ".5" (dot at index 0) becomes
		// "0.00".
		if(price != null) {
			if(accuracy == 3) {
				//不格式化
			} else {
				int dotIndex = price.indexOf(".");
				StringBuffer sb = new StringBuffer();	
				
				if(dotIndex > 0) {
					sb.append(price.substring(0, dotIndex + accuracy + 1));
				} else if (dotIndex < 0) {
					sb.append(price).append(".");
					for(int i = 0; i < accuracy; i++) {
						sb.append("0");
					}
				} else {
					sb.append("0.");
					for(int i = 0; i < accuracy; i++) {
						sb.append("0");
					}					
				}
				price = sb.toString();
			}
		}
		return price;
	}

	private int getAvailableQtyText(String text) {
		// Unparseable text counts as 0; the result is rounded down to a multiple of 100, so 1250
		// gives 1200 and 99 gives 0.
		int qty = 0;
		try {
			qty = Integer.parseInt(text);
		} catch (Exception e) {
			
		}
		qty = qty - qty % 100;
		return qty;
	}
	
	@Override
	public TitleStruct getTitleStruct() {
		TitleStruct title = new TitleStruct();
		View rightView = null;
		/**
		 * 委托方向为成交确认时标题栏增加 "意向单" 按钮
		 */
		if(tradeType != 5 && tradeType != 6) {
			rightView = TitleStructUtil.createButton(getContext(), "刷新");
			rightView.setOnClickListener(new RefreshClickListener(this));
		} else {
			rightView = TitleStructUtil.createButton(getContext(), "刷新", "意向单", new OrderListClickListener(this));
		}
		title.setRightView(rightView);			
		return title;
	}

	@Override
	public boolean getBottomVisiable() {
		return false;
	}

	@Override
	public boolean onMenuItemSelected(MenuItem item) {
		return false;
	}

	@Override
	public void onComponentContainerBackground() {
		
	}

	@Override
	public void onComponentContainerForeground() {
		
	}

	@Override
	public void onComponentContainerRemove() {
		
	}
	
	/**
	 * 显示委托返回的提示框或确认框
	 * @param result
	 */
	private void showErrorDialog(AppointNoticeResult result) {
		// Notice ids 3020 and 3016 open a two-button confirm titled by trade type, with ok_btn
		// wired to cancel and identify_submit to submit. Any other id stops real-time data and
		// shows a one-button notice, titled with the default when the title is empty.
		if(result != null) {
			int errorCode = result.getId();
			String title = result.getTitle();
			String message = result.getMessage();
			if(title == null || "".equals(title)) {
				title = "提示";
			}
			switch (errorCode) {
			case 3020 :
			case 3016 : {
				String Cancel = getResources().getString(R.string.cancel);
				
				// This lookup needs tradeType between 1 and 6.
				String submitName = confirmTitles[tradeType - 1];
				confirmDialog = DialogFactory.createConfirm(getContext(), submitName, message, Cancel, "确定");
				Button cancelButton = (Button) confirmDialog.findViewById(R.id.ok_btn);
				cancelButton.setOnClickListener(new ConfirmCancelClickListener(this));
				Button submitButton = (Button) confirmDialog.findViewById(R.id.identify_submit);
				submitButton.setOnClickListener(new ConfirmSubmitClickListener(this));
				confirmDialog.setOnDismissListener(new ConfirmDismissListener(this));
				confirmDialog.show();
				break;
			}
			default : {
				stockView.requestStopRealTimeData();
				String confirm = getResources().getString(R.string.confirm);
				Dialog dialog = DialogFactory.create(getContext(), title == null ? "" : title.toString(), message == null ? "" : message.toString(), confirm);
				Button button = (Button) dialog.findViewById(R.id.ok_btn);
				button.setOnClickListener(new ErrorDialogClickListener(this, dialog));
				dialog.setOnDismissListener(new ErrorDismissListener(this));
				dialog.show();
				break;
			}
			}
		}
	}
	
	/**
	 * 根据检测条件不满足弹切换焦点并弹出警告框
	 * @param message
	 */
	private void showMessageDialog(ValidationMessage message) {
		// The field code from the validator (0 to 4) goes to MessageDialogClickListener together
		// with the dialog.
		if (message != null) {
			int code  = ValidationMessage.getCode(message);
			String msg = ValidationMessage.getMessage(message);
			String confirm = getResources().getString(R.string.confirm);
			Dialog dialog = DialogFactory.create(getContext(), getResources().getString(R.string.system_message_title), msg == null ? "" : msg.toString(), confirm);
			Button submitButton = (Button) dialog.findViewById(R.id.ok_btn);
			submitButton.setOnClickListener(new MessageDialogClickListener(this, code, dialog));
			dialog.setOnDismissListener(new MessageDismissListener(this));
			dialog.show();
		}
	}

	@Override
	public void notifySelectPrice(String price) {
		/**
		 * 不能是空、空串、和无法交易之类（即无法获取时的"--"显示符以及其他字样），其余情况添入价格
		 */
		if (price != null 
				&& !"".equals(price) 
				&& !"--".equals(price)) {
			priceInput.setText(price);
			// requestFocus activates the price binding through onFocusChange, and the caret is
			// then moved to the end of the new price.
			priceInput.requestFocus();
			Editable editable = priceInput.getText();
			if (editable != null) {
				String text = editable.toString();
				if (text != null) {
					Selection.setSelection(editable, text.length());
				}
			}
		}
	}

	@Override
	public void notifySelectStock(StockInfo stockInfo) {
		// Follows the same path as a StockInfo runtime parameter, but message 3 is posted whether
		// or not the code is valid; only loadStock checks it.
		if(stockInfo != null) {
			loadStock(stockInfo.code);
			clearFocus();
			Message message = new Message();
			message.what = 3;
			message.obj = stockInfo.code;
			eventHandler.sendMessage(message);
		}
	}

	@Override
	public boolean hideSoftKeyboard() {
		// Closes every active input binding and always reports false.
		activateInput(null);
		return false;
	}
}

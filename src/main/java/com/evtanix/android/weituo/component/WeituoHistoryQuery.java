/*
 * A history-query screen that asks for records in a start–end date range and shows the reply in a
 * list. Inflation loads a digit font, wires the edits, buttons and adapter, and fills a default
 * range. onForeground applies theme colours and reads the query mode from settings. The query and
 * action buttons check the range (valid yyyyMMdd, end not before start, at most 30 days apart) and
 * then send a request built from the edit texts. receive turns a list packet into row-by-column
 * text and value arrays and posts a table update to the UI thread, while result packets become
 * dialogs. The static accessors let outside classes reach the adapter, arrays, edits and date
 * formatting.
 */
package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import unnamed.ComponentLifecycle;
import unnamed.ComponentRequestable;
import unnamed.Dispatcher;
import unnamed.ErrorStruct;
import unnamed.HistoryAdapter;
import unnamed.HistoryEndDateSetListener;
import unnamed.HistoryStartDateSetListener;
import unnamed.ListPacket;
import unnamed.Logger;
import unnamed.Packet;
import unnamed.ProtocolException;
import unnamed.RequestMessage;
import unnamed.RequestSender;
import unnamed.ResultPacket;
import unnamed.RuntimeParam;
import unnamed.ShowDialogRunnable;
import unnamed.ThemeUtils;
import unnamed.UpdateTableRunnable;

/**
 * 历史查询
 *
 */
public class WeituoHistoryQuery extends WeiTuoActionbarFrame 
implements View.OnClickListener, View.OnFocusChangeListener, ComponentLifecycle, ComponentRequestable{
	private ListView listView;
	private EditText startDateEdit;
    private EditText endDateEdit;
	private Button queryButton; //查询按钮
	private Button actionButton;
	private Typeface typeface; //字体
	private HistoryAdapter adapter;
	
	private DatePickerDialog.OnDateSetListener startDateListener;
	private DatePickerDialog.OnDateSetListener endDateListener;
	
    /**
     * Starts at 0 and is set only in applyTheme, so a request sent before the first onForeground
     * uses the mode-0 request code.
     */
    private int mode ; //查询模式

	public static final String TAG = "WeituoHistoryQuery";
	
	/**
	 * Column order of each row in texts and values. Index j of a row holds the data for
	 * columnIds[j].
	 */
	private int[] columnIds = {2103, 2141, 2129, 0, 2128, 2117, 2109, 2131, 2102};
	private int[][] values;
    /**
     * Starts empty, so a reader before the first list packet sees zero rows. values stays null
     * until then.
     */
    private String[][] texts = new String[0][0];
	private int rowCount = 0;

	/**
	 * Static accessors expose private state. buildDateString turns 0-based picker fields into
	 * yyyyMMdd through formatDate.
	 */
	public static HistoryAdapter getAdapter(WeituoHistoryQuery query) {
		return query.adapter;
	}

	public static String buildDateString(WeituoHistoryQuery query, int year, int month, int day) {
		return query.formatDate(year, month, day);
	}

	public static int getRowCount(WeituoHistoryQuery query) {
		return query.rowCount;
	}

	public static EditText getStartDateEdit(WeituoHistoryQuery query) {
		return query.startDateEdit;
	}

	public static EditText getEndDateEdit(WeituoHistoryQuery query) {
		return query.endDateEdit;
	}

	public static String[][] getTexts(WeituoHistoryQuery query) {
		return query.texts;
	}

	public static int[][] getValues(WeituoHistoryQuery query) {
		return query.values;
	}
	
	public WeituoHistoryQuery(Context context) {
		super(context);
	}
	
	
	public WeituoHistoryQuery(Context context, AttributeSet attrs ) {
		super(context, attrs);
	}
	
	
	/**
	 * 请求数据，表格类帧
	 */
	@Override
	public void request(){	
		
	}
	
	/**
	 * The request is CRLF-separated lines. Controls 36633 and 36634 carry the raw edit texts as
	 * the start and end dates, and rowcount=40 is part of the request text.
	 */
	public void requestRefresh(){
		StringBuilder requestStr = new StringBuilder();

		requestStr.append("ctrlcount=2\r\n");
		requestStr.append("ctrlid_0=36633\r\n");
		requestStr.append("ctrlvalue_0="+startDateEdit.getText()).append("\r\n");
		requestStr.append("ctrlid_1=36634\r\n");
		requestStr.append("ctrlvalue_1="+endDateEdit.getText()).append("\r\n");
		requestStr.append("reqctrl=4223\r\n");
		requestStr.append("rowcount=40\r\n");

		// Mode 0 sends with code 20509; any other mode, including the setting's default 10000,
		// sends with 1824. Both use this component's instance id so the reply comes back to
		// receive.
		if(mode==0){
			RequestSender.sendRequest(2611, 20509, getComponentId(), requestStr.toString());
		}else
		{
			RequestSender.sendRequest(2611, 1824, getComponentId(), requestStr.toString());
		}
	}


	@Override
	public void onPageFinishInflate() {
	}


	public int OnNotifyProcess(String pIndex) {
		return 0;
	}
	
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		// The font has to load before initViews, which applies it to the date edits only when it
		// is non-null.
		loadFont(getContext());
		initViews();
    	
    }
	
	/**
	 * 换肤
	 */
	private void applyTheme() {
    	//判断当前模式
    	mode = RequestSender.getSettings().getInt("wenjiaosuo", 10000);
    	
  		int textColor=ThemeUtils.getColor(getContext(), R.color.qsweituo_text_color);
  		//设置容器背景
  		setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_background_color));
  		
  		//设置listview分割线
  		listView.setDivider(new ColorDrawable(ThemeUtils.getColor(getContext(), R.color.qsweituo_biankuan_color)));
  		listView.setDividerHeight(1);
  		//设置listview item按压背景
  		listView.setSelector(ThemeUtils.getDrawableRes(getContext(), R.drawable.weituo_listview_item_selector));
  		//设置listview 的header 背景
		findViewById(R.id.qs_list_header_row_ll).setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_barbg_color));
  		//日期选择
  		RelativeLayout dateSelectBar = (RelativeLayout)findViewById(R.id.top_date_select_bar);
  		dateSelectBar.setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_slidingbarbg_color));
  		((ImageView)findViewById(R.id.next_day_icon)).setImageResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.drawable_weituo_next_day_icon));
		//开始时间
        startDateEdit.setTextColor(textColor);
		startDateEdit.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.weituo_date_et_bg));
		//结束时间
		endDateEdit.setTextColor(textColor);
		endDateEdit.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.weituo_date_et_bg));
		((TextView)findViewById(R.id.to_date_tv)).setTextColor(textColor);
		((TextView)findViewById(R.id.history_query_des)).setTextColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_toptip_color));
        ((TextView)findViewById(R.id.bottom_des_tv)).setTextColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_toptip_color));
		//header
		((TextView)findViewById(R.id.wt_history_row_time_tv)).setTextColor(textColor);
		((TextView)findViewById(R.id.wt_history_row_code_name_tv)).setTextColor(textColor);
		final TextView option = (TextView)findViewById(R.id.wt_history_row_option_tv);
		option.setTextColor(textColor);
		// Only mode 0 relabels the option column header; other modes keep the layout's text.
		if(mode == 0){
			option.setText("操作");
		}
		//分割线
		((TextView)findViewById(R.id.history_header_divider_view)).setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_biankuan_color));
		((TextView)findViewById(R.id.bottom_option_bar_topdivider)).setBackgroundColor(ThemeUtils.getColor(getContext(), R.color.qsweituo_biankuan_color));
		//底部查询区域背景色
		((RelativeLayout)findViewById(R.id.bottom_option_bar)).setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.drawable_qs_bottombar_bg));
		actionButton.setBackgroundResource(ThemeUtils.getDrawableRes(getContext(), R.drawable.opall_btn_background_selector));
	}

	/**
	 * 加载数字字体
	 *
	 * @param context
	 */
	private void loadFont(Context context) {
		try {
			// The typeface is cached on the application, so only the first screen reads the asset.
			// Later ones reuse it.
			typeface = ((HexinApplication) context.getApplicationContext()).getDigitalTypeface();
			if (typeface == null) {
				typeface = Typeface.createFromAsset(context.getAssets(),
						"fonts/digital.ttf");
				((HexinApplication) context.getApplicationContext()).setDigitalTypeface(typeface);
			}
		} catch (Exception ex) {
			// On failure typeface keeps whatever it held, possibly null, and the edits keep their
			// default font.
			Logger.debug("hqinfo", "FONT_TTF CAN NOIT SUPPORT");
		}
	}


	/**
	 * 初始化控件
	 */
	private void initViews(){
		listView = (ListView) findViewById(R.id.history_list);
		
		//开始时间输入框
		startDateEdit = (EditText) findViewById(R.id.history_start_time_edit);
        startDateEdit.setOnFocusChangeListener(this);
        startDateEdit.setOnClickListener(this);
        
        //结束时间输入框
        endDateEdit = (EditText) findViewById(R.id.history_end_time_edit);
        endDateEdit.setOnFocusChangeListener(this);
        endDateEdit.setOnClickListener(this);
        
        queryButton = (Button) findViewById(R.id.history_query_btn);
        queryButton.setOnClickListener(this);
        
        actionButton = (Button) findViewById(R.id.history_op_btn);
        actionButton.setOnClickListener(this);
        
        //设置字体
        if(typeface!=null){
        	startDateEdit.setTypeface(typeface);
        	endDateEdit.setTypeface(typeface);
        }
        
        startDateListener = new HistoryStartDateSetListener(this);
        endDateListener = new HistoryEndDateSetListener(this);      
        adapter = new HistoryAdapter(this);
        // The adapter receives this view and is attached before the default dates are filled.
        listView.setAdapter(adapter);

        //默认时间范围
        setDefaultDates();
	}
	
	@Override
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus)
        {
			// Compared by reference to the two edits; focus gained by any other view is ignored.
			if(v == startDateEdit){
				showDatePicker(1);
			}else if(v == endDateEdit){
				showDatePicker(2);
			}
        }		
	}
	
	@Override
	public void onClick(View v) {
		// The action and query buttons both validate and send the same request; only the query
		// button also hides the soft keyboard.
		if(v == actionButton){
			if(isDateRangeValid() ){
				requestRefresh();
			}
		}else if(v == queryButton){//查询
			if(isDateRangeValid() ){
				requestRefresh();
				//隐藏键盘
				Button button = (Button) v;
				// The keyboard is hidden with the button's window token, after the request has
				// been sent.
				InputMethodManager imManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imManager.hideSoftInputFromWindow(button.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}else if(v == startDateEdit){
			showDatePicker(1);
		}else if(v == endDateEdit){
			showDatePicker(2);
		}
	}
	

	private int getComponentId()
	{
		// Returns -1 when the Dispatcher throws, and requestRefresh still sends with that id.
		int id = -1;
		try {
			id = Dispatcher.getInstanceId(this);
		} catch (ProtocolException e) {
			e.printStackTrace();
		}
		return id;
	}

	/**
	 * 判断查询日期跨度是否有效
	 * @return
	 */
	private boolean isDateRangeValid(){
		boolean result = false;
		// Both edits must parse in yyyyMMdd. The first one that fails shows its own format dialog
		// and returns false, so an end-date error is reported only once the start date parses.
		SimpleDateFormat  simpleFormat = new SimpleDateFormat("yyyyMMdd");
		String title = getResources().getString(R.string.weituo_dialog_title);
		long startTime = 0L;
		try {
			startTime = simpleFormat.parse(startDateEdit.getText().toString()).getTime();
		} catch (ParseException e) {
			//开始时间请输入正确的日期格式
			showDialog(title, getResources().getString(R.string.start_time_format_wrong));
			return result;
		}
		long endTime = 0L;
		try {
			endTime = simpleFormat.parse(endDateEdit.getText().toString()).getTime();
		} catch (ParseException e) {
			//结束时间请输入正确的日期格式
			showDialog(title, getResources().getString(R.string.end_time_format_wrong));
			return result;
		}
		// The millisecond gap is divided by one day and truncated. For example, day 1 to day 31 of
		// the same month gives 30 and passes, while day 1 to day 1 of the next month in a 31-day
		// month gives 31 and fails.
		int myDays = (int) ((endTime - startTime)/(24 * 60 * 60 * 1000));
		// Negative spans and spans over 30 days each get their own message; 0 through 30 days is
		// accepted.
		if(myDays < 0){
			//结束时间不能小于开始时间
			showDialog(title, getResources().getString(R.string.end_time_too_small));	
		}else if(myDays > 30 || myDays < 0){
			//查询日期跨度不能超过30天
			showDialog(title, getResources().getString(R.string.date_range_too_big));	
		}else{
			result = true;
		}
		return result;
	}
	
	@Override
	public void receive(Packet packet) {
		if (packet instanceof ListPacket)
		{
			ListPacket listPacket = (ListPacket) packet;
			int rowCount = listPacket.getRowCount();
			// Both arrays are replaced for every list packet, sized rows by the nine entries of
			// columnIds.
			values = new int[rowCount][columnIds.length];
            texts = new String[rowCount][columnIds.length];
			for (int j = 0; j < columnIds.length && j < columnIds.length; j++)
			{
				final int i = columnIds[j];
				String[] columnTexts = listPacket.getColumnTexts(i);
                int[] columnValues = listPacket.getColumnValues(i);
                // A column the packet lacks is skipped, so its cells stay null in texts and 0 in
                // values.
                if (columnTexts == null || columnValues == null) {
                    continue;
                }
				for (int k = 0; k < rowCount; k++)
				{
					texts[k][j] = columnTexts[k];
                    values[k][j] = columnValues[k];
				}
			}
			// The table is redrawn in a Runnable posted to the view's UI thread, because receive
			// may be called off that thread.
			post(new UpdateTableRunnable(this));
		}
		//如果是报错的信息
		if (packet instanceof ResultPacket)
		{
			ResultPacket resultPacket = (ResultPacket) packet;
			String code = resultPacket.getCode();
			String title = resultPacket.getTitle();
			String content = resultPacket.getContent();

			// Both branches show the same dialog, so the code does not change the outcome.
			if (code != null)
				showDialog(title, content);
			else
			{
				showDialog(title, content);
			}
		}
	}
	
	/**
	 * 显示提示框
	 * @param title
	 * @param content
	 */
	public void showDialog(String title,String content){
		// Posted so the dialog is built on the UI thread, whatever thread calls showDialog.
		post(new ShowDialogRunnable(this, title, content));
	}

	/**
	 * 设置默认日期查询范围
	 */
	private void setDefaultDates(){
		//系统日期
		Date date = new Date();
		Calendar instance = Calendar.getInstance();
		instance.setTime(date);
		//将日期之前一周的时间设置为起始时间
		instance.add(Calendar.DATE , -7);
		SimpleDateFormat  simpleFormat = new SimpleDateFormat("yyyyMMdd");
		String start = simpleFormat.format(instance.getTime());
		instance.add(Calendar.DATE, 6);
		String end = simpleFormat.format(instance.getTime());
		
		endDateEdit.setText(end);
		startDateEdit.setText(start);
		
	}
	
	/**
     * 显示日期选择框
     * 
     * @param index
     *            1,表示开始时间， 2，表示结束时间
     */
    private void showDatePicker(int index)
    {
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dlg = null;
        // The dates are read from the fields as yyyyMMdd; a field not holding 8 digits gives
        // today. The picker month is 0-based, hence the -1 below.
        String startDate = startDateEdit.getText().toString();
        String endDate = endDateEdit.getText().toString();
        if (index == 1)
        {
            if (startDate.matches("\\d{8}"))
            {
                year = Integer.parseInt(startDate.substring(0, 4));
                month = Integer.parseInt(startDate.substring(4, 6)) - 1;
                day = Integer.parseInt(startDate.substring(6, 8));
            }
            dlg = new DatePickerDialog(getContext(), startDateListener, year, month, day);
        }
        else if (index == 2)
        {
            if (endDate.matches("\\d{8}"))
            {
                year = Integer.parseInt(endDate.substring(0, 4));
                month = Integer.parseInt(endDate.substring(4, 6)) - 1;
                day = Integer.parseInt(endDate.substring(6, 8));
            }
            dlg = new DatePickerDialog(getContext(), endDateListener, year, month, day);
        }
        if (dlg != null)
        {
            dlg.show();
        }
    }

	/**
	 * 拼成yyyyMMdd格式的日期，month从0开始
	 */
	private String formatDate(int year, int month, int day) {
		// The month is converted from 0-based to 1-based before padding. Month 2 and day 5 append
		// "03" then "05" to the year.
		return year + padZero(month + 1) + padZero(day);
	}

	private static String padZero(int value) {
		// Values 0–9 gain a leading zero, so 9 gives "09" and 10 stays "10".
		return value >= 10 ? String.valueOf(value) : "0" + String.valueOf(value);
	}


	@Override
	public void onForeground()
	{
		// The theme and the mode are refreshed each time the screen comes to the foreground.
		applyTheme();
	}


	@Override
	public void onRemove()
	{
		// Unregistering stops the Dispatcher from delivering packets to this removed component.
		Dispatcher.unregister(this);
	}


	@Override
	public void onBackground() {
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
		// Only value type 30 is handled, and its value is cast to ErrorStruct. Error 6813 sends
		// the current range again without validation, and ids other than 6812 and 6813 are
		// ignored.
		if (param.getValueType() == 30){
			ErrorStruct error = (ErrorStruct)param.getValue();
			switch (error.getId()) {
			case 6812:
				RequestSender.dispatch(new RequestMessage(1, 1722));
				break;

			case 6813:
				//刷新数据
				requestRefresh();
				break;
			}
				
		}

	}

}

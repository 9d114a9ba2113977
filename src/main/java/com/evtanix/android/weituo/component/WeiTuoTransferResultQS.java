/*
 * A date-range filter header for a transaction list: it shows or hides its date inputs based on a
 * stored setting, lets the user pick start and end dates, and asks the list found under time_title
 * to refresh. It runs in a fixed order: onFinishInflate reads the setting, and only the value
 * 10000 wires the icons, edit boxes, query button and date-set listeners and then fills both dates
 * with today. Each date is kept twice: as a compact eight-digit string that query and
 * showDatePicker parse, and as the display text placed in the edit box. The static accessors give
 * outside classes read and write access to these fields.
 */
package com.evtanix.android.weituo.component;

import android.app.DatePickerDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import java.util.Calendar;

import unnamed.CodeChecker;
import unnamed.ComponentLifecycle;
import unnamed.EndDateSetListener;
import unnamed.RequestSender;
import unnamed.RuntimeParam;
import unnamed.StartDateSetListener;
import unnamed.ToastCompat;

public class WeiTuoTransferResultQS extends LinearLayout implements View.OnClickListener, View.OnFocusChangeListener, ComponentLifecycle
{
	private ImageView startIcon;

	private ImageView endIcon;

    private EditText startDateEdit;

    private EditText endDateEdit;

    private Button queryButton;
    
    /**
     * Every request goes through this list's requestRefresh, both from onForeground and from
     * query.
     */
    private ListBase startTimeEdit;
    
    /**
     * Read once from settings in initTimeVisibility; any value other than 10000 leaves the date
     * controls unwired.
     */
    private int timeFlag;

    private DatePickerDialog.OnDateSetListener startDateListener;

    private DatePickerDialog.OnDateSetListener endDateListener;

    /**
     * Compact date in yyyyMMdd digits, as showDatePicker slices it; null until initTime runs.
     */
    private String startDate = null;

    private String endDate = null;

    /**
     * Display form of startDate, shown in startDateEdit; kept apart from startDate so the two can
     * differ in format.
     */
    private String startDateText = null;

    private String endDateText = null;
    /**
     * The query text is TIME_REQUEST_1 + startDate + TIME_REQUEST_2 + endDate, giving a
     * ctrlcount=2 block with control 36633 holding the start date and 36634 holding the end date.
     */
    public final static String TIME_REQUEST_1 = "ctrlcount=2\n"+"ctrlid_0=36633\n"+"ctrlvalue_0=";
    public final static String TIME_REQUEST_2 = "\n"+"ctrlid_1=36634\n"+"ctrlvalue_1=";

    /**
     * Static accessors read or write the private date state and edit boxes; the setters return the
     * value they were given.
     */
    public static String getStartDateText(WeiTuoTransferResultQS view)
    {
        return view.startDateText;
    }

    public static String setStartDate(WeiTuoTransferResultQS view, String date)
    {
        view.startDate = date;
        return date;
    }

    public static EditText getStartDateEdit(WeiTuoTransferResultQS view)
    {
        return view.startDateEdit;
    }

    public static String setStartDateText(WeiTuoTransferResultQS view, String text)
    {
        view.startDateText = text;
        return text;
    }

    public static String getEndDateText(WeiTuoTransferResultQS view)
    {
        return view.endDateText;
    }

    public static String setEndDate(WeiTuoTransferResultQS view, String date)
    {
        view.endDate = date;
        return date;
    }

    public static EditText getEndDateEdit(WeiTuoTransferResultQS view)
    {
        return view.endDateEdit;
    }

    public static String setEndDateText(WeiTuoTransferResultQS view, String text)
    {
        view.endDateText = text;
        return text;
    }
    
    public WeiTuoTransferResultQS(Context context)
    {
        super(context);
    }

    public WeiTuoTransferResultQS(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }


    @Override
    protected void onFinishInflate()
    {
        super.onFinishInflate();
        initTimeVisibility();
    }
    
    private void initTimeVisibility(){
    	// startTimeEdit is looked up even when the date part stays hidden, because onForeground
    	// uses it either way.
    	startTimeEdit = (ListBase) findViewById(R.id.time_title);
    	LinearLayout timeLayout = (LinearLayout) findViewById(R.id.time_parant);
		timeFlag = RequestSender.getSettings().getInt("has_time_zzlsQuery", 0);
		// Only here is initTimePart called, so with any other flag value the icons, edits,
		// listeners and dates stay null.
		if(timeFlag == 10000){
			timeLayout.setVisibility(VISIBLE);
			initTimePart();
		} 
    }

    /**
     * 初始化时间选择部分
     */
    public void initTimePart()
    {
        //开始时间编辑按钮
        startIcon = (ImageView) findViewById(R.id.start_time_img);
        startIcon.setOnClickListener(this);

        //结束时间编辑按钮
        endIcon = (ImageView) findViewById(R.id.end_time_img);
        endIcon.setOnClickListener(this);
        
        //开始时间输入框
        startDateEdit = (EditText) findViewById(R.id.start_time_edit);
        startDateEdit.setOnClickListener(this);
        startDateEdit.setOnFocusChangeListener(this);

        //结束时间输入框
        endDateEdit = (EditText) findViewById(R.id.end_time_edit);
        endDateEdit.setOnClickListener(this);
        endDateEdit.setOnFocusChangeListener(this);

        //查询按钮
        queryButton = (Button) findViewById(R.id.query_button);
        queryButton.setOnClickListener(this);
        queryButton.setVisibility(View.VISIBLE);

        // Both listeners are given this view, so a picked date can be written back through the
        // static setters.
        startDateListener = new StartDateSetListener(this);

        endDateListener = new EndDateSetListener(this);
        
        // Must run after the edit boxes are found, because initTime calls setText on them.
        initTime();
    }
    
    @Override
    public void onPageFinishInflate()
    {
    }

    public int OnNotifyProcess(String pIndex)
    {
        return 0;
    }

    @Override
    public void onBackground()
    {
    }

    @Override
    public void onForeground()
    {
    	// On every return to the foreground the list reloads with mode 0 and no time parameters,
    	// which is the same request query sends when both dates are today.
    	startTimeEdit.requestRefresh(2621, 20120, 0, null);
    }

    @Override
    public void onRemove()
    {
    }

    @Override
    public void onActivity()
    {
    }

    @Override
    public void lock()
    {
    }

    @Override
    public void unlock()
    {
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param)
    {
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus)
    {
        // Losing focus does nothing; only gaining focus opens the picker for the matching field.
        if (hasFocus)
        {
            switch (v.getId())
            {
            case R.id.start_time_edit:
                showDatePicker(1);
                break;

            case R.id.end_time_edit:
                showDatePicker(2);
                break;

            default:
                break;
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
        case R.id.start_time_img:
        case R.id.start_time_edit:
            showDatePicker(1);
            break;

        case R.id.end_time_edit:
        case R.id.end_time_img:
            showDatePicker(2);
            break;

        case R.id.query_button:
            query();
            break;

        default:
            break;
        }
    }

    /**
     * 查询交易记录
     */
    private void query()
    {
    	String startTime = startDate;
    	String endTime = endDate;
        // yyyyMMdd digits compare as integers in date order, and eight digits fit in an int. A
        // start after the end only shows a toast. When both dates are today, the request is sent
        // without time parameters.
        if (Integer.parseInt(startTime) > Integer.parseInt(endTime))
        {
            ToastCompat.makeText(getContext(),
                    "开始时间不能大于结束时间",
                    4000,0).show();
        }else if(isToday(startTime) && isToday(endTime)){
        	//开始时间和结束时间都是今天时，不带时间参数请求
        	startTimeEdit.requestRefresh(2621, 20120, 0, null);
        }else
        {
        	// Mode 2 carries the two dates built by getTimeRequest.
        	startTimeEdit.requestRefresh(2621, 20120, 2, getTimeRequest());
        }
    }
    /**
    * @param timeStr 表示时间的字符串
    * @return 输入进来的是当前是否表示的是 ‘今天’ 的时间
    */
   private boolean isToday(String timeStr){
	  // A null string counts as not today instead of throwing.
	  boolean  result = (timeStr == null? false:(timeStr.equals(CodeChecker.getTodayDate())));
	  return result;
   }
    
	/**
	 * @return 时间请求参数
	 */
	public String getTimeRequest() {
		StringBuffer request = new StringBuffer(TIME_REQUEST_1);
		request.append(startDate).append(TIME_REQUEST_2).append(endDate);
		return request.toString();
	}
    /**
     * 显示日期选择框
     * 
     * @param index
     *            1,表示开始时间， 2，表示结束时间
     */
    private void showDatePicker(int index)
    {
        // Today is the default, used when the chosen field's date is still null.
        final Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog dlg = null;
        if (index == 1)
        {
            if (startDate != null)
            {
                // Characters 0–3 are the year, 4–5 the month and 6–7 the day. The month is lowered
                // by one for the 0-based picker, so "04" becomes 3.
                year = Integer.parseInt(startDate.substring(0, 4));
                month = Integer.parseInt(startDate.substring(4, 6)) - 1;
                day = Integer.parseInt(startDate.substring(6, 8));
            }
            dlg = new DatePickerDialog(getContext(), startDateListener, year, month, day);
        }
        else if (index == 2)
        {
            if (endDate != null)
            {
                year = Integer.parseInt(endDate.substring(0, 4));
                month = Integer.parseInt(endDate.substring(4, 6)) - 1;
                day = Integer.parseInt(endDate.substring(6, 8));
            }
            dlg = new DatePickerDialog(getContext(), endDateListener, year, month, day);
        }
        // An index other than 1 or 2 leaves dlg null, and no dialog is shown.
        if (dlg != null)
        {
            dlg.show();
        }
    }


    /**
     * 初始化起止时间为今天
     */
	public void initTime() {
		// Both ends start on today, so a query made before any picking takes the no-time-parameter
		// branch.
		endDate = CodeChecker.getTodayDate();
		endDateText = CodeChecker.getTodayDisplayDate();
		endDateEdit.setText(endDateText);
		startDate = CodeChecker.getTodayDate();
		startDateText = CodeChecker.getTodayDisplayDate();
		startDateEdit.setText(startDateText);
	}

}

/*
 * Shows a paged, searchable list of sales departments fetched from a server, and starts a Baidu
 * location client when the screen is created. Search text, position, city, coordinates and paging
 * fields are copied into one reused request by buildRequest, and sendRequest then dispatches it
 * with the activity itself as the callback. Responses are turned into handler messages: code 1
 * when a department list exists, 0 when none does, 2 on error and 3 on timeout. UI updates
 * therefore happen in the handler's thread, and the handler reaches the activity's private state
 * through the static accessors. buildRequest must run before the first sendRequest, because
 * sendRequest reads the request field without a null check.
 */
package com.evtanix.android.weituo.component;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.evtanix.plat.android.OpenAccountHelpActivity;
import com.evtanix.plat.android.R;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ThemeUtils;
import unnamed.ToastMaker;
import unnamed.SearchEditorActionListener;
import unnamed.SearchFocusChangeListener;
import unnamed.DepartmentItemClickListener;
import unnamed.DepartmentListResponse;
import unnamed.SalesDepartmentHandler;
import unnamed.DepartmentLocationListener;
import unnamed.DepartmentRefreshListener;
import unnamed.SalesDepartmentItem;
import unnamed.SalesDepartmentAdapter;
import unnamed.SalesDepartmentRequest;
import unnamed.ResponseCallback;
import unnamed.RequestSender;

public class SalesDepartmentListActivity extends Activity implements View.OnClickListener, ResponseCallback {

    public String area = "";
    public String city = "";
    public String keyword = "";
    /**
     * Selects the header rules in updateHeaderText (0 or 1) and whether retry relocates first (0)
     * or resends at once. It is also sent as the "position" parameter.
     */
    public int position = 0;
    /**
     * One-based page number sent as "page". performSearch resets it to 1 before building the
     * request.
     */
    public int page = 1;
    /**
     * Sent as "limit". updateRefreshMode also uses it to decide whether the last page came back
     * full.
     */
    public int pageSize = 15;
    /**
     * Sent as "selfJd" by buildRequest. Like latitude ("selfWd"), it stays 0.0 until some code
     * assigns it.
     */
    public double longitude;
    public double latitude;
    private SalesDepartmentHandler handler;
    private RequestSender requestSender;

    private PullToRefreshListView refreshListView;
    private ListView contentListView;

    private RelativeLayout loadingLayout;
    private ProgressBar progressBar;
    private TextView loadingText;
    private Button retryButton;
    private TextView titleText;
    private TextView helpView;
    private ImageButton clearButton;
    private ImageButton backButton;
    private TextView headerText;
    private TextView resultCountText;
    private ImageView locateIcon;

    private EditText searchInput;
    /**
     * Static, so one lock is shared by every instance of this activity. It serialises
     * showDepartmentsList and onLoadMoreComplete, which both swap adapter data.
     */
    private static Object LOCK = new Object();
    private SalesDepartmentAdapter adapter = null;
    /**
     * Raw list of SalesDepartmentItem. onSuccess replaces it only when the response has bytes, and
     * each new adapter is built from it.
     */
    public List departments = null;

    /**
     * Set to true by locate when a location request is accepted. It is also readable and writable
     * through the static accessors.
     */
    private boolean loadingMore = false;

    /**
     * Starts at 1 and becomes 0 once performSearch runs. For position 0, a value of 0 hides the
     * "nearby" header.
     */
    private int searchStatus = 1;
    private LocationClient locationClient;
    private DepartmentLocationListener locationListener;
    private RotateAnimation rotateAnimation;

    private boolean searching = false;
    private boolean noMoreData = false;

    /**
     * Created once, on the first buildRequest, and then reused. Every build overwrites the same
     * parameter keys.
     */
    private SalesDepartmentRequest request;

    // Accessors used by the handler and listener classes.
    public static SalesDepartmentHandler getHandler(SalesDepartmentListActivity activity) {
        return activity.handler;
    }

    public static void dispatchShowDepartmentsList(SalesDepartmentListActivity activity, int resultCode) {
        activity.showDepartmentsList(resultCode);
    }

    /**
     * Like the other setters below, it returns the value it stored, so a caller can use the
     * assignment as an expression.
     */
    public static boolean setLoadingMore(SalesDepartmentListActivity activity, boolean value) {
        activity.loadingMore = value;
        return value;
    }

    public static ImageView getLocateIcon(SalesDepartmentListActivity activity) {
        return activity.locateIcon;
    }

    public static void dispatchShowDepartments(SalesDepartmentListActivity activity, int resultCode) {
        activity.showDepartments(resultCode);
    }

    public static boolean setNoMoreData(SalesDepartmentListActivity activity, boolean value) {
        activity.noMoreData = value;
        return value;
    }

    public static boolean isLoadingMore(SalesDepartmentListActivity activity) {
        return activity.loadingMore;
    }

    public static boolean setSearching(SalesDepartmentListActivity activity, boolean value) {
        activity.searching = value;
        return value;
    }

    public static void dispatchPerformSearch(SalesDepartmentListActivity activity) {
        activity.performSearch();
    }

    public static ImageButton getClearButton(SalesDepartmentListActivity activity) {
        return activity.clearButton;
    }

    public static PullToRefreshListView getRefreshListView(SalesDepartmentListActivity activity) {
        return activity.refreshListView;
    }

    public static void dispatchBuildRequest(SalesDepartmentListActivity activity) {
        activity.buildRequest();
    }

    public static void dispatchSendRequest(SalesDepartmentListActivity activity) {
        activity.sendRequest();
    }

    public static ListView getContentListView(SalesDepartmentListActivity activity) {
        return activity.contentListView;
    }

    public static SalesDepartmentAdapter getAdapter(SalesDepartmentListActivity activity) {
        return activity.adapter;
    }

    public static RelativeLayout getLoadingLayout(SalesDepartmentListActivity activity) {
        return activity.loadingLayout;
    }

    public static int getSearchStatus(SalesDepartmentListActivity activity) {
        return activity.searchStatus;
    }

    public static boolean isNoMoreData(SalesDepartmentListActivity activity) {
        return activity.noMoreData;
    }

    public static boolean isSearching(SalesDepartmentListActivity activity) {
        return activity.searching;
    }

    public static ProgressBar getProgressBar(SalesDepartmentListActivity activity) {
        return activity.progressBar;
    }

    public static TextView getLoadingText(SalesDepartmentListActivity activity) {
        return activity.loadingText;
    }

    public static Button getRetryButton(SalesDepartmentListActivity activity) {
        return activity.retryButton;
    }

    public static TextView getResultCountText(SalesDepartmentListActivity activity) {
        return activity.resultCountText;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sales_department_list);
        initViews();
        initLocation();
        showLocationTip();
    }

    /**
     * Synchronized on the activity, like sendRequest and parseResponse. String.valueOf turns a
     * null field into the text "null". After a two-word search, keyword already holds the
     * "%20"-joined form from performSearch.
     */
    private synchronized void buildRequest() {
        if (request == null) {
            request = new SalesDepartmentRequest(getResources().getString(R.string.sales_department_path));
        }
        request.params.put("position", String.valueOf(position));
        request.params.put("city", String.valueOf(city));
        request.params.put("keys", String.valueOf(keyword));
        request.params.put("selfJd", String.valueOf(longitude));
        request.params.put("selfWd", String.valueOf(latitude));
        request.params.put("page", String.valueOf(page));
        request.params.put("limit", String.valueOf(pageSize));
    }

    /**
     * Marks the request enabled on every send and creates the sender only once. The activity is
     * passed in as the ResponseCallback, so onSuccess, onError or onTimeout receive the outcome.
     */
    private synchronized void sendRequest() {
        request.enabled = true;
        if (requestSender == null) {
            requestSender = new RequestSender();
        }
        requestSender.send(request, this);
    }

    /**
     * Only codes 0 and 1 from checkLocation produce a toast. Any other code, including -1 when the
     * client is missing or stopped, passes silently.
     */
    private void showLocationTip() {
        int state = checkLocation();
        switch (state) {
            case 0:
                ToastMaker.makeText(getApplicationContext(),
                        getResources().getString(R.string.locating),
                        2000,
                        0)
                        .show();
                break;
            case 1:
                ToastMaker.makeText(getApplicationContext(),
                        getResources().getString(R.string.locate_failed),
                        2000,
                        0)
                        .show();
                break;
        }
    }

    /**
     * Returns -1 without asking for a fix when the client is null or not started. Otherwise it
     * returns the client's requestLocation code unchanged.
     */
    private int checkLocation() {
        int state = -1;
        if (locationClient != null && locationClient.isStarted()) {
            state = locationClient.requestLocation();
        }
        return state;
    }

    /**
     * The listener is registered before start so it can receive the first fix. Options set here:
     * GPS on, full address type, bd09ll coordinates, no cached result and priority 2. onDestroy
     * undoes the registration and the start.
     */
    private void initLocation() {
        this.locationClient = new LocationClient(getApplicationContext());
        this.locationListener = new DepartmentLocationListener(this);
        this.locationClient.registerLocationListener(this.locationListener);
        LocationClientOption locationOption = new LocationClientOption();
        locationOption.setOpenGps(true);
        locationOption.setAddrType("all");
        locationOption.setCoorType("bd09ll");
        locationOption.disableCache(true);
        locationOption.setPriority(2);
        this.locationClient.setLocOption(locationOption);
        this.locationClient.start();
    }

    /**
     * The handler is created before anything else, because network and location callbacks post to
     * it. Every findViewById result is used without a null check, so the layout must contain each
     * id.
     */
    private void initViews() {
        this.handler = new SalesDepartmentHandler(this);

        // Both pivots use type 1 (relative to self) at 0.5, so the icon spins about its own centre
        // from -180 to 0 degrees.
        this.rotateAnimation = new RotateAnimation(-180, 0, 1, 0.5F, 1, 0.5F);
        this.rotateAnimation.setInterpolator(new LinearInterpolator());
        this.rotateAnimation.setDuration(250L);
        // A repeat count of -1 makes the spin run until locateIcon.clearAnimation is called.
        // Repeat mode 1 restarts each 250 ms turn from -180.
        this.rotateAnimation.setRepeatCount(-1);
        this.rotateAnimation.setRepeatMode(1);
        this.rotateAnimation.setFillAfter(true);

        this.progressBar = ((ProgressBar) findViewById(R.id.browser_progress));
        this.loadingLayout = ((RelativeLayout) findViewById(R.id.loading_layout));
        this.loadingText = ((TextView) findViewById(R.id.loading_text));
        this.retryButton = ((Button) findViewById(R.id.retry_button));
        this.retryButton.setOnClickListener(this);

        this.titleText = ((TextView) findViewById(R.id.title_text));
        this.backButton = ((ImageButton) findViewById(R.id.back_button));
        this.backButton.setOnClickListener(this);
        this.helpView = ((TextView) findViewById(R.id.help_view));
        this.helpView.setOnClickListener(this);

        this.searchInput = ((EditText) findViewById(R.id.search_input));
        this.searchInput.setOnEditorActionListener(new SearchEditorActionListener(this));
        this.searchInput.setOnFocusChangeListener(new SearchFocusChangeListener(this));
        this.clearButton = ((ImageButton) findViewById(R.id.clear_button));
        this.clearButton.setOnClickListener(this);

        this.headerText = ((TextView) findViewById(R.id.header_text));
        this.resultCountText = ((TextView) findViewById(R.id.result_count_text));

        this.locateIcon = ((ImageView) findViewById(R.id.locate_icon));
        this.locateIcon.setOnClickListener(this);

        // Focus is moved onto the title text, so the search input is not the focused view when the
        // screen first appears.
        this.titleText.setFocusable(true);
        this.titleText.setFocusableInTouchMode(true);
        this.titleText.requestFocus();
        this.titleText.requestFocusFromTouch();

        // The list has to be set up before the theme pass.
        initListView();
        applyTheme();
    }

    /**
     * Every colour and drawable is resolved through ThemeUtils with the application context, so a
     * theme can swap resources without changing the layout.
     */
    private void applyTheme() {
        RelativeLayout titleArea = (RelativeLayout) findViewById(R.id.top_layout);
        titleArea.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), R.color.page_background_color));

        this.loadingText.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.text_normal_color));
        this.retryButton.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.text_normal_color));
        this.retryButton.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.retry_button_bg));

        RelativeLayout topLayout = (RelativeLayout) findViewById(R.id.title_layout);
        topLayout.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.title_bar_bg));
        this.titleText.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.title_text_color));
        this.backButton.setImageResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.back_button_icon));
        this.backButton.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.back_button_bg));
        this.helpView.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.help_button_bg));
        this.helpView.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.title_text_color));

        View titleSeperator = findViewById(R.id.title_seperator);
        titleSeperator.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.title_separator));
        RelativeLayout searchLayout = (RelativeLayout) findViewById(R.id.search_layout);
        searchLayout.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.search_layout_bg));

        findViewById(R.id.head_layout).setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.head_layout_bg));

        this.searchInput.setHintTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.text_hint_color));
        this.searchInput.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.text_normal_color));
        this.clearButton.setImageResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.clear_button_icon));

        ImageView searchIcon = (ImageView) findViewById(R.id.search_icon);
        searchIcon.setImageResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.search_icon));

        this.headerText.setBackgroundColor(ThemeUtils.getColor(getApplicationContext(), R.color.list_header_bg_color));
        this.headerText.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.list_header_text_color));

        RelativeLayout countArea = (RelativeLayout) findViewById(R.id.header_layout);
        countArea.setBackgroundResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.result_count_bg));
        this.resultCountText.setTextColor(ThemeUtils.getColor(getApplicationContext(), R.color.text_normal_color));

        this.locateIcon.setImageResource(ThemeUtils.getDrawableRes(getApplicationContext(), R.drawable.locate_icon));
    }

    /**
     * A result code of -1 shows the "all" header for both positions. Any other code shows the
     * "nearby" header for position 0 unless a search has run (searchStatus 0), and hides the
     * header for position 1. Positions other than 0 and 1 leave the header unchanged.
     */
    private void updateHeaderText(int resultCode) {
        if (this.position == 0) {
            if (resultCode == -1) {
                this.headerText.setText(R.string.department_header_all);
                setHeaderVisible(true);
            } else {
                this.headerText.setText(R.string.department_header_nearby);
                if (this.searchStatus == 0) {
                    setHeaderVisible(false);
                } else {
                    setHeaderVisible(true);
                }
            }
        } else if (this.position == 1) {
            if (resultCode == -1) {
                this.headerText.setText(R.string.department_header_all);
                setHeaderVisible(true);
            } else {
                setHeaderVisible(false);
            }
        }
    }

    /**
     * The header collapses to height 0 instead of changing its visibility. A height of -2 is
     * WRAP_CONTENT, which restores it.
     */
    private void setHeaderVisible(boolean visible) {
        if (visible) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.headerText.getLayoutParams();
            lp.height = (-2);
            this.headerText.setLayoutParams(lp);
        } else {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.headerText.getLayoutParams();
            lp.height = 0;
            this.headerText.setLayoutParams(lp);
        }
    }

    /**
     * Input is rejected before any state changes: a blank keyword gets one toast, and more than
     * two words get another. For a valid input, the loading overlay shows "searching", paging and
     * flags are reset, old rows are cleared and pull is disabled, and a request for page 1 is
     * sent. Example: "  shop  north " splits into ["shop","north"], so keyword becomes
     * "shop%20north".
     */
    private void performSearch() {
        this.keyword = this.searchInput.getText().toString();
        if ((this.keyword == null) || ("".equals(this.keyword.trim()))) {
            ToastMaker.makeText(getApplicationContext(),
                    getApplicationContext().getString(R.string.keyword_empty), 4000, 0).show();
            return;
        }
        String[] splits = splitKeyword(this.keyword);
        if (splits == null) {
            ToastMaker.makeText(getApplicationContext(),
                    getApplicationContext().getString(R.string.keyword_too_many_words), 4000, 0).show();
            return;
        }
        this.loadingLayout.setVisibility(View.VISIBLE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.loadingText.setText(getResources().getString(R.string.searching));
        this.retryButton.setVisibility(View.INVISIBLE);
        if (splits.length == 1) {
            this.keyword = splits[0];
        } else if (splits.length == 2) {
            this.keyword = (splits[0] + "%20" + splits[1]);
        }
        // These resets must happen before buildRequest, so that page 1 goes into the parameters
        // and the header logic sees searchStatus 0.
        this.page = 1;
        this.searchStatus = 0;
        this.noMoreData = false;
        this.searching = true;
        setHeaderVisible(false);
        // The refresh mode is only switched off when an adapter already exists, meaning results
        // have been shown before.
        if (this.adapter != null) {
            this.adapter.clear();
            if (this.refreshListView != null) {
                this.refreshListView.setMode(Mode.DISABLED);
            }
        }
        buildRequest();
        sendRequest();
    }

    /**
     * Runs of the listed space characters are stripped from both ends, and the rest is split on
     * runs of whitespace. One or two parts are returned as they are, and anything else gives null.
     * Example: "a b c" yields three parts, so the method returns null and performSearch shows the
     * too-many-words toast.
     */
    private String[] splitKeyword(String word) {
        word = word.replaceAll("^[   ]*", "").replaceAll("[   ]*$", "");
        String[] splits = word.split("\\s{1,}");
        if ((splits.length <= 0) || (splits.length > 2)) {
            return null;
        }
        return splits;
    }

    /**
     * Pull-to-refresh starts disabled and is only switched to PULL_FROM_END once results arrive.
     * The selector and the divider use the same colour resource.
     */
    private void initListView() {
        this.refreshListView = ((PullToRefreshListView) findViewById(R.id.list_view));
        this.refreshListView.setMode(Mode.DISABLED);
        this.refreshListView.setShowIndicator(false);
        this.refreshListView.setOnRefreshListener(new DepartmentRefreshListener(this, this.refreshListView));
        this.contentListView = this.refreshListView.getRefreshableView();
        this.contentListView.setSelector(new ColorDrawable(getResources().getColor(R.color.list_selector_color)));
        this.contentListView.setDivider(new ColorDrawable(getResources().getColor(R.color.list_selector_color)));
        registerForContextMenu(this.contentListView);
    }

    /**
     * Views are matched by identity against the stored fields, so a click from any other view does
     * nothing.
     */
    @Override
    public void onClick(View view) {
        if (view == this.clearButton) {
            this.searchInput.setText("");
        } else if (view == this.helpView) {
            Intent helpIntent = new Intent(this, OpenAccountHelpActivity.class);
            startActivity(helpIntent);
        } else if (view == this.locateIcon) {
            locate();
        } else if (view == this.retryButton) {
            this.progressBar.setVisibility(View.VISIBLE);
            this.loadingText.setText(getResources().getString(R.string.searching));
            this.retryButton.setVisibility(View.INVISIBLE);
            this.noMoreData = false;
            if (this.position == 0) {
                locate();
            } else {
                buildRequest();
                sendRequest();
            }
        } else if (view == this.backButton) {
            finish();
        }
    }

    /**
     * Code 0 means the request was accepted: a toast is shown, the icon's spin is restarted
     * (clearAnimation comes first, so it begins again from -180), and loadingMore is set. Codes 1
     * and 6 only show a toast. Every other code, including -1, does nothing.
     */
    private void locate() {
        int state = checkLocation();
        switch (state) {
            case 0:
                ToastMaker.makeText(getApplicationContext(),
                        getResources().getString(R.string.locating),
                        2000,
                        0)
                        .show();
                this.locateIcon.clearAnimation();
                this.locateIcon.startAnimation(this.rotateAnimation);
                this.loadingMore = true;
                break;
            case 1:
                ToastMaker.makeText(getApplicationContext(),
                        getResources().getString(R.string.locate_failed),
                        2000,
                        0)
                        .show();
                break;
            case 6:
                ToastMaker.makeText(getApplicationContext(),
                        getResources().getString(R.string.locate_not_ready),
                        2000,
                        0)
                        .show();
                break;
            default:
                break;
        }
    }

    /**
     * Clearing the handler makes any late onSuccess, onError or onTimeout drop its message, since
     * each one checks the handler for null. The client is stopped only if it was started, but the
     * listener is unregistered whenever a client exists.
     */
    @Override
    protected void onDestroy() {
        this.handler = null;
        this.refreshListView = null;
        this.loadingLayout = null;
        this.contentListView = null;
        this.adapter = null;
        this.titleText = null;
        this.helpView = null;
        this.clearButton = null;
        this.backButton = null;
        this.resultCountText = null;
        this.locateIcon = null;
        this.searchInput = null;
        if (this.locationClient != null) {
            if (this.locationClient.isStarted()) {
                this.locationClient.stop();
            }
            this.locationClient.unRegisterLocationListener(this.locationListener);
            this.locationClient = null;
            this.locationListener = null;
        }
        this.request = null;
        this.requestSender = null;
        super.onDestroy();
    }

    /**
     * resultCode keeps -9999 when the body is null or empty, and in that case departments keeps
     * whatever it held before. Message 1 is sent when a list exists and message 0 when none does,
     * and both carry the code under "result_code". No message is sent after onDestroy has cleared
     * the handler.
     */
    @Override
    public void onSuccess(byte[] bytes, String result) {
        int resultCode = -9999;
        if ((bytes != null) && (bytes.length > 0)) {
            DepartmentListResponse departmentListResponse = parseResponse(bytes);
            this.departments = departmentListResponse.getDepartments();
            resultCode = departmentListResponse.getResultCode();
        }
        if (this.departments != null) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("result_code", resultCode);
            msg.setData(bundle);
            msg.what = 1;
            if (this.handler != null) {
                this.handler.sendMessage(msg);
            }
        } else if (this.departments == null) {
            Message msg = Message.obtain();
            Bundle bundle = new Bundle();
            bundle.putInt("result_code", resultCode);
            msg.what = 0;
            msg.setData(bundle);
            if (this.handler != null) {
                this.handler.sendMessage(msg);
            }
        }
    }

    /**
     * Decodes the body as UTF-8, reads the int "result", then the "content" array. Each field of
     * an item is copied only when it is present and not JSON null. The department list is set only
     * for a non-empty array, so an empty array leaves it unset. A JSONException is printed, and
     * the response comes back with whatever was set before the failure.
     */
    private synchronized DepartmentListResponse parseResponse(byte[] content) {
        DepartmentListResponse departmentListResponse = new DepartmentListResponse(this);
        try {
            String result = new String(content, "UTF-8");
            JSONObject resultObject = new JSONObject(result);
            departmentListResponse.setResultCode(resultObject.getInt("result"));
            JSONArray contentObjectArray = resultObject.getJSONArray("content");
            if ((contentObjectArray == null) || (contentObjectArray.length() > 0)) {
                List departments = new ArrayList();
                for (int i = 0; i < contentObjectArray.length(); i++) {
                    JSONObject itemObject = (JSONObject) contentObjectArray.opt(i);
                    SalesDepartmentItem item = new SalesDepartmentItem();
                    if (!itemObject.isNull("title")) {
                        item.setTitle(itemObject.getString("title"));
                    }
                    if (!itemObject.isNull("addr")) {
                        item.setAddress(itemObject.getString("addr"));
                    }
                    if (!itemObject.isNull("qsid")) {
                        item.setQsid(itemObject.getString("qsid"));
                    }
                    if (!itemObject.isNull("number")) {
                        item.setNumber(itemObject.getString("number"));
                    }
                    if (!itemObject.isNull("distance")) {
                        item.setDistance(itemObject.getString("distance"));
                    }
                    if (!itemObject.isNull("recommend")) {
                        item.setRecommend(itemObject.getString("recommend"));
                    }
                    if (!itemObject.isNull("tel")) {
                        String telString = itemObject.getString("tel");
                        item.setTels(splitTel(telString));
                    }
                    if (!itemObject.isNull("latitude")) {
                        item.setLatitude(itemObject.getString("latitude"));
                    }
                    if (!itemObject.isNull("longitude")) {
                        item.setLongitude(itemObject.getString("longitude"));
                    }
                    departments.add(item);
                }
                departmentListResponse.setDepartments(departments);
            }
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return departmentListResponse;
    }

    /**
     * Splits on ";", so "0101;0102" gives ["0101","0102"]. Because of String.split, trailing empty
     * parts such as the one after "0101;" are dropped.
     */
    private String[] splitTel(String tel) {
        return tel.split(";");
    }

    /**
     * Sends message code 2 with no bundle, so the handler gets no result code for errors.
     */
    @Override
    public void onError(Object error, String msg) {
        Message message = Message.obtain();
        message.what = 2;
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    /**
     * Sends message code 3, kept apart from error code 2 so the handler can tell the two cases
     * apart.
     */
    @Override
    public void onTimeout(Object error, String msg) {
        Message message = Message.obtain();
        message.what = 3;
        if (this.handler != null) {
            this.handler.sendMessage(message);
        }
    }

    /**
     * Detaches the old adapter before the header and refresh mode change, then attaches a new
     * adapter over the current list. Unlike showDepartmentsList, it does not hold LOCK and sets no
     * item click listener.
     */
    private void showDepartments(int resultCode) {
        this.contentListView.setAdapter(null);
        updateHeaderText(resultCode);
        this.contentListView.invalidateViews();
        updateRefreshMode();
        this.adapter = new SalesDepartmentAdapter(this, this.departments);
        this.contentListView.setAdapter(this.adapter);
    }

    /**
     * Keeps the existing adapter and hands it the whole, grown list instead of building a new one.
     * onRefreshComplete resets the pull indicator, and then updateRefreshMode decides whether
     * another page can be pulled.
     */
    public void onLoadMoreComplete() {
        synchronized (LOCK) {
            if (this.adapter != null) {
                this.adapter.setData(this.departments);
                this.adapter.notifyDataSetChanged();
            }
            this.refreshListView.onRefreshComplete();
            updateRefreshMode();
            this.contentListView.invalidateViews();
        }
    }

    // Pulling for more is only offered while the last page came back full.
    private void updateRefreshMode() {
        // Example with pageSize 15: 30 rows gives 30 % 15 = 0, so PULL_FROM_END; 37 rows leaves 7,
        // so DISABLED; 0 rows is always DISABLED. A null list leaves the mode unchanged.
        if (this.departments != null) {
            int count = this.departments.size();
            if ((count == 0) || (count % this.pageSize != 0)) {
                this.refreshListView.setMode(Mode.DISABLED);
            } else {
                this.refreshListView.setMode(Mode.PULL_FROM_END);
            }
        }
    }

    /**
     * Under LOCK, it rebuilds the adapter from the current list and wires item clicks. Unlike
     * updateRefreshMode, it enables pulling for any non-empty list, even one shorter than a page.
     */
    private void showDepartmentsList(int resultCode) {
        synchronized (LOCK) {
            this.contentListView.setAdapter(null);
            updateHeaderText(resultCode);
            if ((this.departments != null) && (this.departments.size() > 0)) {
                this.refreshListView.setMode(Mode.PULL_FROM_END);
            }
            this.adapter = new SalesDepartmentAdapter(this, this.departments);
            this.contentListView.setAdapter(this.adapter);
            this.contentListView.setOnItemClickListener(new DepartmentItemClickListener(this));
            this.adapter.notifyDataSetChanged();
        }
    }
}

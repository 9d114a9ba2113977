/*
 * An ExpandableListView of news groups for one of three categories, chosen by the newsType XML
 * attribute (9, 10 or 11). init scales the item background to the screen width, builds parallel
 * group and child lists with one placeholder child per group, attaches the NewsAdapter, and
 * expands the first group for type 9. Expanding any non-AD group queues a DataRequestTask for that
 * group's code, and its results go to the ResultHandler built with this view. Dialog helpers show
 * login, confirm and user-info prompts, each tied to a request id through ConfirmListener. Static
 * accessors expose the private state to other classes.
 */
package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AbsListView;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import unnamed.ConfirmListener;
import unnamed.CancelListener;
import unnamed.ResultHandler;
import unnamed.NewsAdapter;
import unnamed.GroupType;
import unnamed.NewsGroupInfo;
import unnamed.ComponentLifecycle;
import unnamed.TouchInterceptor;
import unnamed.NewsConstants;
import unnamed.UserManager;
import unnamed.NewsItem;
import unnamed.AccountInfo;
import unnamed.DataRequestTask;
import unnamed.AppManager;
import unnamed.UserInfo;
import unnamed.RuntimeParam;
import unnamed.TimerUtils;

public class JDZZXXINAN extends ExpandableListView implements
		AbsListView.OnScrollListener, ExpandableListView.OnGroupCollapseListener,
		ExpandableListView.OnGroupExpandListener, ComponentLifecycle, TouchInterceptor {

	public static final int HANDLER_LOGIN_FIRST = 6;

	public View headerView;

	private ArrayList itemList = new ArrayList();

	/**
	 * Set to fill the parent, with a height scaled so that the item background spans the screen
	 * width.
	 */
	private LinearLayout.LayoutParams itemLayoutParams = null;

	private int scaledWidth = 0;

	private int scaledHeight = 0;

	/**
	 * groups and children run in parallel: children.get(i) is the item list for groups.get(i).
	 */
	private List groups;

	private List children;

	private String selectedTitle = "";

	private NewsAdapter adapter;

	protected boolean inflated;

	protected int newsType;

	/**
	 * Read and written only through the static accessors.
	 */
	private int selectedGroup;

	private UserInfo loginInfo;

	/**
	 * Indexed 0, 1 and 2 for newsType 9, 10 and 11.
	 */
	private static final String[] titleNames = {

		"金点子资讯", "营业部精选", "西证研究" };

	
	/**
	 * Each title array pairs by index with its code array, and buildGroups indexes the codes by
	 * title position. The codes must therefore be at least as long as the titles; the pairs here
	 * have 5, 4 and 10 entries.
	 */
	private static final String[] groupTitles = new String[] { "金点子提醒", "金点子组合",
		"金点子聚焦", "金点子优选", "金点子公司预警" };
	
	private static final String[] groupCodes = new String[] {
				"1002", "1004", "1003", "1005",
		"1006" };
	
	private static final String[] salesGroupTitles = new String[] {
			"金点子提醒（营业部）", "金点子组合（营业部）", "金点子聚焦（营业部）", "金点子点金咨询（营业部）" };
	private static final String[] salesGroupCodes = new String[] { "1009",

	"1008", "1010", "1011" };
	
	private static final String[] researchTitles = new String[] { "行业研究", "公司研究",
			"宏观研究", "策略", "金融工程", "融资融券", "债券研究", "基金研究",
			"西南证券投资研究周刊、半月刊" , "530精选股票池"};
	
	private static final String[] researchCodes = new String[] { "2002",

		"2001", "2003", "2004", "2005", "2006", "2007", "2008","2009","2011" };

/**
 * Static and shared by every instance; each call to init replaces it with
 * NewsConstants.DEFAULT_TITLES.
 */
private static String[] defaultItems = new String[]{};

	Handler handler = new ResultHandler(this);
	
	protected boolean loaded = false;

	/**
	 * Static accessors that take the view, so other classes can reach its private state.
	 */
	public static int getSelectedGroup(JDZZXXINAN view) {
		return view.selectedGroup;
	}

	public static int setSelectedGroup(JDZZXXINAN view, int group) {
		view.selectedGroup = group;
		return group;
	}

	public static String[] getDefaultItems() {
		return defaultItems;
	}

	public static List getChildren(JDZZXXINAN view) {
		return view.children;
	}

	public static NewsAdapter getNewsAdapter(JDZZXXINAN view) {
		return view.adapter;
	}

	public static String getSelectedTitle(JDZZXXINAN view) {
		return view.selectedTitle;
	}

	public static LinearLayout.LayoutParams getItemLayoutParams(JDZZXXINAN view) {
		return view.itemLayoutParams;
	}

	public static void showLoginDialog(JDZZXXINAN view) {
		view.showLoginDialog();
	}

	public static void showConfirmDialog(JDZZXXINAN view) {
		view.showConfirmDialog();
	}

	public static void showUserInfoDialog(JDZZXXINAN view) {
		view.showUserInfoDialog();
	}

	/**
	 * This constructor skips init, so no adapter, groups, header or listeners are set up, and
	 * newsType stays 0.
	 */
	public JDZZXXINAN(Context context) {
		super(context);
	}

	public JDZZXXINAN(Context context, AttributeSet attrs) {
		super(context, attrs);

		init(context, attrs);
	}

	public JDZZXXINAN(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context, attrs);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		Bitmap item = BitmapFactory.decodeResource(getResources(),
				R.drawable.itembg_1x);
		int originalWidth = item.getWidth();
		int originalHeight = item.getHeight();

		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// 按照item宽度撑满屏幕进行缩放
		itemLayoutParams.height = (int) (originalHeight * ((double) metrics.widthPixels / (double) originalWidth));
		// 主要是让缩放图标按比例缩放

		scaledWidth = (int) (originalWidth * ((double) itemLayoutParams.height / (double) originalHeight));
		scaledHeight = itemLayoutParams.height;

		if (loginInfo == null) {
			loginInfo = AppManager.getRuntime().getUserInfo();
		}
	}

	protected void init(Context context, AttributeSet attrs) {

		defaultItems = NewsConstants.DEFAULT_TITLES;

		WindowManager wm = (WindowManager) getContext().getSystemService(
				Context.WINDOW_SERVICE);
		DisplayMetrics metrics = new DisplayMetrics();
		wm.getDefaultDisplay().getMetrics(metrics);

		Bitmap item = BitmapFactory.decodeResource(getResources(),
				R.drawable.itembg_1x);
		int originalWidth = item.getWidth();
		int originalHeight = item.getHeight();

		itemLayoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT);

		// For example, a 320×80 bitmap on a 1080-pixel-wide screen gives a height of 80 × 3.375 =
		// 270, and the width then works out to 320 × 270/80 = 1080.
		itemLayoutParams.height = (int) (originalHeight * ((double) metrics.widthPixels / (double) originalWidth));
		// 主要是让缩放图标按比例缩放

		scaledWidth = (int) (originalWidth * ((double) itemLayoutParams.height / (double) originalHeight));
		scaledHeight = itemLayoutParams.height;

		// Empty lists are created first so the adapter has them even when newsType matches no
		// category; buildGroups replaces both.
		groups = new ArrayList();
		children = new ArrayList();
		adapter = new NewsAdapter(this);
		adapter.setItemSize(scaledWidth, scaledHeight);

		if (context != null && attrs != null) {

			TypedArray a = context.obtainStyledAttributes(attrs,
					R.styleable.NewsGroup);
			// newsType is -1 when it is unset. Only 9, 10
			// and 11 build groups; any other value leaves the adapter without data.
			newsType = a.getInt(R.styleable.NewsGroup_newsType, -1);

			a.recycle();
		}

		if (9 == newsType) {
			buildGroups(groupTitles, groupCodes);
			selectedTitle = titleNames[0];
		} else if (10 == newsType) {
			buildGroups(salesGroupTitles, salesGroupCodes);
			selectedTitle = titleNames[1];
		} else if (11 == newsType) {
			buildGroups(researchTitles, researchCodes);
			selectedTitle = titleNames[2];
		}

		headerView = inflate(getContext(), R.layout.news_page_header, null);

		// Marked true here, as soon as the constructor-time setup is done.
		inflated = true;
		setChoiceMode(CHOICE_MODE_SINGLE);
		setOnScrollListener(this);

		setAdapter(adapter);

		// Group 0 for type 9 is the AD group. The expand listener is also registered only below,
		// so this expansion starts no request.
		if (9 == newsType) {
			expandGroup(0);
		}

		Drawable divider = getResources().getDrawable(R.color.l_line3);
		setChildDivider(divider);
		// Group expand and collapse events are delivered only from this point on.
		setOnGroupExpandListener(this);
		setOnGroupCollapseListener(this);
		
	}
	
	
	/**
	 * For type 9 an AD group with an empty title and no code is added first, so positions 1 to 5
	 * map to groupTitles 0 to 4. Every group gets exactly one child: an empty NewsItem for the AD
	 * group, and a loading placeholder with timestamp 0 for the others.
	 */
	private void buildGroups(String[] titles, String[] codes) {

		int length = titles.length;

		children = new ArrayList();
		groups = new ArrayList();


		if (newsType == 9) {
			NewsGroupInfo group = new NewsGroupInfo();
			group.title = "";
			group.type = GroupType.AD;

			groups.add(group);

		}
		
		for (int i = 0; i < length; i++) {

			NewsGroupInfo group = new NewsGroupInfo();

			group.title = titles[i];
			group.code = codes[i];

			groups.add(group);

		}

		int num = groups.size();

		for (int i = 0; i < num; i++) {

			final String titleString = ((NewsGroupInfo) groups.get(i)).title;
			List items = new ArrayList();

			// A group is treated as the AD group by its empty title.
			if ("".equals(titleString)) {

				NewsItem item = new NewsItem();

				items.add(item);

				children.add(items);

			} else {
				NewsItem item = new NewsItem();
				Resources resources = getResources();
				final String loading = resources
						.getString(R.string.loading);
				item.setTitle(loading);

				item.setTimestamp(0L);

				items.add(item);

				children.add(items);
			}
		}
		// Hands both lists to the adapter, replacing any earlier data.
		adapter.setData(children, groups);
	}


	public void onBackground() {
	}

	public void onForeground() {
	}

	@Override
	protected void layoutChildren() {
		try {
			super.layoutChildren();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public void lock() {
	}	
	
	public int OnNotifyProcess(String content) {
		return 0;
	}

	public void onPageFinishInflate() {
	}

	public void onRemove() {
	}

	public void onActivity() {
	}

	public void parseRuntimeParam(RuntimeParam param) {
	}

	public void unlock() {
	}

	/**
	 * Returns true when the touch point lies inside the hit rectangle of a direct child that is a
	 * ViewGroup; plain child views never cause interception. The event coordinates and the hit
	 * rectangles both use this view's frame.
	 */
	public boolean isNeedInterceptTouchEvent(MotionEvent event) {
		boolean result = false;

		int x = (int) event.getX();
		int y = (int) event.getY();

		Rect rect = new Rect();
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View currentView = getChildAt(i);

			if (currentView instanceof ViewGroup) {
				currentView.getHitRect(rect);
				if (rect.contains(x, y)) {
					return true;
				}
			}
		}
		return result;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void onGroupCollapse(int groupPosition) {

	}

	/**
	 * Requests page 1 of the group's code, five items starting at index 0, tagged with the group
	 * position. The AD group has no code, so it is skipped.
	 */
	public void onGroupExpand(int groupPosition) {

	
		NewsGroupInfo ng = (NewsGroupInfo) groups.get(groupPosition);

		if (ng.type != GroupType.AD) {
			startRequest(groupPosition, ng.code, 5, 1, 0,
					handler);
		}

	}

	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
	}

	public void onScrollStateChanged(AbsListView view, int scrollState) {

	}

	/**
	 * 登录提示
	 */
	private void showLoginDialog() {
		final Resources resources = getResources();
		showDialog(resources.getString(R.string.system_title), resources
				.getString(R.string.login_warning), resources
				.getString(R.string.alert_login), 2602);
	}

	/**
	 * 开通确认提示
	 */
	private void showConfirmDialog() {
		// The confirm button carries request id 5027.
		final Resources resources = getResources();
		showDialog(resources.getString(R.string.system_title), resources
				.getString(R.string.permission_hint), resources
				.getString(R.string.confirm), 5027);

	}

	/**
	 * 显示用户开通信息
	 */
	private void showUserInfoDialog() {
		final Resources resources = getResources();

		AccountInfo userInfo = UserManager.getInstance().getCurrentUser();
		
		String hintText = resources.getString(R.string.check_permission_hint);

		if (userInfo != null) {

			String phone = userInfo.getPhone();
			String branch = userInfo.getBranch();
			if (phone != null) {
				hintText = String.format(hintText, branch, phone);
			}

		}
		showDialog(resources.getString(R.string.system_title), hintText,
				resources.getString(R.string.alert_buy), 5011);
	}

	/**
	 * A null okText falls back to the confirm label. The ConfirmListener gets the request id, and
	 * the cancel listener gets only this view.
	 */
	private void showDialog(String title, String message, String okText,
			int requestId) {

		ConfirmListener confirmListener = new ConfirmListener(this, requestId);

		AlertDialog.Builder builder = new AlertDialog.Builder(getContext())
				.setTitle(title).setMessage(message);

		final Resources resources = getResources();

		builder.setPositiveButton(okText == null ? resources.getString(R.string.confirm) : okText, confirmListener)
				.setNegativeButton(resources.getString(R.string.cancel),
						new CancelListener(this)).show();
	}

	/**
	 * Runs on the shared executor, so the handler receives the result later.
	 */
	private void startRequest(int group, String code, int pageSize,
			int page, int startIndex, Handler handler) {

		DataRequestTask dataRequestTask = new DataRequestTask(group, code,
				pageSize, page, startIndex, handler);

		TimerUtils.getExecutor().execute(dataRequestTask);
	}

}

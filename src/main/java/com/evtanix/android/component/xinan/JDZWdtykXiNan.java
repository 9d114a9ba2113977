/*
 * Shows the signed-in account's service subscription as a list and offers logout. Once the layout
 * is inflated, initViews builds one MenuEntry per title string, pairing it by index with the
 * values and itemTypes arrays, and then fills the values from SessionManager's account info.
 * parseRuntimeParam starts a SessionManager login with this page's handler. The logout button and
 * the tier row each build a RequestMessage and send it through MessageDispatcher. onForeground
 * signs in with the trade account only while no account has been received.
 */
package com.evtanix.android.component.xinan;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MenuItem;
import android.view.View;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;

import unnamed.LoginParam;
import unnamed.RefreshHandler;
import unnamed.ServiceRefreshTask;
import unnamed.ServiceJoinClickListener;
import unnamed.ServiceCloseClickListener;
import unnamed.ServiceLogoutClickListener;
import unnamed.MenuEntry;
import unnamed.MenuAdapter;
import unnamed.ComponentLifecycle;
import unnamed.ComponentContainerListener;
import unnamed.TitleStruct;
import unnamed.UserType;
import unnamed.ParamConverter;
import unnamed.SessionManager;
import unnamed.DateUtils;
import unnamed.AccountInfo;
import unnamed.FeeTier;
import unnamed.AppManager;
import unnamed.UserInfo;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.MessageDispatcher;
import unnamed.TitleStructUtil;

public class JDZWdtykXiNan extends LinearLayout implements View.OnClickListener, AdapterView.OnItemClickListener, ComponentLifecycle, ComponentContainerListener{
    
    public static String emptyString = "";
    private Button logoutButton;
    private ListView listView;
    private MenuAdapter adapter;
    private String[] titles;
    private ArrayList items;
    private AccountInfo accountInfo;
    private UserInfo loginInfo;
    /**
     * Stays empty until parseRuntimeParam receives a LoginParam, and onForeground tests that empty
     * value to decide whether to sign in.
     */
    private String account = "";
    private String password = "";
    /**
     * Display text for each row, indexed in step with titles and itemTypes; refreshItems never
     * writes index 1, so that row keeps its empty string.
     */
    private String[] values;
    /**
     * Row codes given to each MenuEntry; onItemClick acts only on 5029, so only the row at index 2
     * dispatches a request.
     */
    private int[] itemTypes;
    private Handler handler;
    
    public JDZWdtykXiNan(Context context) {
        super(context);
        items = new ArrayList();
        // Created here so it already exists when parseRuntimeParam passes it to
        // SessionManager.login.
        handler = new RefreshHandler(this);
        values = new String[] { "", "", "", "", "" };
        itemTypes = new int[] { 1, 0, 5029, 2, 3 };
    }

    public JDZWdtykXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
        items = new ArrayList();
        handler = new RefreshHandler(this);
        values = new String[] { "", "", "", "", "" };
        itemTypes = new int[] { 1, 0, 5029, 2, 3 };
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
        // Fetched once and kept, because logout later calls setSessionState, which sets the
        // logged-in flag on this object.
        if (loginInfo==null) {
            loginInfo = AppManager.getRuntime().getUserInfo();
        }
        logoutButton = (Button) findViewById( R.id.set_so_fonttype_resid);
        listView = (ListView) findViewById(R.id.tab_comeagain_viewID);
        listView.setOnItemClickListener(this);
        logoutButton.setOnClickListener(this);
        
        titles = getResources().getStringArray(R.array.xn_dt_wdtyk_items);
        
        // The string array must have at most five entries, matching values and itemTypes; a sixth
        // title would throw ArrayIndexOutOfBoundsException.
        for (int i = 0; i < titles.length; i++) {
            
            MenuEntry entry = new MenuEntry(this, titles[i], values[i], itemTypes[i]);
            items.add(entry);
        }
        adapter = new MenuAdapter(this);
        adapter.setItems(items);
        listView.setAdapter(adapter);
        // Fills the rows at once when the session already holds account info.
        refreshItems();
    }

    /**
     * 更新界面
     */
    public void refreshItems() {
        accountInfo = SessionManager.getInstance().getAccountInfo();

        // With no account info the rows keep their previous text.
        if (accountInfo != null) {
            String status = accountInfo.isExpired() ? "已过期" : "使用中";
            values[0] = accountInfo.getAccount();
            // A null or empty tier code leaves values[2] as it was; otherwise the code must parse
            // as an int, for example "2" gives FeeTier.getTierName(2) followed by " >".
            if (accountInfo.getTierCode() != null && !"".equals(accountInfo.getTierCode())) {
                values[2] = FeeTier.getTierName(Integer.parseInt(accountInfo.getTierCode())) + " >";
            }
            // Both dates go through DateUtils.format and are joined with a single hyphen, as
            // "start-end".
            values[3] = DateUtils.format(accountInfo.getStartDate()) + "-" + DateUtils.format(accountInfo.getEndDate());
            values[4] = status;
            
            // Assumes items holds exactly one entry per title, in the order initViews added them.
            for(int i=0;i<titles.length;i++){
                MenuEntry.setValue((MenuEntry)items.get(i), values[i]);
            }
            
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    }

    public int OnNotifyProcess(String info) {
        return 0;
    }

    @Override
    public void onBackground() {

    }

    @Override
    public void onForeground() {
        // Opened without the trading account (a prompt's OK): it signs in as the trade home has it do.
        if ("".equals(account)) {
            parseRuntimeParam(new RuntimeParam(0, new LoginParam(AppManager.getUserInfo().getTradeAccount(), "")));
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
        // Only code 0 is handled, and its data must be a LoginParam or the cast throws.
        if (param.getCode() == 0) {
            LoginParam loginParam = (LoginParam) param.getData();
            account = loginParam.getAccount();
            password = loginParam.getPassword();
            // The account and password are stored on the page before the session login starts, so
            // a later onForeground no longer triggers a sign-in.
            SessionManager.getInstance().login(account, password, handler, getContext());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        case R.id.set_so_fonttype_resid:
            logout(true);
            break;
        default:
            break;
        }

    }
    
    /**
     * 退出
     * @param showExitDialog
     */
    private void logout(boolean showExitDialog){
        // The session is cleared and the user is marked logged out before request 2602 is
        // dispatched.
        SessionManager.getInstance().clearSession();
        setSessionState(false);
        RequestMessage requestMsg = new RequestMessage(0, 2602);
        // The flag selects UserType.USER when true and UserType.NONUSER when false; the only
        // caller, onClick, passes true.
        RuntimeParam param = new RuntimeParam(0, showExitDialog?UserType.USER:UserType.NONUSER);
        requestMsg.setParam(param);
        MessageDispatcher.dispatch(requestMsg);
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {

        // The entry is read from the clicked list's own adapter rather than from the adapter
        // field.
        Adapter adapter = parent.getAdapter();
        MenuEntry entry = (MenuEntry) adapter.getItem(position);
        int code = MenuEntry.getCode(entry);

        switch (code) {

        case 5029:
            RequestMessage requestMsg = new RequestMessage(0, 0);
            RuntimeParam param = new RuntimeParam(0, null);
            requestMsg.setTargetId(5029);
            // The text sent is the row's displayed value, for example the tier name with " >"
            // appended.
            param.setData(ParamConverter.convert(MenuEntry.getValue(entry)));
            requestMsg.setParam(param);
            MessageDispatcher.dispatch(requestMsg);
            break;
        default:
            break;
        }
    }

    @Override
    public void onPageFinishInflate() {

    }

    public void postRefresh() {
        // View.post queues the task on the UI thread's message queue, so this can be called from
        // another thread.
        post(new ServiceRefreshTask(this));
    }

    public void showMsgDialog(final String msg, boolean showOkBtn) {

        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(getResources().getString(R.string.hexin_warning)).setMessage(msg);
        // The positive button is added only when showOkBtn is true; the close button is always
        // present.
        if (showOkBtn) {
            builder.setPositiveButton("金点子",new ServiceJoinClickListener(this));
        }

        builder.setNegativeButton("关闭",new ServiceCloseClickListener(this)).create();
        builder.show();
    }
    
    /**
     * 设置登入状态
     * @param isLogin
     */
    private void setSessionState(boolean isLogin) {
        loginInfo.setLoggedIn(isLogin);
    }
    
    public TitleStruct getTitleStruct() {

        TitleStruct titleStruct = new TitleStruct();
        // The title view gets a logout click listener, but the struct is returned with visibility
        // set to false.
        View view = TitleStructUtil.createTitleView(getContext(), "退出登录");
        view.setOnClickListener(new ServiceLogoutClickListener(this));
        titleStruct.setView(view);
        titleStruct.setVisible(false);
        return titleStruct;
    }

    @Override
    public boolean onMenuItemSelected(MenuItem item) {
        return false;
    }

    @Override
    public boolean getBottomVisiable() {
        return true;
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

/*
 * Builds a settings screen as a list of option rows and handles their clicks, two spinners and two
 * switches. onFinishInflate drives setup in a fixed order: it hides every row, binds the spinners
 * and switches to stored preferences and system settings, collects the tagged child views, lets
 * bindViews show only the rows named in a string-array resource, and then applies theme colors
 * with changeBackground. Row clicks either dispatch request messages through RequestSender or open
 * one of two dialogs. The dialog and switch listeners live in separate classes and reach this
 * view's private state through the static accessors at the end. The view registers with the
 * current UserInfo when inflated and unregisters in onRemove; onSidChanged clears the stored
 * server index and posts a refresh.
 */
package com.evtanix.android.component.v14;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Handler;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.evtanix.android.component.HXRecommendApp;
import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.plat.android.CommunicationService;
import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

import unnamed.ActionRequest;
import unnamed.AppManager;
import unnamed.AutoRotateChangedListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentPage;
import unnamed.ComponentUtils;
import unnamed.DialogFactory;
import unnamed.EventData;
import unnamed.KeepAliveChangedListener;
import unnamed.LoginLengthCancelListener;
import unnamed.LoginLengthConfirmListener;
import unnamed.RequestMessage;
import unnamed.RequestSender;
import unnamed.RuntimeParam;
import unnamed.ScreenTimeoutChoiceListener;
import unnamed.ScreenTimeoutDismissListener;
import unnamed.SessionInfo;
import unnamed.SettingsStore;
import unnamed.SidChangeRunnable;
import unnamed.SpUtil;
import unnamed.ThemeUtils;
import unnamed.UpdateChecker;
import unnamed.UserInfo;

/**
 * Acts as both the click listener for every row and the item-selected listener for both spinners,
 * so each callback branches on the id of the view that fired it.
 */
public class SystemConfig extends LinearLayout implements View.OnClickListener, AdapterView.OnItemSelectedListener,
        ComponentLifecycle, ComponentPage {
    /**
     * Ids of the sixteen row layouts. onFinishInflate hides each one and sends its clicks to
     * onClick.
     */
    public static final int[] RESOURCE_SYSTEM_CONFIG = { R.id.server_layout, R.id.kline_layout, R.id.loginlength_layout,
            R.id.screen_off_layout, R.id.auto_rotate_layout, R.id.keep_alive_layout, R.id.power_saving_layout,
            R.id.push_setting_layout, R.id.switch_account_layout, R.id.feedback_layout, R.id.about_us_layout,
            R.id.check_update_layout, R.id.software_share_layout, R.id.help_layout, R.id.app_recommend_layout,
            R.id.more_layout };
    private HXRecommendApp recommendApp;
    private ScrollView scrollView;
    private RelativeLayout appRecommendLayout;
    private RelativeLayout serverLayout;
    private RelativeLayout klineLayout;
    private RelativeLayout loginLengthLayout;
    private RelativeLayout keepAliveLayout;
    private RelativeLayout autoRotateLayout;
    private RelativeLayout screenStandbyLayout;
    private RelativeLayout powerSavingLayout;
    private RelativeLayout pushSettingLayout;
    private RelativeLayout switchAccountLayout;
    private RelativeLayout feedbackLayout;
    private RelativeLayout aboutUsLayout;
    private RelativeLayout checkUpdateLayout;
    private RelativeLayout softwareShareLayout;
    private RelativeLayout helpLayout;
    private RelativeLayout moreLayout;
    private Dialog loginLengthDialog;
    TextView serverTitleText;
    private TextView loginLengthValueText;
    TextView klineTitleText;
    TextView loginLengthTitleText;
    TextView keepAliveTitleText;
    TextView autoRotateTitleText;
    TextView powerSavingTitleText;
    TextView pushTitleText;
    TextView switchAccountTitleText;
    TextView feedbackTitleText;
    TextView aboutUsTitleText;
    TextView checkUpdateTitleText;
    TextView softwareShareTitleText;
    TextView helpTitleText;
    TextView moreTitleText;
    TextView appRecommendTitleText;
    TextView screenStandbyTitleText;
    public int status;
    /**
     * Code read from the sp_diy_server preferences, such as 1, 2, 3, 6, 7 or 100. Type 2 of
     * mapLoginLengthCode turns it into loginLengthIndex, an index from 0 to 4 into
     * R.array.date_length.
     */
    private int loginLengthCode;
    private int loginLengthIndex;
    private Spinner quitTimeoutSpinner;
    private Spinner screenOffSpinner;
    private HXSwitchButton autoRotateSwitch;
    private HXSwitchButton keepAliveSwitch;
    /**
     * Values behind the quit-timeout spinner, in the same order as the R.array.quit_timeout
     * entries: 15, 30 and -1. A spinner position maps to a value by index, and a stored value maps
     * back to a position with indexOf.
     */
    private ArrayList quitTimeoutValues;
    /**
     * Screen-off timeouts in milliseconds, from 15 seconds up to 30 minutes, in the same order as
     * the R.array.sleep_time_android5 entries.
     */
    private ArrayList screenOffTimeoutValues;
    /**
     * Holds -1 when the current system timeout is not one of the listed values.
     * showScreenTimeoutDialog passes it as the checked item, so in that case no item starts
     * checked.
     */
    private int screenOffTimeoutIndex = -1;
    /**
     * Last screen-off timeout read in showScreenTimeoutDialog. It keeps its earlier value if the
     * system setting is missing, and the dialog listeners reach it through the static accessors.
     */
    private int screenOffTimeout = 0;
    /**
     * Mirrors the system accelerometer_rotation setting: 1 means true. onClick flips it and writes
     * it back.
     */
    private boolean autoRotateEnabled = true;
    boolean active = true;
    /**
     * Bound to the looper of the thread that constructs this view, so the runnable posted by
     * onSidChanged runs on that thread.
     */
    private Handler handler = new Handler();
    /**
     * Filled in initChildViews. changeBackground uses both entries without a null check, so both
     * separator ids must exist in the layout.
     */
    View[] separatorViews = new View[2];
    /**
     * Slot i holds the view tagged i+30, that is tags "30" to "43", or null when no such view
     * exists.
     */
    View[] settingItemViews = new View[14];
    /**
     * Slot i holds the ImageView tagged i+60, that is tags "60" to "69". changeBackground uses
     * every slot without a null check.
     */
    ImageView[] iconViews = new ImageView[10];

    /**
     * Only fills the timeout lists. Child views do not exist yet, so every view lookup waits for
     * onFinishInflate.
     */
    public SystemConfig(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.initTimeoutLists();
    }

    public SystemConfig(Context context) {
        this(context, null);
    }

    /**
     * The values are boxed as Integer, so a later indexOf with an int autoboxes it and compares by
     * equals. For example, indexOf(60000) gives 2.
     */
    private void initTimeoutLists() {
        this.screenOffTimeoutValues = new ArrayList();
        this.screenOffTimeoutValues.add(15000);
        this.screenOffTimeoutValues.add(30000);
        this.screenOffTimeoutValues.add(60000);
        this.screenOffTimeoutValues.add(120000);
        this.screenOffTimeoutValues.add(600000);
        this.screenOffTimeoutValues.add(1800000);
        this.quitTimeoutValues = new ArrayList();
        this.quitTimeoutValues.add(15);
        this.quitTimeoutValues.add(30);
        this.quitTimeoutValues.add(-1);
    }

    /**
     * The order of steps matters. The spinners need the lists the constructor filled,
     * initChildViews must fill the view arrays before changeBackground reads them, and bindViews
     * must assign the title and layout fields before changeBackground colors them.
     */
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Every row starts GONE and clickable. bindViews later shows only the rows named in
        // R.array.client_system_tags_mapping. Each id here must resolve to a RelativeLayout,
        // because the result is cast and used without a null check.
        int index = 0;
        for (index = 0; index < RESOURCE_SYSTEM_CONFIG.length; ++index) {
            RelativeLayout layout = (RelativeLayout) findViewById(RESOURCE_SYSTEM_CONFIG[index]);
            layout.setVisibility(View.GONE);
            layout.setOnClickListener(this);
        }
        this.recommendApp = (HXRecommendApp) findViewById(R.id.app_recommend);
        this.appRecommendLayout = (RelativeLayout) findViewById(R.id.app_recommend_layout);
        this.quitTimeoutSpinner = (Spinner) findViewById(R.id.app_quitweituo_timeout);
        this.loginLengthValueText = (TextView) findViewById(R.id.server_value);
        // loginLengthValueText must be looked up first, or this call does nothing.
        this.updateLoginLengthTextView();
        this.setupQuitTimeoutSpinner();
        // Spinner delivers selection callbacks after layout, so this listener may also receive the
        // initial selection made just above.
        this.quitTimeoutSpinner.setOnItemSelectedListener(this);
        this.screenOffSpinner = (Spinner) findViewById(R.id.screen_off_spinner);
        this.setupScreenOffSpinner();
        this.screenOffSpinner.setOnItemSelectedListener(this);
        this.autoRotateSwitch = (HXSwitchButton) findViewById(R.id.auto_rotate_switcher);
        this.setupAutoRotateSwitch();
        this.keepAliveSwitch = (HXSwitchButton) findViewById(R.id.keep_alive_switcher);
        ((RelativeLayout) findViewById(R.id.keep_alive_layout)).setOnClickListener(this);
        this.setupKeepAliveSwitch();
        this.initChildViews();
        this.bindViews();
        this.changeBackground();
        // Registers this page with the current UserInfo, if there is one; onRemove removes it
        // again. When there is no UserInfo, the page is not registered.
        UserInfo userInfo2 = RequestSender.getUserInfo();
        if (userInfo2 != null) {
            userInfo2.addPage(this);
        }
    }

    /**
     * Collects the row item views by their numeric tags and hides them, then gathers the
     * separators and icons that changeBackground themes.
     */
    private void initChildViews() {
        int i, index = 0;
        for (index = 0; index <= 13; ++index) {
            this.settingItemViews[index] = this.findViewWithTag("" + (index + 30));
            if (this.settingItemViews[index] != null) {
                this.settingItemViews[index].setVisibility(View.GONE);
            }
        }
        this.separatorViews[0] = this.findViewById(R.id.first_content_separator);
        this.separatorViews[1] = this.findViewById(R.id.second_content_separator);
        // The second separator stays hidden unless bindViews finds system_config_help in the tag
        // mapping.
        this.separatorViews[1].setVisibility(View.GONE);
        for (i = 0; i < 10; ++i) {
            this.iconViews[i] = (ImageView) this.findViewWithTag("" + (i + 60));
        }
        // When the app runs restricted, every item except slots 0 and 2 (tags "30" and "32")
        // becomes INVISIBLE, which keeps its space. bindViews runs later and may set some of these
        // back to VISIBLE.
        if (HexinApplication.getInstance().isRestricted()) {
            for (i = 0; i <= 13; ++i) {
                if (i != 0 && i != 2 && this.settingItemViews[i] != null) {
                    this.settingItemViews[i].setVisibility(View.INVISIBLE);
                }
            }
            // In restricted mode the view tagged "12" must exist, since this lookup has no null
            // check.
            this.findViewWithTag("12").setVisibility(View.INVISIBLE);
            this.separatorViews[1].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Runs on every layout pass. While the user still wants recommendations and the
     * system_avaible_hxCommond setting is not 0 (the default is 1), it looks up the enclosing
     * ScrollView. Once recommendApp reports that its data is set, the wish is cleared, so later
     * layouts skip the lookup.
     */
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        UserInfo userInfo = RequestSender.getUserInfo();
        SettingsStore settingsStore = RequestSender.getSettings();
        if (userInfo != null && userInfo.isRecommendWanted() && settingsStore.getInt("system_avaible_hxCommond", 1) != 0) {
            this.searchScrollView();
            if (this.recommendApp.isSetData()) {
                userInfo.setRecommendWanted(false);
            }
        }
    }

    private void searchScrollView() {
        this.findScrollView(this);
    }

    /**
     * Walks up from the given group, starting with this view, through its parents, and stores the
     * first ScrollView it finds. If it reaches a null parent without finding one, scrollView keeps
     * its previous value.
     */
    private void findScrollView(ViewGroup viewGroup) {
        if (viewGroup != null) {
            if (viewGroup instanceof ScrollView) {
                this.scrollView = (ScrollView) viewGroup;
            } else {
                this.findScrollView((ViewGroup) viewGroup.getParent());
            }
        }
    }

    public int OnNotifyProcess(String oldSid) {
        return 0;
    }

    public void onActivity() {
    }

    public void onBackground() {
    }

    public void onForeground() {
        // Recommendations are requested only while their row is shown.
        if (this.appRecommendLayout.getVisibility() == View.VISIBLE) {
            this.recommendApp.requestData();
        }
    }

    public void onPageFinishInflate() {
    }

    /**
     * Detaches the recommendation listener and removes this page from UserInfo, undoing the
     * registration made in onFinishInflate.
     */
    public void onRemove() {
        this.recommendApp.clearListener();
        UserInfo userInfo2 = RequestSender.getUserInfo();
        if (userInfo2 != null) {
            userInfo2.removePage(this);
        }
    }

    public void parseRuntimeParam(RuntimeParam runtimeParam) {
    }

    private void updateLoginLengthTextView() {
        // Does nothing until loginLengthValueText is bound; onFinishInflate finds it just before
        // calling this.
        if (this.loginLengthValueText != null) {
            String[] array = this.getContext().getResources().getStringArray(R.array.date_length);
            // The default code is 100, or 6 when the app is built for a broker. With no activity,
            // getDiyServerIndex returns 0, which has no case in type 2 and so shows entry 4.
            this.loginLengthCode = this.getDiyServerIndex(
                    !ComponentUtils.hasBroker(RequestSender.getBrokerId()) ? 100 : 6);
            // For example, the default code 100 maps to index 4, and a stored code 7 maps to index
            // 3, the same entry as code 6.
            this.loginLengthIndex = this.mapLoginLengthCode(2, this.loginLengthCode);
            // R.array.date_length needs at least five entries, because the index can be 4.
            this.loginLengthValueText.setText(array[this.loginLengthIndex]);
        }
    }

    // Type 1 maps a list index to a code, type 2 maps a code back to a list index.
    private int mapLoginLengthCode(int type, int value) {
        int convertedValue = 0;
        // Example: type 1 with index 3 gives 6, and type 2 with 6 gives 3 back. Codes 6 and 7 both
        // give index 3 and any unlisted code gives 4, so codes 7 and unlisted codes do not survive
        // a round trip. Any type other than 1 or 2 returns 0.
        switch (type) {
        default:
            break;
        case 1:
            switch (value) {
            case 0: {
                convertedValue = 1;
                break;
            }
            case 1: {
                convertedValue = 2;
                break;
            }
            case 2: {
                convertedValue = 3;
                break;
            }
            case 3: {
                convertedValue = 6;
                break;
            }
            case 4: {
                convertedValue = 100;
                break;
            }
            default: {
                convertedValue = 100;
                break;
            }
            }
            break;
        case 2:
            switch (value) {
            case 1: {
                convertedValue = 0;
                break;
            }
            case 2: {
                convertedValue = 1;
                break;
            }
            case 3: {
                convertedValue = 2;
                break;
            }
            case 6:
            case 7: {
                convertedValue = 3;
                break;
            }
            case 100: {
                convertedValue = 4;
                break;
            }
            default: {
                convertedValue = 4;
                break;
            }
            }
            break;
        }
        return convertedValue;
    }

    /**
     * Reads the stored quit timeout, which defaults to 30 (position 1), and selects its position.
     * A stored value that is not in the list gives indexOf -1, and that -1 is passed to
     * setSelection.
     */
    private void setupQuitTimeoutSpinner() {
        String[] array = this.getContext().getResources().getStringArray(R.array.quit_timeout);
        ArrayAdapter adapter = new ArrayAdapter(this.getContext(), R.layout.simple_spinner_item, array);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.quitTimeoutSpinner.setAdapter(adapter);
        int timeout = SpUtil.getInt(this.getContext(), "_sp_quitweituo_timeout", "quitweituo_timeout", 30);
        int indexOf = this.quitTimeoutValues.indexOf(timeout);
        this.quitTimeoutSpinner.setSelection(indexOf);
    }

    /**
     * Selects the position of the current system screen_off_timeout. For example, 60000 selects
     * position 2. If the setting is missing (timeout stays -1) or holds an unlisted value, indexOf
     * gives -1 and that is passed to setSelection.
     */
    private void setupScreenOffSpinner() {
        String[] array = this.getContext().getResources().getStringArray(R.array.sleep_time_android5);
        ArrayAdapter adapter = new ArrayAdapter(this.getContext(), R.layout.simple_spinner_item, array);
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item);
        this.screenOffSpinner.setAdapter(adapter);
        ContentResolver contentResolver = this.getContext().getContentResolver();
        int timeout = -1;
        try {
            timeout = Settings.System.getInt(contentResolver, "screen_off_timeout");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        int index = this.screenOffTimeoutValues.indexOf(timeout);
        this.screenOffSpinner.setSelection(index);
    }

    private void setupAutoRotateSwitch() {
        if (this.autoRotateSwitch != null) {
            // Starts at 1, so a missing accelerometer_rotation setting counts as enabled.
            int rotation = 1;
            try {
                rotation = Settings.System.getInt(this.getContext()
                        .getContentResolver(), "accelerometer_rotation");
            } catch (Settings.SettingNotFoundException e) {
                e.printStackTrace();
            }
            if (rotation == 1) {
                this.autoRotateEnabled = true;
            } else {
                this.autoRotateEnabled = false;
            }
            // This writes the value straight back, so an absent setting is created as 1. Writing
            // system settings needs the WRITE_SETTINGS permission; without it, putInt throws
            // SecurityException and the setting is left as it is.
            try {
                Settings.System.putInt(this.getContext().getContentResolver(), "accelerometer_rotation", this.autoRotateEnabled ? 1 : 0);
            } catch (SecurityException e) {
                e.printStackTrace();
            }
            // The switch is set before its listener is attached, so setting the initial state does
            // not run AutoRotateChangedListener.
            this.autoRotateSwitch.setChecked(this.autoRotateEnabled);
            this.autoRotateSwitch.setOnChangedListener(new AutoRotateChangedListener(this));
        }
    }

    private void setupKeepAliveSwitch() {
        if (this.keepAliveSwitch != null) {
            // Defaults to true: keep-alive stays on until the user turns it off.
            this.keepAliveSwitch.setChecked(SpUtil.getBoolean(this.getContext(), "_sp_config_transaction", "is_trans_auto_keep_alive", true));
            this.keepAliveSwitch.setOnChangedListener(new KeepAliveChangedListener(this));
        }
    }

    /**
     * Routes each row click by its view id. Rows without a case here, such as help_layout and
     * app_recommend_layout, do nothing on click.
     */
    public void onClick(View view) {
        int enabled = 1;
        switch (view.getId()) {
        case R.id.server_layout: {
            this.requestSettingsAction();
            break;
        }
        case R.id.kline_layout: {
            RequestSender.dispatch(new RequestMessage(1, 1724, false));
            break;
        }
        case R.id.loginlength_layout: {
            this.showLoginLengthDialog();
            break;
        }
        case R.id.keep_alive_layout: {
            // Inverts the switch and stores the new state under is_trans_auto_keep_alive. enabled
            // is 1 for on and 0 for off.
            if (this.keepAliveSwitch.isChecked()) {
                enabled = 0;
            } else {
                enabled = 1;
            }
            this.keepAliveSwitch.setChecked(enabled != 0);
            SpUtil.putBoolean(this.getContext(), "_sp_config_transaction", "is_trans_auto_keep_alive", enabled != 0);
            break;
        }
        case R.id.auto_rotate_layout: {
            // The field and the switch change first, and then the device-wide
            // accelerometer_rotation setting is written.
            this.autoRotateEnabled = !this.autoRotateEnabled;
            this.autoRotateSwitch.setChecked(this.autoRotateEnabled);
            Settings.System.putInt(this.getContext().getContentResolver(), "accelerometer_rotation", this.autoRotateEnabled ? 1 : 0);
            break;
        }
        case R.id.screen_off_layout: {
            this.showScreenTimeoutDialog();
            break;
        }
        case R.id.power_saving_layout: {
            RequestSender.dispatch(new RequestMessage(1, 2284, false));
            break;
        }
        case R.id.push_setting_layout: {
            RequestSender.dispatch(new RequestMessage(1, 2900, false));
            break;
        }
        case R.id.switch_account_layout: {
            // change_login_type chooses the path. A value of 0, which is also used when the
            // settings store is missing, dispatches an ActionRequest. Any other value sends a
            // request and then dispatches a RequestMessage.
            SettingsStore settingsStore = RequestSender.getSettings();
            int loginType = 0;
            if (settingsStore != null) {
                loginType = settingsStore.getInt("change_login_type", 0);
            }
            if (loginType == 0) {
                RequestSender.dispatch(new ActionRequest(1, 0, false));
            } else {
                RequestSender.sendRequest(2602, 20307, 10000, 1310720, "");
                SessionInfo sessionInfo = AppManager.getSessionInfo();
                // The extra EventData is attached only when a session and its user exist and
                // trading is logged in. Otherwise the request is sent without it.
                boolean addExtraParam = false;
                if (sessionInfo != null) {
                    final UserInfo userInfo = sessionInfo.getUserInfo();
                    if (userInfo != null) {
                        addExtraParam = userInfo.isTradeLoggedIn();
                    }
                }
                final RequestMessage requestMessage = new RequestMessage(0, 2602);
                if (addExtraParam) {
                    requestMessage.setParam(new EventData(0, 2021));
                }
                RequestSender.dispatch(requestMessage);
            }
            break;
        }
        case R.id.feedback_layout: {
            RequestSender.dispatch(new RequestMessage(1, 1722, false));
            break;
        }
        case R.id.about_us_layout: {
            RequestSender.dispatch(new RequestMessage(1, 2806, false));
            break;
        }
        case R.id.check_update_layout: {
            UpdateChecker.getInstance().checkUpdate(false);
            break;
        }
        case R.id.more_layout: {
            RequestSender.dispatch(new RequestMessage(1, 2066, false));
            break;
        }
        case R.id.software_share_layout: {
            RequestSender.dispatch(new RequestMessage(1, 2230, false));
            break;
        }
        }
    }

    /**
     * Builds a single-choice dialog of screen-off timeouts. It rereads the system value each time
     * it opens, so the checked item matches the current setting. Both listeners get this view, and
     * the dismiss listener also gets the local list and the content resolver.
     */
    private void showScreenTimeoutDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this.getContext());
        builder.setTitle(this.getContext().getResources().getString(R.string.sleep_time_title));
        final ContentResolver contentResolver = this.getContext().getContentResolver();
        try {
            // If the setting is missing, screenOffTimeout keeps its earlier value (0 the first
            // time). That matches no entry, so the index becomes -1.
            this.screenOffTimeout = Settings.System.getInt(contentResolver, "screen_off_timeout");
        } catch (Settings.SettingNotFoundException e) {
            e.printStackTrace();
        }
        // Holds the same six values as screenOffTimeoutValues. The dismiss listener receives this
        // list instead of the field.
        final ArrayList list = new ArrayList();
        list.add(15000);
        list.add(30000);
        list.add(60000);
        list.add(120000);
        list.add(600000);
        list.add(1800000);
        this.screenOffTimeoutIndex = list.indexOf(this.screenOffTimeout);
        builder.setSingleChoiceItems(this.getContext().getResources().getStringArray(R.array.sleep_time_android5), this.screenOffTimeoutIndex, new ScreenTimeoutChoiceListener(this));
        builder.setPositiveButton(this.getContext().getResources().getString(R.string.welcome_dialog_ok), null);
        final AlertDialog screenTimeoutDialog = builder.create();
        screenTimeoutDialog.setOnDismissListener(new ScreenTimeoutDismissListener(this, list, contentResolver));
        screenTimeoutDialog.show();
    }

    /**
     * Marks the current quit timeout in a SystemSettingLoginLength view, passing -1 if the stored
     * value is not listed, and wraps the view in a two-button dialog. The context must be an
     * Activity, because it is cast to reach the layout inflater.
     */
    private void showLoginLengthDialog() {
        int timeout = SpUtil.getInt(this.getContext(), "_sp_quitweituo_timeout", "quitweituo_timeout", 30);
        int indexOf = this.quitTimeoutValues.indexOf(timeout);
        SystemSettingLoginLength systemSettingLoginLength = (SystemSettingLoginLength) ((Activity) this
                .getContext()).getLayoutInflater().inflate(R.layout.view_systemsetting_loginlength, null);
        systemSettingLoginLength.changeImageState(indexOf);
        // The dialog must contain dialog_confirm and dialog_cancel buttons, because the next two
        // lines look them up and cast them without null checks.
        this.loginLengthDialog = DialogFactory.createDialog(this.getContext(), "\u9009\u62e9\u65f6\u957f", systemSettingLoginLength, "\u53d6\u6d88", "\u786e\u5b9a");
        ((Button) this.loginLengthDialog.findViewById(R.id.dialog_confirm)).setOnClickListener(new LoginLengthConfirmListener(this, systemSettingLoginLength));
        ((Button) this.loginLengthDialog.findViewById(R.id.dialog_cancel)).setOnClickListener(new LoginLengthCancelListener(this));
        // When the app runs restricted, the dialog is still built and kept in loginLengthDialog
        // but is not shown.
        if (!ComponentUtils.isRestricted()) {
            this.loginLengthDialog.show();
        }
    }

    private void requestSettingsAction() {
        RequestSender.dispatch(new RequestMessage(1, 2287, false));
    }

    /**
     * Returns the stored sp_diy_server_index. A missing key, or the -1 that clearDiyServerIndex
     * writes, gives defaultIndex. With no container or activity it returns 0, not defaultIndex.
     * Example: after clearDiyServerIndex, with no broker, the result is 100.
     */
    private int getDiyServerIndex(int defaultIndex) {
        int index = 0;
        Activity activity = null;
        if (RequestSender.getContainer() != null) {
            activity = RequestSender.getContainer().getActivity();
        }
        if (activity != null) {
            final SharedPreferences sharedPreferences = activity.getSharedPreferences("sp_diy_server", 0);
            if (sharedPreferences == null) {
                index = 0;
            } else {
                index = sharedPreferences.getInt("sp_diy_server_index", defaultIndex);
                if (index == -1) {
                    index = defaultIndex;
                }
            }
        }
        return index;
    }

    /**
     * Reapplies theme colors and drawables to the titles, item views, separators, icons and row
     * backgrounds, resolving each through ThemeUtils for the current theme. The title and layout
     * fields are assigned in bindViews, so this must run after it.
     */
    public void changeBackground() {
        // The server and kline titles use login_line_color; every other title uses blue_666666.
        this.serverTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.login_line_color));
        this.klineTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.login_line_color));
        this.loginLengthTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.keepAliveTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.autoRotateTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.powerSavingTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.pushTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.switchAccountTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.feedbackTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.aboutUsTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.checkUpdateTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.softwareShareTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.helpTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.moreTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.appRecommendTitleText.setTextColor(ThemeUtils.getColor(this.getContext(), R.color.blue_666666));
        this.screenStandbyTitleText.setTextColor(ThemeUtils.getColor(this.getContext(),
                R.color.blue_666666));
        // Item slots can be null, so they are checked here. The separator and icon slots are used
        // without a check.
        for (int i = 0; i < this.settingItemViews.length; ++i) {
            if (this.settingItemViews[i] != null) {
                this.settingItemViews[i].setBackgroundColor(ThemeUtils.getColor(this.getContext(), R.color.white_FFFFFF));
            }
        }
        for (int j = 0; j < this.separatorViews.length; ++j) {
            this.separatorViews[j].setBackgroundColor(ThemeUtils.getColor(this.getContext(), R.color.gray_EAEAEA));
        }
        for (int k = 0; k < this.iconViews.length; ++k) {
            this.iconViews[k].setBackgroundResource(ThemeUtils.getDrawableRes(this.getContext(), R.drawable.list_icon_default_theme0));
        }
        this.recommendApp.changeBackage();
        // The same selector drawable goes to each row layout. helpLayout and appRecommendLayout
        // are not given it here.
        int background = ThemeUtils.getDrawableRes(this.getContext(), R.drawable.list_item_bg_selector_theme0);
        this.serverLayout.setBackgroundResource(background);
        this.klineLayout.setBackgroundResource(background);
        this.loginLengthLayout.setBackgroundResource(background);
        this.keepAliveLayout.setBackgroundResource(background);
        this.autoRotateLayout.setBackgroundResource(background);
        this.screenStandbyLayout.setBackgroundResource(background);
        this.powerSavingLayout.setBackgroundResource(background);
        this.pushSettingLayout.setBackgroundResource(background);
        this.switchAccountLayout.setBackgroundResource(background);
        this.feedbackLayout.setBackgroundResource(background);
        this.aboutUsLayout.setBackgroundResource(background);
        this.checkUpdateLayout.setBackgroundResource(background);
        this.softwareShareLayout.setBackgroundResource(background);
        this.moreLayout.setBackgroundResource(background);
    }

    public void changeAutoRotateCheckBox() {
        this.autoRotateSwitch.initTheme();
        this.keepAliveSwitch.initTheme();
    }

    /**
     * Binds the title and row fields, then makes visible each row named in
     * R.array.client_system_tags_mapping, together with its tagged item view. Each key matches at
     * most one branch, unknown keys are ignored, and a repeated key only sets VISIBLE again.
     */
    private void bindViews() {
        final Resources resources = this.getResources();
        this.serverTitleText = (TextView) this.findViewById(R.id.server_title);
        this.klineTitleText = (TextView) this.findViewById(R.id.kline_title);
        this.loginLengthTitleText = (TextView) this.findViewById(R.id.loginlength_title);
        this.keepAliveTitleText = (TextView) this.findViewById(R.id.keep_alive_title);
        this.autoRotateTitleText = (TextView) this.findViewById(R.id.auto_rotate_title);
        this.powerSavingTitleText = (TextView) this.findViewById(R.id.power_saving_title);
        this.pushTitleText = (TextView) this.findViewById(R.id.push_setting_title);
        this.switchAccountTitleText = (TextView) this.findViewById(R.id.switch_account_title);
        this.feedbackTitleText = (TextView) this.findViewById(R.id.feedback_title);
        this.aboutUsTitleText = (TextView) this.findViewById(R.id.about_us_title);
        this.checkUpdateTitleText = (TextView) this.findViewById(R.id.check_update_title);
        this.softwareShareTitleText = (TextView) this.findViewById(R.id.software_share_title);
        this.helpTitleText = (TextView) this.findViewById(R.id.help_title);
        this.moreTitleText = (TextView) this.findViewById(R.id.more_title);
        this.appRecommendTitleText = (TextView) this.findViewById(R.id.app_recommend_title);
        this.screenStandbyTitleText = (TextView) this.findViewById(R.id.screen_off_title);
        this.serverLayout = (RelativeLayout) this.findViewById(R.id.server_layout);
        this.klineLayout = (RelativeLayout) this.findViewById(R.id.kline_layout);
        this.helpLayout = (RelativeLayout) this.findViewById(R.id.help_layout);
        this.moreLayout = (RelativeLayout) this.findViewById(R.id.more_layout);
        this.loginLengthLayout = (RelativeLayout) this.findViewById(R.id.loginlength_layout);
        this.keepAliveLayout = (RelativeLayout) this.findViewById(R.id.keep_alive_layout);
        this.autoRotateLayout = (RelativeLayout) this.findViewById(R.id.auto_rotate_layout);
        this.screenStandbyLayout = (RelativeLayout) this.findViewById(R.id.screen_off_layout);
        this.powerSavingLayout = (RelativeLayout) this.findViewById(R.id.power_saving_layout);
        this.pushSettingLayout = (RelativeLayout) this.findViewById(R.id.push_setting_layout);
        this.switchAccountLayout = (RelativeLayout) this.findViewById(R.id.switch_account_layout);
        this.feedbackLayout = (RelativeLayout) this.findViewById(R.id.feedback_layout);
        this.aboutUsLayout = (RelativeLayout) this.findViewById(R.id.about_us_layout);
        this.checkUpdateLayout = (RelativeLayout) this.findViewById(R.id.check_update_layout);
        this.softwareShareLayout = (RelativeLayout) this.findViewById(R.id.software_share_layout);
        // The tags do not follow the order of the keys. For example, the feedback row uses tag
        // "40" and the push row uses "38". The help row shows the second separator instead of a
        // tag, and the app recommend row shows only itself.
        final String[] tagMapping = resources.getStringArray(R.array.client_system_tags_mapping);
        if (tagMapping != null && tagMapping.length > 0) {
            for (int i = 0; i < tagMapping.length; ++i) {
                if (tagMapping[i].equals("system_config_server")) {
                    this.serverLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("30").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_kline")) {
                    this.klineLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("31").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("account_login_length_layout")) {
                    this.loginLengthLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("32").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("trans_auto_keep_alive")) {
                    this.keepAliveLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("33").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_auto_rotate")) {
                    this.autoRotateLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("35").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_power_saving_setting")) {
                    this.powerSavingLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("37").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_switch_account")) {
                    this.switchAccountLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("39").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_about_us")) {
                    this.aboutUsLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("41").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_check_update")) {
                    this.checkUpdateLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("42").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_feedback")) {
                    this.feedbackLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("40").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_software_share")) {
                    this.softwareShareLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("43").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_push_setting")) {
                    this.pushSettingLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("38").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_help")) {
                    this.helpLayout.setVisibility(View.VISIBLE);
                    this.findViewById(R.id.second_content_separator).setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_app_recommend")) {
                    this.appRecommendLayout.setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("system_config_more")) {
                    this.moreLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("50").setVisibility(View.VISIBLE);
                } else if (tagMapping[i].equals("screen_standby_layout")) {
                    this.screenStandbyLayout.setVisibility(View.VISIBLE);
                    this.findViewWithTag("36").setVisibility(View.VISIBLE);
                }
            }
        }
        // Restricted mode runs after the mapping, so it hides these eleven rows even if the
        // mapping listed them. The server, login length, help, more and app recommend rows keep
        // the visibility the mapping gave them. The tagged item views shown above are not hidden
        // again.
        if (HexinApplication.getInstance().isRestricted()) {
            this.klineLayout.setVisibility(View.GONE);
            this.keepAliveLayout.setVisibility(View.GONE);
            this.autoRotateLayout.setVisibility(View.GONE);
            this.screenStandbyLayout.setVisibility(View.GONE);
            this.powerSavingLayout.setVisibility(View.GONE);
            this.pushSettingLayout.setVisibility(View.GONE);
            this.switchAccountLayout.setVisibility(View.GONE);
            this.feedbackLayout.setVisibility(View.GONE);
            this.aboutUsLayout.setVisibility(View.GONE);
            this.checkUpdateLayout.setVisibility(View.GONE);
            this.softwareShareLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Position 0 stores 15 as the quit timeout or writes 15000 ms as screen_off_timeout. For the
     * quit spinner, an out-of-range position stores -1, the same value as the third option. For
     * the screen-off spinner, an out-of-range position writes nothing.
     */
    public void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        int value = -1;
        if (adapterView.getId() == R.id.app_quitweituo_timeout) {
            if (-1 < position && position < this.quitTimeoutValues.size()) {
                value = (Integer) this.quitTimeoutValues.get(position);
            }
            SpUtil.putInt(this.getContext(), "_sp_quitweituo_timeout", "quitweituo_timeout", value);
        } else if (adapterView.getId() == R.id.screen_off_spinner) {
            ContentResolver contentResolver = this.getContext().getContentResolver();
            if (-1 < position && position < this.screenOffTimeoutValues.size()) {
                Settings.System.putInt(contentResolver, "screen_off_timeout", (Integer) this.screenOffTimeoutValues.get(position));
            }
        }
    }

    public void onNameChanged(String oldName, String newName) {
    }

    public void onNothingSelected(AdapterView adapterView) {
    }

    /**
     * Writes -1 so that getDiyServerIndex falls back to its default. It goes through the push
     * context rather than the activity, and commit writes to disk synchronously.
     */
    private void clearDiyServerIndex() {
        CommunicationService.getPushContext().getSharedPreferences("sp_diy_server", 0).edit().putInt("sp_diy_server_index", -1).commit();
    }

    /**
     * Acts only when both ids are non-null and differ. It then clears the stored server index and
     * posts SidChangeRunnable, so the refresh runs later on the handler's thread and not inside
     * this callback.
     */
    public void onSidChanged(String oldSid, String newSid) {
        if (newSid != null && oldSid != null && !oldSid.equals(newSid)) {
            this.clearDiyServerIndex();
            this.handler.post(new SidChangeRunnable(this));
        }
    }

    public void lock() {
    }

    public void unlock() {
    }

    public String getUserLicense() {
        return "systemConfig";
    }

    public boolean isMultiable() {
        return false;
    }

    // Accessors used by the listener classes.
    public static int setScreenOffTimeout(SystemConfig systemConfig, int screenOffTimeout) {
        return systemConfig.screenOffTimeout = screenOffTimeout;
    }

    public static int setScreenOffTimeoutIndex(SystemConfig systemConfig, int screenOffTimeoutIndex) {
        return systemConfig.screenOffTimeoutIndex = screenOffTimeoutIndex;
    }

    public static int getScreenOffTimeoutIndex(SystemConfig systemConfig) {
        return systemConfig.screenOffTimeoutIndex;
    }

    public static int getScreenOffTimeout(SystemConfig systemConfig) {
        return systemConfig.screenOffTimeout;
    }

    public static ArrayList getQuitTimeoutValues(SystemConfig systemConfig) {
        return systemConfig.quitTimeoutValues;
    }

    public static Dialog getLoginLengthDialog(SystemConfig systemConfig) {
        return systemConfig.loginLengthDialog;
    }

    /**
     * Recomputes the login-length text from the stored server index.
     */
    public static void refreshLoginLengthText(SystemConfig systemConfig) {
        systemConfig.updateLoginLengthTextView();
    }
}

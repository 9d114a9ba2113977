/*
 * Shows a list of account-opening help entries read from the asset openaccount_help.xml. onCreate
 * sets the layout, initViews finds the views and applies themed resources, then loadHelpItems
 * parses the asset into helpItems. The adapter and click listener are attached only when both the
 * list and the items exist. The static getHelpItems gives outside code the parsed list, and each
 * click toggles one selected index in the adapter.
 */
package com.evtanix.plat.android;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import unnamed.ThemeUtils;
import unnamed.CloseClickListener;
import unnamed.HelpListAdapter;
import unnamed.HelpItem;

/**
 * ClassName: OpenAccountHelpActivity <br>
 * Function: 开户帮助页面 <br>
 */
public class OpenAccountHelpActivity extends Activity implements AdapterView.OnItemClickListener {

    // 帮助列表
    private ListView helpList = null;
    // 关闭按钮
    private ImageButton closeButton = null;
    // 列表适配器
    public HelpListAdapter helpAdapter = null;
    // 帮助条目数据列表
    private ArrayList helpItems = null;

    /**
     * Returns null before parsing has run, when the asset could not be opened, and after
     * onDestroy.
     */
    public static ArrayList getHelpItems(OpenAccountHelpActivity activity) {
        return activity.helpItems;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.open_account_help);
        // 初始化页面组件
        initViews();
        // 加载帮助条目
        loadHelpItems();
        // A missing asset leaves helpItems null, so the list stays without an adapter.
        if (helpItems == null || helpList == null) { // 数据加载失败，找不到对应的文件
            return;
        }
        // 初始化列表适配器
        helpAdapter = new HelpListAdapter(this);
        // 给列表设置适配器
        helpList.setAdapter(helpAdapter);
        // 设置列表条目点击事件
        helpList.setOnItemClickListener(this);
    }

    @Override
    protected void onDestroy() {
        // 释放页面资源
        helpList = null;
        helpAdapter = null;
        helpItems = null;
        super.onDestroy();
    }

    /**
     * Function: 初始化页面组件 <br>
     */
    private void initViews() {
        this.closeButton = (ImageButton) this.findViewById(R.id.oh_close);
        this.closeButton.setOnClickListener(new CloseClickListener(this));

        this.helpList = (ListView) this.findViewById(R.id.oh_list);
        // Dividers are 1 px high; their colour is set in applyTheme.
        this.helpList.setDividerHeight(1);

        // 应用主题
        this.applyTheme();
    }

    /**
     * Function: 应用主题 <br>
     */
    private void applyTheme() {
        // 主页面背景
        RelativeLayout mainLayout = (RelativeLayout) this.findViewById(R.id.oh_main_layout);
        // Each themed colour and drawable goes through ThemeUtils, which returns the resource to
        // use for the current theme.
        mainLayout.setBackgroundResource(ThemeUtils.getDrawableRes(this.getApplicationContext(), R.drawable.title_bar_bg));

        // 标题
        TextView title = (TextView) this.findViewById(R.id.oh_title);
        int titleColor = ThemeUtils.getColor(this.getApplicationContext(), R.color.title_text_color);
        title.setTextColor(titleColor);

        // 关闭按钮
        this.closeButton.setImageResource(ThemeUtils.getDrawableRes(this.getApplicationContext(), R.drawable.back_button_icon));
        this.closeButton.setBackgroundResource(ThemeUtils.getDrawableRes(this.getApplicationContext(), R.drawable.back_button_bg));

        // 帮助条目列表
        final int listBgColor = ThemeUtils.getColor(this.getApplicationContext(), R.color.page_background_color);
        this.helpList.setBackgroundColor(listBgColor);
        final int listSpecColor = ThemeUtils.getColor(this.getApplicationContext(), R.color.divider_color);
        this.helpList.setDivider(new ColorDrawable(listSpecColor));
    }

    /**
     * Function: 加载帮助条目 <br>
     */
    private void loadHelpItems() {
        InputStream fs = null;
        try {
            fs = this.getAssets().open("openaccount_help.xml");
        } catch (IOException e) {
            e.printStackTrace();
        }
        // If the asset cannot be opened the error is printed and helpItems stays null.
        if (fs == null) {
            return;
        }

        // Expected shape: each help element holds a name and a content child, and an entry is
        // added when the help element closes.
        XmlPullParser parser = Xml.newPullParser();
        try {
            parser.setInput(fs, "UTF-8");
            int eventType = parser.getEventType(); // 事件类型
            String helpName = null;
            String helpContent = null;
            HelpItem helpItem = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                    case XmlPullParser.START_DOCUMENT:
                        // 解析开始，初始化数据列表
                        helpItems = new ArrayList();
                        break;
                    case XmlPullParser.START_TAG: // 标签开始
                        if (!"help".equals(parser.getName())) { // 非help
                            if ("name".equals(parser.getName())) { // 帮助条目名称
                                helpName = parser.nextText();
                            } else if ("content".equals(parser.getName())) { // 帮助条目内容
                                helpContent = parser.nextText();
                            }
                        }
                        // An entry is built once both name and content have been read, in either
                        // order.
                        if (helpName != null && helpContent != null) { // 创建帮助条目
                            helpItem = new HelpItem(this, helpName, helpContent);
                        }
                        // 继续执行标签结束的判断
                    case XmlPullParser.END_TAG: // 标签结束
                        // Reached both for END_TAG and by falling through from START_TAG. Only an
                        // element named help with a complete pending item adds it, and the fields
                        // are then reset for the next entry.
                        if ("help".equals(parser.getName()) && helpItem != null) { // 添加数据
                            helpItems.add(helpItem);
                            helpName = null;
                            helpContent = null;
                            helpItem = null;
                        }
                        break;
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                // Runs on every path; fs is non-null here because of the earlier return.
                fs.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Function: 列表条目的点击事件 <br>
     *
     * @param parent   the parent
     * @param view     the view
     * @param position the position
     * @param id       the id
     */
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // 选中条目的位置索引
        final int selectedIndex = helpAdapter.getSelectedIndex();
        // Example: with item 2 selected, tapping 2 clears the selection to -1 and tapping 4 moves
        // it to 4; with nothing selected any tap selects that row.
        if (selectedIndex != -1) { // 有选中的条目
            if (selectedIndex == position) { // 选中自己，取消选中
                helpAdapter.setSelectedIndex(-1);
            } else { // 选中其他条目
                helpAdapter.setSelectedIndex(position);
            }
        } else { // 没有选中的条目
            helpAdapter.setSelectedIndex(position);
        }
    }
}

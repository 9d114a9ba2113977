/*
 * Lists the user's letters and keeps track of the largest letter id opened, per user name. request
 * asks the server for the table, receive wraps the reply in a TableStruct and passes it to the
 * handler, and fillLetterItems turns the table into LetterItems marked against the stored id. A
 * tap records the letter's id and then passes the tap to LetterItemClickListener.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.LetterItem;
import unnamed.LetterItemClickListener;
import unnamed.LetterListAdapter;
import unnamed.LetterListHandler;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.ResponseStruct;
import unnamed.SpUtil;
import unnamed.TableStruct;
import unnamed.UserInfo;

/**
 * The signed-in user's letters (frame 2726, from the server's 2726/1): letters above the largest
 * id opened before (letter_maxid, per user) show unread. A letter opens its page in the browser
 * (2727), and its id becomes the largest opened if it is larger; a lone letter opens at once.
 */
public class InnerLetterListView extends LinearLayout implements ComponentRequestable, ComponentLifecycle {

    /** The letter table's columns: their names and ids. */
    private static final String[] COLUMN_NAMES = {"id", "category", "title", "url"};
    /**
     * Each id in COLUMN_IDS is paired with the name at the same position in COLUMN_NAMES.
     */
    private static final int[] COLUMN_IDS = {1, 2, 3, 5};

    private static int maxLetterId;

    private final Handler handler = new LetterListHandler(this);
    private final LetterListAdapter adapter = new LetterListAdapter(this);
    private final List<LetterItem> letterItems = new ArrayList<>();
    /**
     * The table behind the list, set through setTableStruct; tap handling reads ids from it by
     * list position.
     */
    private TableStruct tableStruct;
    private ListView list;

    public InnerLetterListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        list = (ListView) findViewById(R.id.letter_list);
        list.setAdapter(adapter);
        LetterItemClickListener open = new LetterItemClickListener(this);
        // Assumes the list positions match the table rows; a tap before any table is set throws
        // NullPointerException.
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The id is stored before the letter opens, so the letter counts as opened even if
            // opening it fails.
            markOpened(Integer.parseInt(tableStruct.getColumnValues("id")[position]));
            open.onItemClick(parent, view, position, id);
        });
    }

    /** An opened letter: its id becomes the largest seen, when it is larger. */
    private void markOpened(int id) {
        String user = getUserInfoName();
        // The stored value only ever grows. For example, with 40 stored, opening letter 35 keeps
        // 40 and opening 52 stores 52. A missing value counts as 0.
        SpUtil.putInt(getContext(), user, "letter_maxid", Math.max(SpUtil.getInt(getContext(), user, "letter_maxid", 0), id));
    }

    @Override
    public void request() {
        try {
            // A send failure is only logged, and the list keeps whatever it showed before.
            AppManager.sendRequest(2726, 1, ComponentRegistry.getInstanceId(this), "");
        } catch (NetworkException e) {
            Logger.error("InnerLetterListView", e.toString());
        }
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            // Only FundDataMessage replies are shown; the table is built here and handed over as
            // message 1.
            handler.obtainMessage(1, new TableStruct((FundDataMessage) data, COLUMN_NAMES, COLUMN_IDS)).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** Letters from the table; those above the largest id seen before are unread. */
    public static void fillLetterItems(InnerLetterListView view, ResponseStruct response) {
        TableStruct table = (TableStruct) response;
        String user = view.getUserInfoName();
        // A user with nothing stored gets 0, so every letter with a positive id is outside the
        // opened range.
        int seen = SpUtil.getInt(view.getContext(), user, "letter_maxid", 0);
        String[] ids = table.getColumnValues("id");
        for (int i = 0; i < table.getRowCount(); i++) {
            // The last flag is true when the id is at or below the stored largest id. For example,
            // with 40 stored, letter 40 gets true and letter 41 gets false. A non-numeric id
            // throws NumberFormatException.
            view.letterItems.add(new LetterItem(table.getColumnValues("category")[i], table.getColumnValues("title")[i],
                    table.getColumnValues("url")[i], Integer.parseInt(ids[i]) <= seen));
        }
    }

    private String getUserInfoName() {
        return AppManager.getUserInfo().getUserName();
    }

    public static LetterListAdapter getAdapter(InnerLetterListView view) {
        return view.adapter;
    }

    public static List<LetterItem> getLetterItems(InnerLetterListView view) {
        return view.letterItems;
    }

    public static TableStruct getTableStruct(InnerLetterListView view) {
        return view.tableStruct;
    }

    public static void setTableStruct(InnerLetterListView view, TableStruct table) {
        view.tableStruct = table;
    }

    public static void setListShown(InnerLetterListView view, boolean shown) {
        // GONE rather than INVISIBLE, so the hidden list takes no space in the layout.
        view.list.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    public static UserInfo getUserInfo(InnerLetterListView view) {
        return AppManager.getUserInfo();
    }

    public static void setMaxLetterId(int id) {
        maxLetterId = id;
    }
}

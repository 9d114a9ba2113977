/*
 * Shows a stock's messages in a pull list, loading them on the shared executor through
 * MessageLoadTask and keeping the loaded items in MessageListState. parseRuntimeParam starts a
 * load only while firstLoad is set, and each pull-up starts a load marked TYPE_OLD. queryMessages
 * fetches one page over HTTP and advances the state's page number only when rows came back.
 * setHasMore posts its view changes through uiHandler to the main looper. showNormal refills the
 * adapter from the state.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;

import unnamed.ComponentLifecycle;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.HttpTransport;
import unnamed.MessageEntry;
import unnamed.MessageListState;
import unnamed.MessageLoadTask;
import unnamed.PullToRefreshListener;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;
import unnamed.TimerUtils;

/**
 * The messages of a stock (frame 2213), newest first: a page of them from the server (2213/1)
 * when it shows, and older pages each time the list is pulled up past its end, until there are no
 * more.
 */
public class MessageCenterNew extends LinearLayout implements ComponentLifecycle, PullToRefreshListener {

    public static final String TAG = "MessageCenterNew";
    /** A load of older messages. */
    public static final String TYPE_OLD = "old";

    public final ArrayList<MessageEntry> messageList = new ArrayList<>();
    /**
     * Orders entries by descending time, so times 100 and 200 sort as 200, 100.
     */
    public final Comparator<MessageEntry> messageComparator = (a, b) -> Long.compare(b.time, a.time);
    /**
     * Public, and read here only in parseRuntimeParam. While it stays true, each new parameter
     * with a stock starts another load.
     */
    public boolean firstLoad = true;
    /**
     * Bound to the main looper whatever thread builds it, so anything posted here runs on the UI
     * thread.
     */
    private final Handler uiHandler = new Handler(Looper.getMainLooper());
    private final MessageListState state = new MessageListState(this);
    private PullToRefreshListView pullView;
    private ArrayAdapter<MessageEntry> adapter;
    private StockInfo stock;

    public MessageCenterNew(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        pullView = (PullToRefreshListView) findViewById(R.id.message_list);
        // Only pulling past the end is enabled, so the one refresh gesture is the pull-up that
        // asks for older messages.
        pullView.setMode(Mode.PULL_FROM_END);
        pullView.setOnRefreshListener(this);
        // The adapter holds its own list. showNormal refills it from the state's items, not from
        // messageList.
        adapter = new ArrayAdapter<MessageEntry>(getContext(), android.R.layout.simple_list_item_1, new ArrayList<>()) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                MessageEntry entry = getItem(position);
                // The time is epoch milliseconds, shown as month-day hour:minute in the device's
                // default time zone. A new formatter is built for each row.
                row.setText(new SimpleDateFormat("MM-dd HH:mm").format(new Date(entry.time)) + "  " + entry.text);
                return row;
            }
        };
        pullView.getRefreshableView().setAdapter(adapter);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
        if (stock != null && firstLoad) {
            TimerUtils.getExecutor().execute(new MessageLoadTask(this, false, stock.stockCode, "new", null));
        }
    }

    @Override
    public void onPullDown(PullToRefreshBase view) {
        // Ends the refresh indicator without starting any load.
        onRefreshComplete();
    }

    @Override
    public void onPullUp(PullToRefreshBase view) {
        TimerUtils.getExecutor().execute(new MessageLoadTask(this, false, stock.stockCode, TYPE_OLD, null));
    }

    /** The next page of a code's messages, count of them at most (0 for the server's page). */
    public static ArrayList<MessageEntry> queryMessages(MessageCenterNew center, String code, int count) {
        ArrayList<MessageEntry> messages = new ArrayList<>();
        // The replies come back as the call's result, so the caller waits for them. The body is
        // newline-separated key=value pairs: code, the state's current page, and count.
        for (DataStruct reply : HttpTransport.request(center.getContext(), 2213, 1,
                "code=" + code + "\npage=" + center.state.page + "\ncount=" + count)) {
            if (reply instanceof FundDataMessage) {
                FundDataMessage table = (FundDataMessage) reply;
                for (int i = 0; i < table.getRowCount(); i++) {
                    MessageEntry entry = new MessageEntry(center);
                    // Column 1 must hold the time as a decimal long. Any other text makes
                    // parseLong throw NumberFormatException out of this method.
                    entry.time = Long.parseLong(table.getData(1)[i]);
                    entry.text = table.getData(2)[i];
                    messages.add(entry);
                }
            }
        }
        // The page advances only on a non-empty result, so an empty reply leaves the next call
        // asking for the same page.
        if (!messages.isEmpty()) {
            center.state.setPage(center.state.page + 1);
        }
        return messages;
    }

    public static void setHasMore(MessageCenterNew center, boolean hasMore) {
        center.uiHandler.post(() -> {
            center.pullView.setMode(hasMore ? Mode.PULL_FROM_END : Mode.DISABLED);
            center.findViewById(R.id.message_no_more).setVisibility(hasMore ? View.GONE : View.VISIBLE);
        });
    }

    public static void setMessageList(MessageCenterNew center, ArrayList<MessageEntry> list) {
        // Stores a copy, so later changes to the caller's list do not reach the state.
        center.state.setItems(new ArrayList<>(list));
    }

    public static Handler getUiHandler(MessageCenterNew center) {
        return center.uiHandler;
    }

    public void onRefreshComplete() {
        pullView.onRefreshComplete();
    }

    /** Shows the messages loaded, or that there are none. */
    public void showNormal(boolean shown) {
        // The adapter is cleared first, so with no items in the state it stays empty.
        adapter.clear();
        if (state.getItems() != null) {
            adapter.addAll(state.getItems());
        }
        // The empty note shows only when shown is true and nothing was added. When shown is false,
        // the note is always hidden.
        findViewById(R.id.message_empty).setVisibility(shown && adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }
}

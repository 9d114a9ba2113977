/*
 * Builds itself in the constructor from a resource array: the number before each entry's bar is a
 * field id, and the text after it is a column title. The titles form a fixed header row, and a
 * list view below shows one row per record. requestRefresh sends the query with this component's
 * registered instance id. The reply arrives through receive, which pulls the columns' values by
 * the same ids and swaps them into the list on the UI thread. A send failure and a notice reply
 * each show a toast.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Arrays;

import unnamed.AppointNoticeResult;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.NetworkException;
import unnamed.RequestSender;
import unnamed.ToastMaker;

/**
 * A record list that asks the server for its rows: a header of column titles and a row per
 * record, the columns given by list_base_columns (id|title); a notice reply is shown as a toast.
 */
public class ListBase extends LinearLayout implements ComponentRequestable {

    private final int[] columnIds;
    private final ArrayList<String[]> rows = new ArrayList<>();
    private ArrayAdapter<String[]> adapter;

    public ListBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        String[] columns = getResources().getStringArray(R.array.list_base_columns);
        columnIds = new int[columns.length];
        String[] titles = new String[columns.length];
        for (int i = 0; i < columns.length; i++) {
            // Each entry must hold a bar with a number before it; e.g. "12|Name" gives id 12 and
            // title Name. An entry without a bar, or with a non-number before it, throws while the
            // view is being constructed.
            columnIds[i] = Integer.parseInt(columns[i].substring(0, columns[i].indexOf('|')));
            titles[i] = columns[i].substring(columns[i].indexOf('|') + 1);
        }
        addView(row(context, null, titles));
        // Resource id 0 is passed because getView is overridden and builds each row itself, so the
        // base adapter never inflates a layout.
        adapter = new ArrayAdapter<String[]>(context, 0, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                return row(getContext(), convertView, getItem(position));
            }
        };
        ListView list = new ListView(context);
        list.setId(R.id.list_base_list);
        list.setAdapter(adapter);
        addView(list, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** A line of cells, reusing a line that has them. */
    private static View row(Context context, View convertView, String[] cells) {
        // Casting the recycled view assumes it came from this method. A fresh line gets one
        // equal-width text cell per value, so a reused line must have at least as many cells as
        // the values it is given.
        LinearLayout line = (LinearLayout) convertView;
        if (line == null) {
            line = new LinearLayout(context);
            line.setPadding(0, 12, 0, 12);
            for (int i = 0; i < cells.length; i++) {
                line.addView(new TextView(context), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            }
        }
        for (int i = 0; i < cells.length; i++) {
            ((TextView) line.getChildAt(i)).setText(cells[i]);
        }
        return line;
    }

    /** Asks for the records: mode 0 for today's, 2 with a date range in the text. */
    public void requestRefresh(int frame, int page, int mode, String text) {
        try {
            // The request carries this view's registered instance id. A NetworkException becomes a
            // two-second toast of its message instead of propagating.
            RequestSender.sendRequest(frame, page, ComponentRegistry.getInstanceId(this), mode, text);
        } catch (NetworkException e) {
            ToastMaker.makeText(getContext(), e.getMessage(), 2000, 0).show();
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            // Values are extracted on the calling thread, but the shared row list and the adapter
            // are touched only inside post, on the UI thread.
            String[][] texts = ((FundDataMessage) data).getTexts(columnIds);
            post(() -> {
                // Old records are replaced, not appended. An empty reply clears the list and also
                // shows the no-record toast.
                rows.clear();
                rows.addAll(Arrays.asList(texts));
                adapter.notifyDataSetChanged();
                if (rows.isEmpty()) {
                    ToastMaker.makeText(getContext(), getResources().getString(R.string.no_record), 2000, 0).show();
                }
            });
        } else if (data instanceof AppointNoticeResult) {
            post(() -> ToastMaker.makeText(getContext(), ((AppointNoticeResult) data).getContent(), 2000, 0).show());
        }
    }
}

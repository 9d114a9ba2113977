/*
 * Builds a grid whose adapter reads the items, icons and labels held here. refresh fills them from
 * a string array and signals the handler, onUpdate posts a task that redraws the grid, and a tap
 * dispatches a request for the tapped item's frame id. Loading starts from a task posted at the
 * end of inflation, and the adapter, handler and tasks reach this view's state through its static
 * accessors.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppManager;
import unnamed.FirstPageQsAdapter;
import unnamed.FirstPageQsHandler;
import unnamed.FirstPageQsItem;
import unnamed.FirstPageQsNotifyTask;
import unnamed.FirstPageQsRefreshTask;
import unnamed.RequestMessage;

/**
 * The home page: its image over a grid of function buttons, one per item of the app's item
 * table (frame id and label); a button opens its item's frame.
 */
public class FirstPageQS extends LinearLayout implements AdapterView.OnItemClickListener {

    private FirstPageQsItem[] items;
    private final List<Integer> iconResList = new ArrayList<>();
    private final List<CharSequence> labelList = new ArrayList<>();
    private LayoutInflater inflater;
    private AbsListView.LayoutParams itemLayoutParams;
    private FirstPageQsAdapter adapter;
    private Handler handler;
    private ImageView imageView;

    public FirstPageQS(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        inflater = LayoutInflater.from(getContext());
        // One layout params object is shared by all grid cells: full width, with height wrapping
        // the content.
        itemLayoutParams = new AbsListView.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        handler = new FirstPageQsHandler(this);
        imageView = (ImageView) findViewById(R.id.first_page_qs_image);
        adapter = new FirstPageQsAdapter(this);
        GridView grid = (GridView) findViewById(R.id.first_page_qs_grid);
        grid.setAdapter(adapter);
        grid.setOnItemClickListener(this);
        // Posted rather than run here, so the first load runs on a later pass of the UI thread's
        // queue, after this method returns.
        post(new FirstPageQsRefreshTask(this));
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes items directly because refresh stores row i at index i, in the same
        // order as the labels list.
        AppManager.dispatch(new RequestMessage(1, items[position].id));
    }

    /** Reads the items, their icons and labels from the item table, then has the handler update the page. */
    public static void refresh(FirstPageQS qs) {
        String[] rows = qs.getResources().getStringArray(R.array.first_page_qs_items);
        FirstPageQsItem[] items = new FirstPageQsItem[rows.length];
        // Clearing first keeps a repeated refresh from appending a second set of icons and labels.
        qs.iconResList.clear();
        qs.labelList.clear();
        for (int i = 0; i < rows.length; i++) {
            // Each row is "id|name", split on a literal bar: a row "5|A" gives id 5 and name "A".
            // The first cell must parse as an int, and the row needs both cells.
            String[] cells = rows[i].split("\\|");
            items[i] = new FirstPageQsItem(qs);
            items[i].id = Integer.parseInt(cells[0]);
            items[i].position = i;
            items[i].name = cells[1];
            // Every item gets the same icon.
            qs.iconResList.add(R.drawable.first_page_qs_icon);
            qs.labelList.add(items[i].name);
        }
        qs.items = items;
        qs.handler.sendEmptyMessage(0);
    }

    /** Redraws the grid with the items. */
    public static void onUpdate(FirstPageQS qs) {
        qs.post(new FirstPageQsNotifyTask(qs));
    }

    public static FirstPageQsItem[] getItems(FirstPageQS qs) {
        return qs.items;
    }

    public static LayoutInflater getInflater(FirstPageQS qs) {
        return qs.inflater;
    }

    public static AbsListView.LayoutParams getItemLayoutParams(FirstPageQS qs) {
        return qs.itemLayoutParams;
    }

    public static List<Integer> getIconResList(FirstPageQS qs) {
        return qs.iconResList;
    }

    public static List<CharSequence> getLabelList(FirstPageQS qs) {
        return qs.labelList;
    }

    public static BaseAdapter getAdapter(FirstPageQS qs) {
        return qs.adapter;
    }

    public static ImageView getImageView(FirstPageQS qs) {
        return qs.imageView;
    }

    public static void setImageShown(FirstPageQS qs, boolean shown) {
        // GONE rather than INVISIBLE, so a hidden image takes no space and the grid moves up.
        qs.imageView.setVisibility(shown ? VISIBLE : GONE);
    }
}

/*
 * Lists finance products fetched over HTTP. onForeground runs the init task and then an unfiltered
 * fetch on the TimerUtils executor, and confirmed filter choices start a filtered fetch whose
 * parameters come from the dialog's option groups. Each fetch takes a number from requests, and
 * its answer reaches the adapter on the main thread only if no later fetch has started, so a slow
 * older answer cannot overwrite a newer list.
 */
package com.evtanix.android.component.xinan;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.ListView;

import org.apache.http.message.BasicNameValuePair;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentLifecycle;
import unnamed.FilterDialog;
import unnamed.FinanceConfig;
import unnamed.FinanceInitTask;
import unnamed.FinanceListAdapter;
import unnamed.FinanceProduct;
import unnamed.HttpHelperUtil;
import unnamed.SelectionCallback;
import unnamed.TimerUtils;
import unnamed.ToastMaker;

/**
 * The finance products (理财产品, frame 5012): the init values (FinanceInitTask), then the products
 * (FinanceConfig.listUrl) through FinanceListAdapter; the filter button opens FilterDialog, whose
 * choices ask for the list again with their codes.
 */
public class FinanceListXiNan extends LinearLayout implements ComponentLifecycle, SelectionCallback {

    /** The request's field of each filter group, in the dialog's order; a range adds start and end. */
    private static final String[] FIELDS = {"cplx", "yqsyl", "rgqd", "fxpj", "tzqx"};

    private FinanceListAdapter adapter;
    /**
     * Made on the first tap and reused afterwards, so the choices stay between openings; its
     * callback is this view.
     */
    private FilterDialog filterDialog;
    /** The lists asked for; only the answer to the last one is shown. */
    private int requests;

    public FinanceListXiNan(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        ListView list = (ListView) findViewById(R.id.finance_list);
        adapter = new FinanceListAdapter(getContext(), null);
        list.setAdapter(adapter);
        findViewById(R.id.finance_filter).setOnClickListener(v -> {
            if (filterDialog == null) {
                filterDialog = new FilterDialog(getContext());
                filterDialog.setCallback(this);
            }
            filterDialog.alignTo(list);
            filterDialog.show();
        });
    }

    @Override
    public void onForeground() {
        // The init task and the fetch share one executor job, so the list is always asked for
        // after init finishes; returning to the foreground always shows the unfiltered list.
        int request = ++requests;
        TimerUtils.getExecutor().execute(() -> {
            new FinanceInitTask(getContext()).run();
            load(new ArrayList<>(), request);
        });
    }

    /** The choices confirmed: each group other than 全部 ("!") adds its code, or its range. */
    @Override
    public void onSelectionChanged(boolean isChange, int[] selections) {
        if (!isChange) {
            return;
        }
        String[][][] groups = filterDialog.getOptionGroups();
        List<BasicNameValuePair> params = new ArrayList<>();
        for (int i = 0; i < groups.length; i++) {
            // groups[i][1] holds each choice's code, and groups[i][2], when present, holds the
            // range end; selections needs one entry per group, and there can be at most five
            // groups, one per FIELDS entry.
            String code = groups[i][1][selections[i]];
            if ("!".equals(code)) {
                continue;
            }
            if (groups[i].length > 2) {
                // For example, choosing a row in group 1 when that group has a range row sends
                // yqsylstart with the row's code and yqsylend with the same row's end value.
                params.add(new BasicNameValuePair(FIELDS[i] + "start", code));
                params.add(new BasicNameValuePair(FIELDS[i] + "end", groups[i][2][selections[i]]));
            } else {
                params.add(new BasicNameValuePair(FIELDS[i], code));
            }
        }
        int request = ++requests;
        TimerUtils.getExecutor().execute(() -> load(params, request));
    }

    /** Asks for the products that the filters match, off the main thread, and shows them unless a later list was asked for. */
    private void load(List<BasicNameValuePair> params, int request) {
        try {
            // Runs on an executor thread; the fetch's own number travels with it, so the check
            // below compares it against the latest.
            List products = FinanceProduct.parseList(HttpHelperUtil.getNonUiThreadHttpResult(FinanceConfig.listUrl, params, 1));
            post(() -> {
                if (request == requests) {
                    adapter.setItems(products);
                }
            });
        } catch (IOException e) {
            // A failed fetch shows the toast whatever its number is, and the adapter keeps its old
            // items.
            post(() -> ToastMaker.makeText(getContext(), getResources().getString(R.string.request_failed), 2000, 0).show());
        }
    }
}

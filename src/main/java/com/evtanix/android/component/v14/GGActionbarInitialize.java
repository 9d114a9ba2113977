/*
 * Fills a horizontal bar with one equal-width button per premium_pages row when given mode 1. A
 * tap dispatches a request for that row's frame, carrying the stock last taken from the runtime
 * params.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.EventData;
import unnamed.QuoteRequest;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * The premium panes' bar: in mode 1, a button for each premium page (premium_pages,
 * "frame|label"), which shows that page of the same stock in this one's place.
 */
public class GGActionbarInitialize extends LinearLayout implements ComponentLifecycle, View.OnClickListener {

    private StockInfo stock;

    public GGActionbarInitialize(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void initNaviBar(Context context, int mode) {
        // Old buttons are removed first, so calling again replaces the bar instead of adding to
        // it; any mode other than 1 leaves it empty.
        removeAllViews();
        if (mode != 1) {
            return;
        }
        for (String row : context.getResources().getStringArray(R.array.premium_pages)) {
            Button button = new Button(context);
            // A row "12|Name" gives the label "Name" and the tag 12; a row without '|' makes
            // substring(0, -1) throw, and a non-numeric frame throws NumberFormatException.
            button.setText(row.substring(row.indexOf('|') + 1));
            button.setTag(Integer.valueOf(row.substring(0, row.indexOf('|'))));
            button.setOnClickListener(this);
            addView(button, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void onClick(View view) {
        RequestMessage message = new RequestMessage(0, (Integer) view.getTag());
        message.setParam(new EventData(1, stock));
        AppManager.dispatch(message);
    }
}

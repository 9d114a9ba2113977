/*
 * A QuoteStrip for a single news column that also keeps the latest notice. receive sends
 * AppointNoticeResult replies to its handler as message 0 with the reply attached, and passes
 * everything else to QuoteStrip. Both setTableData and handleNoticeResult end in showNotice, so
 * the stored notice is shown again after a table redraw and whichever reply comes first.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppointNoticeResult;
import unnamed.DataStruct;
import unnamed.StockHeadlineHandler;
import unnamed.StockHeadlineUpdater;

/**
 * The stock's headline strip: its latest news line, and under it the latest notice, which comes
 * as a text reply beside the quote.
 */
public class StockHeadline extends QuoteStrip {

    private final Handler handler = new StockHeadlineHandler(this);
    private String notice;

    public StockHeadline(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Vertical, so the notice view added later sits under the strip's row.
        setOrientation(VERTICAL);
    }

    @Override
    int page() {
        return 1264;
    }

    @Override
    int[] ids() {
        return new int[] {110};
    }

    @Override
    String[] labels() {
        return new String[] {getResources().getString(R.string.stock_headline)};
    }

    @Override
    Runnable updater(String[][] table, int[][] colors) {
        return new StockHeadlineUpdater(this, table, colors);
    }

    @Override
    public void receive(DataStruct reply) {
        if (reply instanceof AppointNoticeResult) {
            handler.sendMessage(Message.obtain(handler, 0, reply));
        } else {
            super.receive(reply);
        }
    }

    public static void setTableData(StockHeadline headline, String[][] table, int[][] colors) {
        QuoteStrip.setTableData(headline, table, colors);
        showNotice(headline);
    }

    public static void handleNoticeResult(StockHeadline headline, AppointNoticeResult result) {
        // Title and content are joined with a full-width colon. For example, title T and content C
        // give "T：C".
        headline.notice = result.getTitle() + "：" + result.getContent();
        showNotice(headline);
    }

    private static void showNotice(StockHeadline headline) {
        TextView view = (TextView) headline.findViewById(R.id.stock_notice);
        // The notice view is created on first use and afterwards found again by its id.
        if (view == null) {
            view = new TextView(headline.getContext());
            view.setId(R.id.stock_notice);
            headline.addView(view);
        }
        // Before any notice arrives the text is null, which a TextView shows as empty.
        view.setText(headline.notice);
    }
}

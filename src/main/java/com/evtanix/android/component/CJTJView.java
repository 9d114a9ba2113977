/*
 * Draws a pair of horizontal bars for each price row under a title line, and scrolls the rows when
 * dragged. setData parses the volumes and resets scrolling. onTouchEvent adds each drag's distance
 * to the scroll offset held in a CjtjDrawState. onDraw scales every bar against the largest
 * volume. The draw state also holds the title, the subtitle and both bar colours.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.evtanix.plat.android.R;

import unnamed.CjtjDrawState;
import unnamed.ThemeUtils;

/**
 * The trade statistics chart: a row per price, a bar for the volume bought in the rise colour and
 * one for the volume sold in the fall colour, scaled to the largest; dragging scrolls the rows.
 */
public class CJTJView extends View {

    /**
     * Height of the title line and of each price row, in pixels.
     */
    private static final float ROW = 36f;

    private final CjtjDrawState state = new CjtjDrawState(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String[] prices = new String[0];
    private long[] bought = new long[0];
    private long[] sold = new long[0];
    private float lastY;

    public CJTJView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state.setColorPositive(ThemeUtils.getColor(context, R.color.rise_color));
        state.setColorNegative(ThemeUtils.getColor(context, R.color.fall_color));
        state.setTitle(context.getString(R.string.cjtj_title));
        paint.setTextSize(24f);
    }

    /** A stock's rows: prices with the volumes bought and sold. */
    public void setData(String name, String[] prices, String[] bought, String[] sold) {
        this.prices = prices;
        // The volume arrays are sized from prices, so bought and sold must have at least as many
        // entries.
        this.bought = new long[prices.length];
        this.sold = new long[prices.length];
        for (int i = 0; i < prices.length; i++) {
            this.bought[i] = Long.parseLong(bought[i]);
            this.sold[i] = Long.parseLong(sold[i]);
        }
        state.setSubtitle(name);
        // A new stock starts at the top.
        state.setScrollY(0f);
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            CjtjDrawState.advanceScrollY(state, lastY - event.getY());
            invalidate();
        }
        // Every event, including the first down, records the y that serves as the next move's
        // baseline; a finger moving up 20 pixels adds 20 to the scroll.
        lastY = event.getY();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(Color.DKGRAY);
        canvas.drawText(CjtjDrawState.getTitle(state) + " " + (CjtjDrawState.getSubtitle(state) == null ? "" : CjtjDrawState.getSubtitle(state)),
                8f, ROW - 8f, paint);
        // Starting at 1 keeps the division below defined when there are no rows or every volume is
        // zero.
        long most = 1;
        for (int i = 0; i < prices.length; i++) {
            most = Math.max(most, Math.max(bought[i], sold[i]));
        }
        // The first 120 pixels hold the price text and the rest is halved, so a 720-pixel view
        // gives bars of up to 300 pixels.
        float barWidth = (getWidth() - 120f) / 2f;
        for (int i = 0; i < prices.length; i++) {
            // Row i sits i+1 rows below the top, just under the title line, and moves up by the
            // scroll offset.
            float top = ROW * (i + 1) - CjtjDrawState.getScrollY(state);
            paint.setColor(Color.DKGRAY);
            canvas.drawText(prices[i], 8f, top + ROW - 10f, paint);
            paint.setColor(CjtjDrawState.getColorPositive(state));
            // Bought fills the upper half of the row; with most 200 and bought 50 in a 720-pixel
            // view, the bar runs from 120 to 195.
            canvas.drawRect(120f, top + 6f, 120f + barWidth * bought[i] / most, top + ROW / 2f, paint);
            paint.setColor(CjtjDrawState.getColorNegative(state));
            canvas.drawRect(120f, top + ROW / 2f, 120f + barWidth * sold[i] / most, top + ROW - 6f, paint);
        }
    }
}

/*
 * Searches the bookable securities by typed code digits and opens the reservation page for a
 * tapped row. Typed text goes to BookableCodeWatcher, and a StockInfo runtime param sends its code
 * to the handler as what 6. onStockCodeReceived sends frame 3131, kind 4445, with the digits and
 * slides the hint away. A table reply fills a BookableHelper that showRows displays; a notice
 * opens a dialog and anything else posts a toast. request sends nothing, so only a received code
 * starts a query.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.BookableCodeWatcher;
import unnamed.BookableDismissListener;
import unnamed.BookableHandler;
import unnamed.BookableHelper;
import unnamed.BookableHideAnimListener;
import unnamed.BookableToastRunnable;
import unnamed.BookableToastTask;
import unnamed.BookableViewHolder;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.EventData;
import unnamed.FundDataMessage;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.StockInfo;
import unnamed.TablePage;

/**
 * The securities that can be reserved for borrowing (frame 3131): the codes beginning with the
 * typed digits, with the amount available and the rate; a row opens the reservation (3130) with
 * its code.
 */
public class RzrqZrtYyjeBookableSecurities extends TablePage implements ComponentLifecycle, ComponentRequestable {

    private static final int[] COLUMN_IDS = {2102, 2103, 36630, 36631};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "可借数量", "费率%"};

    private BookableCodeWatcher codeWatcher;
    private BookableHandler handler;
    private EditText codeInput;
    private LinearLayout tipLayout;
    private boolean stockChanged;
    private boolean needQuery;
    /**
     * Text for the toast task; it is set just before the task is posted, so the task can read it
     * through getToastText.
     */
    private String toastText;

    public RzrqZrtYyjeBookableSecurities(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeWatcher = new BookableCodeWatcher(this);
        handler = new BookableHandler(this);
        codeInput = (EditText) findViewById(R.id.rzrq_code);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeInput.addTextChangedListener(codeWatcher);
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValue() instanceof StockInfo) {
            // Only a StockInfo value is taken, and its code goes to the handler as what 6 instead
            // of being sent from here.
            handler.obtainMessage(6, ((StockInfo) param.getValue()).code).sendToTarget();
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            BookableHelper rows = new BookableHelper(this);
            fill(rows, (FundDataMessage) data, COLUMN_IDS, COLUMN_NAMES);
            // An empty result still goes on to showRows after the toast is posted, so the old rows
            // are replaced as well.
            if (rows.rowCount == 0) {
                toastText = getResources().getString(R.string.rzrq_zrt_none_bookable);
                post(new BookableToastTask(this));
            }
            showRows(rows, this::showModel);
        } else if (data instanceof AppointNoticeResult) {
            // The dialog is built inside a posted block so it opens on the view's thread.
            post(() -> new AlertDialog.Builder(getContext()).setMessage(((AppointNoticeResult) data).getContent())
                    .setPositiveButton(R.string.button_confirm, new BookableDismissListener(this)).show());
        } else {
            post(new BookableToastRunnable(this));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A row opens the reservation with its code. */
    @Override
    protected void bindRow(View row, int position) {
        // The listener is attached only once per row view. Recycled rows keep it, and only the
        // holder's position changes, so a tap reads the row that was bound last.
        if (row.getTag() == null) {
            BookableViewHolder holder = new BookableViewHolder(this);
            holder.view = row;
            row.setTag(holder);
            row.setOnClickListener(v -> {
                // Cells follow COLUMN_IDS order; the StockInfo is built from cell 1 and then cell
                // 0 and is carried by a frame-3130 request.
                String[] cells = model.values[holder.position];
                RequestMessage message = new RequestMessage(0, 3130);
                message.setParam(new EventData(1, new StockInfo(cells[1], cells[0])));
                AppManager.dispatch(message);
            });
        }
        ((BookableViewHolder) row.getTag()).position = position;
    }

    public static void setStockChanged(RzrqZrtYyjeBookableSecurities page, boolean changed) {
        page.stockChanged = changed;
    }

    public static EditText getStockCodeInput(RzrqZrtYyjeBookableSecurities page) {
        return page.codeInput;
    }

    public static void setNeedQuery(RzrqZrtYyjeBookableSecurities page, boolean needQuery) {
        page.needQuery = needQuery;
    }

    /** Lists the codes beginning with the digits; the hint slides away. */
    public static void onStockCodeReceived(RzrqZrtYyjeBookableSecurities page, String code) {
        // The query is sent for every code received, before the hint check.
        page.send(3131, 4445, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
        // The hint slides out only while it is visible and not already animating, so repeated
        // codes don't restart the animation.
        if (page.tipLayout.getVisibility() == VISIBLE && page.tipLayout.getAnimation() == null) {
            Animation slide = AnimationUtils.loadAnimation(page.getContext(), R.anim.slide_out_right);
            slide.setAnimationListener(new BookableHideAnimListener(page, page.tipLayout, false));
            page.tipLayout.startAnimation(slide);
        }
    }

    public static int getInstanceId(RzrqZrtYyjeBookableSecurities page) {
        return page.getInstanceId();
    }

    public static View getFocusView(RzrqZrtYyjeBookableSecurities page) {
        return page.codeInput;
    }

    public static String getToastText(RzrqZrtYyjeBookableSecurities page) {
        return page.toastText;
    }
}

/*
 * Looks up whether a security can be borrowed, one code at a time, and lists its reference fee
 * rate. Typed text goes to `JcBdqTextWatcher`, and a code handed in as a `StockInfo` goes to the
 * handler. `queryCode` marks the page pending, hides the keyboard and sends the request. A table
 * reply fills the rows, and the `showRows` callback clears pending, re-enables the field, redraws
 * the header and then either toasts that nothing was found or slides the tip away. A notice goes
 * to the handler, and `showNotice` clears the same state. Tapping a row opens a dialog with that
 * row's terms.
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

import unnamed.AnimationEndFocusListener;
import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.HideKeyboardRunnable;
import unnamed.JcBdqComponent;
import unnamed.JcBdqDismissListener;
import unnamed.JcBdqHandler;
import unnamed.JcBdqHolder;
import unnamed.JcBdqTextWatcher;
import unnamed.NotifyAdapterRunnable;
import unnamed.RuntimeParam;
import unnamed.ShowEmptyToastRunnable;
import unnamed.ShowMessageToastRunnable;
import unnamed.ShowNoticeToastRunnable;
import unnamed.StockInfo;
import unnamed.TablePage;
import unnamed.UpdateHeaderRunnable;

/**
 * The securities eligible for lending (标的券, frame 3151): a six-digit code lists its row, or
 * says there is none; a row shows its terms.
 */
public class RzrqJcBdq extends TablePage implements ComponentLifecycle, ComponentRequestable {

    /**
     * Positions matter: `bindRow` reads cell 0 as the code, 1 as the name and 2 as the rate.
     */
    private static final int[] COLUMN_IDS = {2102, 2103, 36631};
    private static final String[] COLUMN_NAMES = {"代码", "名称", "参考费率%"};

    private final JcBdqHandler handler = new JcBdqHandler(this);
    private EditText codeField;
    private View inputView;
    private LinearLayout tipLayout;
    /**
     * True from `queryCode` until a table or notice has been handled, when `showNotice` or the
     * `showRows` callback clears it again.
     */
    private boolean pending;
    /**
     * Starts true and changes only through `setReady`.
     */
    private boolean ready = true;
    /**
     * Limits the notice toast to the first time the page comes to the front.
     */
    private boolean greeted;
    private String inputText;
    private String codeText;
    private String lastText;
    private String noticeText;

    public RzrqJcBdq(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        codeField = (EditText) findViewById(R.id.rzrq_code);
        // The same view under two names; `getInputView` and `getCodeField` return one object.
        inputView = codeField;
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        codeField.addTextChangedListener(new JcBdqTextWatcher(this));
    }

    /** Back on the page, the rows show again; the credit login that led here is greeted once. */
    @Override
    public void onForeground() {
        // Posted on every return so the list redraws from the current model.
        post(new NotifyAdapterRunnable(this));
        if (!greeted) {
            greeted = true;
            post(new ShowNoticeToastRunnable(this));
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValue() instanceof StockInfo) {
            // A code passed in from another page is sent as message 6 with the code as its object.
            handler.obtainMessage(6, ((StockInfo) param.getValue()).code).sendToTarget();
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            JcBdqComponent rows = new JcBdqComponent(this);
            fill(rows, (FundDataMessage) data, COLUMN_IDS, COLUMN_NAMES);
            // Field re-enabling and header redraw wait for the callback, so they see the new rows.
            showRows(rows, () -> {
                pending = false;
                setCodeEnabled(this, true);
                new UpdateHeaderRunnable(this, rows, COLUMN_NAMES).run();
                if (rows.rowCount == 0) {
                    new ShowEmptyToastRunnable(this).run();
                } else if (tipLayout.getVisibility() == VISIBLE) {
                    Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
                    slide.setAnimationListener(new AnimationEndFocusListener(this, tipLayout, true));
                    tipLayout.startAnimation(slide);
                }
            });
        } else if (data instanceof AppointNoticeResult) {
            // A notice's text goes to the handler as message 8.
            handler.obtainMessage(8, ((AppointNoticeResult) data).getContent()).sendToTarget();
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** A row shows its terms. */
    @Override
    protected void bindRow(View row, int position) {
        // The click listener is attached once per recycled row view, but it reads
        // `holder.position` at click time. It therefore always shows the row currently bound, not
        // the one the view first held.
        if (row.getTag() == null) {
            JcBdqHolder holder = new JcBdqHolder(this);
            holder.view = row;
            row.setTag(holder);
            row.setOnClickListener(v -> {
                String[] cells = model.values[holder.position];
                // Arguments are name, code and rate, in that order, to match the format string.
                new AlertDialog.Builder(getContext()).setMessage(getResources().getString(R.string.rzrq_jc_bdq_row, cells[1], cells[0], cells[2]))
                        .setPositiveButton(R.string.button_confirm, new JcBdqDismissListener(this)).show();
            });
        }
        ((JcBdqHolder) row.getTag()).position = position;
    }

    public static View getInputView(RzrqJcBdq page) {
        return page.inputView;
    }

    public static EditText getCodeField(RzrqJcBdq page) {
        return page.codeField;
    }

    public static void setCodeEnabled(RzrqJcBdq page, boolean enabled) {
        page.codeField.setEnabled(enabled);
    }

    public static void showNotice(RzrqJcBdq page, String notice) {
        // Stored before the toast is posted, since the toast reads it through `getNoticeText`.
        page.noticeText = notice;
        // Clears the same state as a table reply, so a notice also unlocks the field for the next
        // code.
        page.pending = false;
        setCodeEnabled(page, true);
        page.post(new ShowMessageToastRunnable(page));
    }

    public static boolean isPending(RzrqJcBdq page) {
        return page.pending;
    }

    public static void setPending(RzrqJcBdq page, boolean pending) {
        page.pending = pending;
    }

    public static boolean isReady(RzrqJcBdq page) {
        return page.ready;
    }

    public static void setReady(RzrqJcBdq page, boolean ready) {
        page.ready = ready;
    }

    /** Empties the rows of the last query. */
    public static void resetView(RzrqJcBdq page) {
        // A fresh empty model plus an adapter notice clears the list at once.
        page.model = new JcBdqComponent(page);
        page.simpleListAdapter.notifyDataSetChanged();
    }

    public static void setInputText(RzrqJcBdq page, String text) {
        page.inputText = text;
    }

    public static void setCodeText(RzrqJcBdq page, String code) {
        page.codeText = code;
    }

    /** Asks for a code's row; the kind of lookup (8, a typed code) is the page's only one. */
    public static void queryCode(RzrqJcBdq page, String code, int kind) {
        // Set before sending so the page counts as pending even if a reply comes back quickly.
        page.pending = true;
        page.post(new HideKeyboardRunnable(page, page.codeField));
        // Sends a single field, id 2102 (the same id as the code column), with the code as its
        // value; code 123456 gives the body "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=123456".
        page.send(3151, 0, "ctrlcount=1\nctrlid_0=2102\nctrlvalue_0=" + code);
    }

    public static void setLastText(RzrqJcBdq page, String text) {
        page.lastText = text;
    }

    /**
     * Last notice text stored by `showNotice`; null before any notice.
     */
    public static String getNoticeText(RzrqJcBdq page) {
        return page.noticeText;
    }

    /**
     * Returns the shared static column array itself, not a copy.
     */
    public static int[] getHeaderType(RzrqJcBdq page) {
        return COLUMN_IDS;
    }
}

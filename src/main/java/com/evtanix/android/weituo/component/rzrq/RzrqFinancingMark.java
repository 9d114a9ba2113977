/*
 * Runs one of three margin lookups by security code, chosen by the numeric tag in the layout. A
 * code comes either from typing, once the field holds six characters, or from a `StockInfo` handed
 * over as a runtime parameter. Both go to the handler, which is where the request is sent. A table
 * reply is filled using the column set for the mode and then shown by `showRows`. Its callback
 * hides the loading line, signals the handler and then either reports no records or slides the tip
 * panel away. Static accessors expose views, mode and state.
 */
package com.evtanix.android.weituo.component.rzrq;

import android.app.Dialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AnimationEndListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.DismissDialogListener;
import unnamed.FinancingMarkBase;
import unnamed.FinancingMarkHandler;
import unnamed.FinancingMarkHolder;
import unnamed.FundDataMessage;
import unnamed.RuntimeParam;
import unnamed.ShowToastRunnable;
import unnamed.StockInfo;
import unnamed.TablePage;

/**
 * A margin query by code (reqctrl 5100 on 2604/20800 + mode), its mode the layout's tag: 1 the
 * fund flows (资金流水查询, frame 3144), 2 the open borrowing contracts (实时合约流水, 3145), 3 the
 * amount that can be shorted (融券券源查询, 3146).
 */
public class RzrqFinancingMark extends TablePage implements ComponentLifecycle, ComponentRequestable, TextWatcher {

    /**
     * Row `markType - 1` is the column set for each mode, so mode 2 uses {36641, 2103, 36619,
     * 36642} with 合约, 名称, 数量, 借入日. Ids and names must stay aligned row by row.
     */
    private static final int[][] COLUMN_IDS = {{2141, 2103, 2109, 2117}, {36641, 2103, 36619, 36642}, {2102, 2103, 36630, 36631}};
    private static final String[][] COLUMN_NAMES = {{"日期", "名称", "摘要", "发生金额"}, {"合约", "名称", "数量", "借入日"},
            {"代码", "名称", "可融券数量", "费率%"}};

    private final FinancingMarkHandler handler = new FinancingMarkHandler(this);
    private TextView titleView;
    private TextView codeField;
    private View inputView;
    private View loadingView;
    private View resultView;
    private LinearLayout tipLayout;
    /**
     * Parsed from the tag and used as `markType - 1` to pick columns, so only 1, 2 or 3 work. Any
     * other number fails when the first table arrives.
     */
    private int markType;
    private String markCode;
    /**
     * Keeps the greeting toast to the first time the page comes to the front.
     */
    private boolean greeted;

    public RzrqFinancingMark(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The layout must tag this view with a numeric string; a missing or non-numeric tag throws
        // here during inflation.
        markType = Integer.parseInt((String) getTag());
        titleView = (TextView) findViewById(R.id.rzrq_mark_title);
        codeField = (TextView) findViewById(R.id.rzrq_code);
        inputView = findViewById(R.id.rzrq_mark_input);
        loadingView = findViewById(R.id.rzrq_mark_loading);
        resultView = findViewById(R.id.rzrq_mark_result);
        tipLayout = (LinearLayout) findViewById(R.id.rzrq_tip);
        // Listening starts only after every view is found, because a text change can reach the
        // handler straight away.
        codeField.addTextChangedListener(this);
    }

    /** The credit login that led here is greeted once. */
    @Override
    public void onForeground() {
        if (!greeted) {
            greeted = true;
            post(new ShowToastRunnable(this));
        }
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        if (param.getValue() instanceof StockInfo) {
            // A code handed in from elsewhere is sent as message 3. It does not go through
            // `markCode`, which only typed codes set.
            handler.obtainMessage(3, ((StockInfo) param.getValue()).code).sendToTarget();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    /** A whole code is looked up. */
    @Override
    public void afterTextChanged(Editable s) {
        // Only exactly six characters trigger a lookup. Typing a seventh, or deleting back to
        // five, sends nothing, and a shorter code leaves the last `markCode` in place.
        if (s.length() == 6) {
            markCode = s.toString();
            handler.obtainMessage(2, markCode).sendToTarget();
        }
    }

    @Override
    public void request() {
    }

    @Override
    public void receive(DataStruct data) {
        if (data instanceof FundDataMessage) {
            FinancingMarkBase rows = new FinancingMarkBase(this);
            // Columns come from the mode, e.g. mode 3 fills 代码, 名称, 可融券数量, 费率%.
            fill(rows, (FundDataMessage) data, COLUMN_IDS[markType - 1], COLUMN_NAMES[markType - 1]);
            // Everything visible happens in the callback passed to `showRows`, after the rows are
            // in place. Loading is cleared first, then the handler gets message 1, and only then
            // is the empty case or the tip animation handled.
            showRows(rows, () -> {
                showModel();
                setBusy(this, false);
                handler.sendEmptyMessage(1);
                if (rows.rowCount == 0) {
                    Dialog dialog = DialogFactory.create(getContext(), getResources().getString(R.string.weituo_dialog_title),
                            getResources().getString(R.string.no_record), getResources().getString(R.string.button_confirm));
                    dialog.findViewById(R.id.ok_btn).setOnClickListener(new DismissDialogListener(this, dialog));
                    dialog.show();
                } else if (tipLayout.getVisibility() == VISIBLE) {
                    Animation slide = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
                    slide.setAnimationListener(new AnimationEndListener(this, tipLayout, true));
                    tipLayout.startAnimation(slide);
                }
            });
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    @Override
    protected void bindRow(View row, int position) {
        // Rows are recycled. A holder is made once per row view and then only its position is
        // updated on each bind.
        if (row.getTag() == null) {
            FinancingMarkHolder holder = new FinancingMarkHolder(this);
            holder.view = row;
            row.setTag(holder);
        }
        ((FinancingMarkHolder) row.getTag()).position = position;
    }

    public static View getInputView(RzrqFinancingMark mark) {
        return mark.inputView;
    }

    public static View getLoadingView(RzrqFinancingMark mark) {
        return mark.loadingView;
    }

    public static View getResultView(RzrqFinancingMark mark) {
        return mark.resultView;
    }

    public static int getMarkType(RzrqFinancingMark mark) {
        return mark.markType;
    }

    public static String getMarkCode(RzrqFinancingMark mark) {
        return mark.markCode;
    }

    public static boolean isFlowQueryMode(RzrqFinancingMark mark) {
        return mark.markType == 1;
    }

    public static boolean isContractMode(RzrqFinancingMark mark) {
        return mark.markType == 2;
    }

    public static boolean isCreditSourceMode(RzrqFinancingMark mark) {
        return mark.markType == 3;
    }

    public static TextView getTitleView(RzrqFinancingMark mark) {
        return mark.titleView;
    }

    /** Empties the rows of the last query. */
    public static void resetState(RzrqFinancingMark mark) {
        // Installs an empty model and tells the adapter, so the list clears at once.
        mark.model = new FinancingMarkBase(mark);
        mark.simpleListAdapter.notifyDataSetChanged();
    }

    /** A query under way shows the loading line. */
    public static void setBusy(RzrqFinancingMark mark, boolean busy) {
        mark.loadingView.setVisibility(busy ? VISIBLE : GONE);
    }

    public static int getRequestId(RzrqFinancingMark mark) {
        // The request id depends on the mode: mode 1 gives 20801, and mode 3 gives 20803.
        return 20800 + mark.markType;
    }

    public static TextView getCodeField(RzrqFinancingMark mark) {
        return mark.codeField;
    }

    /**
     * Enables or disables only the code field; other views keep their state.
     */
    public static void setCodeEnabled(RzrqFinancingMark mark, boolean enabled) {
        mark.codeField.setEnabled(enabled);
    }
}

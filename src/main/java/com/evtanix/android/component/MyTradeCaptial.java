/*
 * Drives the summary through request objects that each ask the server for one thing. request asks
 * for the account, and queryCapital asks for the status and three kinds of capital data.
 * requesthangqing asks for the holdings' prices through the single stockRequest this class owns.
 * Coming to the front attaches to CapitalDataManager and schedules one QuoteRefreshTask three
 * seconds later, which background and removal cancel. The last cash is kept so totals can be
 * recomputed at newer prices, and label changes go through posted tasks.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import unnamed.AppManager;
import unnamed.CapitalAccountRequest;
import unnamed.CapitalDataManager;
import unnamed.CapitalDismissClickListener;
import unnamed.CapitalDismissListener;
import unnamed.CapitalQueryRequest;
import unnamed.CapitalResetListener;
import unnamed.CapitalStatusRequest;
import unnamed.CapitalStockRequest;
import unnamed.CapitalSyncRequest;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogFactory;
import unnamed.EmptyDialogClickListener;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.QuoteRefreshTask;
import unnamed.SendRequestTask;
import unnamed.SetTradeAmountTextTask;
import unnamed.SetTradeFieldTextTask;
import unnamed.SetTradeLabelTextTask;
import unnamed.SetTradeValueTextTask;
import unnamed.TimerUtils;

/**
 * The capital summary (资产, frame 2605): for the trading account (2605/1808) the capital site's
 * balance, holdings and the day's profit (2254/1310), the holdings' live prices polled until they
 * come (2250/1307), the site's status with its sync and reset, and the way to the positions
 * (2252).
 */
public class MyTradeCaptial extends LinearLayout implements ComponentLifecycle, ComponentRequestable {

    /**
     * Returned as is by getFieldIds, so every caller shares this one array.
     */
    private static final int[] FIELD_IDS = {36625, 36626, 36628, 36629};

    /**
     * The pending price refresh. Each onForeground overwrites it, and onBackground and onRemove
     * cancel it with interruption allowed.
     */
    public ScheduledFuture<?> refreshFuture;
    /**
     * One request object reused for every price query. Its stockCode is overwritten each time, and
     * onRemove unregisters only this one.
     */
    private final CapitalStockRequest stockRequest = new CapitalStockRequest(this);
    /**
     * 0 until setCash is called. totalWith adds a market value to it.
     */
    private double cash;

    public MyTradeCaptial(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Sync sends its request at once, while reset first asks for confirmation in a dialog.
        findViewById(R.id.capital_sync).setOnClickListener(v -> new CapitalSyncRequest(this).request());
        findViewById(R.id.capital_reset).setOnClickListener(v -> {
            Dialog dialog = DialogFactory.createConfirm(getContext(), getResources().getString(R.string.capital_reset),
                    getResources().getString(R.string.capital_reset_prompt), getResources().getString(R.string.cancel),
                    getResources().getString(R.string.button_confirm));
            // ok_btn gets the dismiss click listener and identify_submit gets the reset listener.
            // Closing the dialog either way runs CapitalDismissListener.
            dialog.findViewById(R.id.ok_btn).setOnClickListener(new CapitalDismissClickListener(this, dialog));
            dialog.findViewById(R.id.identify_submit).setOnClickListener(new CapitalResetListener(this, dialog));
            dialog.setOnDismissListener(new CapitalDismissListener(this));
            dialog.show();
        });
        findViewById(R.id.capital_positions).setOnClickListener(v -> notifyGotoChicangShouye());
    }

    @Override
    public void onForeground() {
        CapitalDataManager.getInstance().attach(this);
        // Delay and unit come from the static getters, giving a single run after 3 seconds rather
        // than a repeating one.
        refreshFuture = TimerUtils.getScheduler().schedule(new QuoteRefreshTask(this), getRefreshDelay(this), getRefreshUnit(this));
    }

    /** Asks for the account, whose answer brings the rest. */
    @Override
    public void request() {
        new CapitalAccountRequest(this).request();
    }

    @Override
    public void receive(DataStruct data) {
    }

    @Override
    public void onBackground() {
        TimerUtils.cancel(refreshFuture, true);
    }

    @Override
    public void onRemove() {
        // Cancels the refresh and removes stockRequest from the registry. The request objects
        // created per call are not unregistered here.
        TimerUtils.cancel(refreshFuture, true);
        ComponentRegistry.unregister(stockRequest);
    }

    /** The account is known: the site's status, balance, holdings and the day's profit. */
    public void queryCapital() {
        new CapitalStatusRequest(this).request();
        // Types 0, 1 and 2, so three requests in all.
        for (int type = 0; type <= 2; type++) {
            new CapitalQueryRequest(this, type).request();
        }
    }

    public void showStatus() {
        ((TextView) findViewById(R.id.capital_status)).setText(CapitalDataManager.getInstance().getStatus());
    }

    /** A sync's outcome; closing it shows the page's data again. */
    public void showSyncResult(String message) {
        // Closing this dialog uses the same dismiss listener as the reset dialog.
        new AlertDialog.Builder(getContext()).setMessage(message).setPositiveButton(R.string.button_confirm, new EmptyDialogClickListener(this))
                .setOnDismissListener(new CapitalDismissListener(this)).show();
    }

    /** The total with the holdings at a market value. */
    public String totalWith(double market) {
        // Two decimals in the default locale: cash 1000.5 with market 234.567 gives "1235.07".
        return String.format("%.2f", cash + market);
    }

    /** The positions page. */
    public void notifyGotoChicangShouye() {
        // Posted to the view's queue, so the task runs on the main thread after the current click
        // has finished.
        post(new SendRequestTask(this));
    }

    /** Turns the capital site off on the server, whose answer is the site's status; the summary says so. */
    public void deleteWebSite() {
        try {
            // The answer is addressed to a fresh CapitalStatusRequest's instance id. A
            // NetworkException is only logged, and the labels below change anyway.
            AppManager.sendRequest(2254, 1310, ComponentRegistry.getInstanceId(new CapitalStatusRequest(this)),
                    CapitalDataManager.getInstance().getResetQuery());
        } catch (NetworkException e) {
            Logger.error("MyTradeCaptial", "no instance id: " + e);
        }
        // Label and field are set at once, without waiting for the server's answer.
        post(new SetTradeLabelTextTask(this, getResources().getString(R.string.capital_site_off)));
        post(new SetTradeFieldTextTask(this, "--"));
    }

    /** Asks for the latest prices of codes. */
    public void requesthangqing(String codes) {
        // The codes go on the shared request before it is sent, so a second call before the answer
        // replaces them.
        stockRequest.stockCode = codes;
        stockRequest.request();
    }

    public static TextView getLabelView(MyTradeCaptial page) {
        return (TextView) page.findViewById(R.id.capital_label);
    }

    public static TextView getAmountView(MyTradeCaptial page) {
        return (TextView) page.findViewById(R.id.capital_amount);
    }

    public static TextView getValueView(MyTradeCaptial page) {
        return (TextView) page.findViewById(R.id.capital_value);
    }

    public static TextView getChangeView(MyTradeCaptial page) {
        return (TextView) page.findViewById(R.id.capital_change);
    }

    public static TextView getChangeRateView(MyTradeCaptial page) {
        return (TextView) page.findViewById(R.id.capital_change_rate);
    }

    public static Context getHostContext(MyTradeCaptial page) {
        return page.getContext();
    }

    /** The total and market value at the latest prices. */
    public static void applyValues(MyTradeCaptial page, String total, String market) {
        // Both are posted, so this can be called from a thread other than the main one.
        page.post(new SetTradeAmountTextTask(page, total));
        page.post(new SetTradeValueTextTask(page, market));
    }

    /** The cash of the last balance, for the totals at later prices. */
    public static void setCash(MyTradeCaptial page, double cash) {
        page.cash = cash;
    }

    public static long getRefreshDelay(MyTradeCaptial page) {
        // Fixed at 3 whatever page is passed.
        return 3;
    }

    public static TimeUnit getRefreshUnit(MyTradeCaptial page) {
        return TimeUnit.SECONDS;
    }

    public static int[] getFieldIds() {
        return FIELD_IDS;
    }
}

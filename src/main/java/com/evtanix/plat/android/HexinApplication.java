/*
 * Process-wide state. onCreate stores the instance that getInstance and getAppContext return, and
 * both return null before it runs. The fields carry values that pages set and read across page
 * changes; each is kept until replaced, except the pending page, which taking clears.
 */
package com.evtanix.plat.android;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;

import unnamed.PageParam;
import unnamed.SelectionInfo;

/**
 * The manifest's application: keeps the process-wide instance and registers the screen-on
 * receiver, which the platform delivers only to receivers registered at run time.
 */
public class HexinApplication extends Application {

    private static HexinApplication instance;
    /**
     * Set by onEnterForeground and cleared by onEnterBackground.
     */
    private boolean inForeground;
    /**
     * Holds at most one page; setPendingPageParam overwrites any page not yet taken.
     */
    private PageParam pendingPageParam;
    private long lastSyncTime;
    private SelectionInfo selectionInfo;
    private SelectionInfo bankuaiSelection;
    private SelectionInfo weituoSelection;
    private Typeface digitalTypeface;

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the receiver is registered, so getInstance is not null by the time a
        // screen-on broadcast can arrive.
        instance = this;
        // Registered on the application, so it stays registered for the life of the process.
        registerReceiver(new PushReceiver$ScreenOnReceiver(), new IntentFilter(Intent.ACTION_SCREEN_ON));
    }

    public static HexinApplication getInstance() {
        return instance;
    }

    public static Context getAppContext() {
        return instance;
    }

    /** Whether the app runs restricted (settings rows hidden, another login title); it never does. */
    public boolean isRestricted() {
        return false;
    }

    /** Whether the app runs as a visitor's, whose pages may not add anything; it never does. */
    public boolean isVisitorMode() {
        return false;
    }

    /** The trading list row a page left from, restored once when the list shows again. */
    public SelectionInfo getWeituoSelection() {
        return weituoSelection;
    }

    public void setWeituoSelection(SelectionInfo info) {
        weituoSelection = info;
    }

    /** The digits' font, loaded once from the assets by the first page that shows it. */
    public Typeface getDigitalTypeface() {
        // Null until a page calls setDigitalTypeface.
        return digitalTypeface;
    }

    public void setDigitalTypeface(Typeface typeface) {
        digitalTypeface = typeface;
    }

    public void onEnterForeground() {
        inForeground = true;
    }

    public void onEnterBackground() {
        inForeground = false;
    }

    /** The list row a page left from, restored once when the list shows again. */
    public SelectionInfo getSelectionInfo() {
        return selectionInfo;
    }

    public void setSelectionInfo(SelectionInfo info) {
        selectionInfo = info;
    }

    /** The same for the sector constituents list. */
    public SelectionInfo getBankuaiSelection() {
        return bankuaiSelection;
    }

    public void setBankuaiSelection(SelectionInfo info) {
        bankuaiSelection = info;
    }

    /** When the self-list columns were last synced with the PC client. */
    public void setLastSyncTime(long time) {
        lastSyncTime = time;
    }

    /** The page that the landscape host hands back to the portrait host. */
    public void setPendingPageParam(PageParam param) {
        pendingPageParam = param;
    }

    /** Takes the pending page: it is handed on once. */
    public PageParam takePendingPageParam() {
        // Reads, then clears: after setPendingPageParam(p), the first take returns p and a second
        // take returns null.
        PageParam param = pendingPageParam;
        pendingPageParam = null;
        return param;
    }
}

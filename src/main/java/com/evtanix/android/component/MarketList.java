/*
 * Sends one request for the list kind a subclass names, with the stock or sector taken from the
 * page's parameter as its query, and hands each table reply to the subclass to show.
 * parseRuntimeParam has to run before request for the query to carry a code. Without a subject the
 * query is empty. open picks the page that a row leads to and dispatches it.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import unnamed.AppManager;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.EventData;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * Base of the market lists: a list of one kind of the server's list data (frame 2220, the page
 * being the kind) for a stock or sector given as the page's parameter, its rows opening their
 * instruments' pages.
 */
public abstract class MarketList extends ListView implements ComponentLifecycle, ComponentRequestable {

    public static final int FRAME = 2220;
    /** A sector's constituents page. */
    public static final int SECTOR_FRAME = 2403;

    /**
     * Set only by parseRuntimeParam, and null until a StockInfo parameter arrives.
     */
    StockInfo subject;

    protected MarketList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The kind of list data it asks for, and the rest of its request. */
    abstract int page();

    /**
     * For a subject with code 600000 this gives "stockcode=600000". Subclasses can override it to
     * extend the request.
     */
    String query() {
        return subject == null ? "" : "stockcode=" + subject.code;
    }

    /** Shows a reply (called off the main thread). */
    abstract void show(FundDataMessage table);

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Null and other kinds of parameter leave the earlier subject in place.
        if (param != null && param.getValue() instanceof StockInfo) {
            subject = (StockInfo) param.getValue();
        }
    }

    @Override
    public void request() {
        try {
            // The instance id ties the reply to this component so that receive gets it. A
            // NetworkException is only logged, and the list keeps what it shows.
            AppManager.sendRequest(FRAME, page(), ComponentRegistry.getInstanceId(this), query());
        } catch (NetworkException e) {
            Logger.error("MarketList", "no instance id: " + e);
        }
    }

    @Override
    public void receive(DataStruct reply) {
        // Replies of any other type are dropped.
        if (reply instanceof FundDataMessage) {
            show((FundDataMessage) reply);
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    /** Opens an instrument's page: a sector's constituents ("BK" codes), an index's page, else the stock page. */
    static void open(String code, String name, String market) {
        // The BK prefix wins over the market, so BK0001 in market 16 opens the sector page.
        // Otherwise markets 16 and 32 open the index page, and every other market opens the stock
        // page.
        int frame = code.startsWith("BK") ? SECTOR_FRAME
                : "16".equals(market) || "32".equals(market) ? StockSearch.INDEX_FRAME : StockSearch.STOCK_FRAME;
        RequestMessage message = new RequestMessage(1, frame);
        message.setParam(new EventData(1, new StockInfo(name, code)));
        AppManager.dispatch(message);
    }
}

/*
 * Shows the connection status through a ServerConnector and lets the user pick a server from the
 * list the server returns. request asks for 2287/1, and receive stores the rows as index, name and
 * address. The choose button opens a dialog built from whatever list was stored last. A pick
 * records the row in selected and hands its index to a ChangeServerListener.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ChangeServerListener;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FundDataMessage;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.ServerConnector;
import unnamed.ServerListener;

/**
 * The server page: the quote server in use, and a button that lists the servers the current one
 * names (2287/1: name 55, address 1) to pick another, which the app then uses.
 */
public class ChangeServer extends LinearLayout implements ComponentLifecycle, ComponentRequestable, View.OnClickListener {

    private ServerConnector connector;
    /** The last list received, offered again when the server in use does not answer. */
    private static String[][] servers = new String[0][];
    private String[] selected;

    public ChangeServer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Needs the inflated status view, so it runs here and not in the constructor.
        connector = new ServerConnector(getContext(), (TextView) findViewById(R.id.server_status));
        connector.updateStatus(0, 0);
        findViewById(R.id.server_choose).setOnClickListener(this);
    }

    public static ServerConnector getConnector(ChangeServer page) {
        return page.connector;
    }

    /** The picked server: its index, name and address. */
    public static String[] getSelectedServer(ChangeServer page) {
        return page.selected;
    }

    @Override
    public void request() {
        try {
            AppManager.sendRequest(2287, 1, ComponentRegistry.getInstanceId(this), "");
        } catch (NetworkException e) {
            Logger.error("ChangeServer", "no instance id: " + e);
        }
    }

    @Override
    public void receive(DataStruct reply) {
        if (reply instanceof FundDataMessage) {
            FundDataMessage table = (FundDataMessage) reply;
            // Each row becomes {index, name, address}; a two-row reply gives {"0", name, address}
            // and {"1", name, address}.
            String[][] list = new String[table.getRowCount()][];
            for (int i = 0; i < list.length; i++) {
                list[i] = new String[] {String.valueOf(i), table.getData(55)[i], table.getData(1)[i]};
            }
            // The whole list is replaced, not merged.
            servers = list;
        }
    }

    /** Lists the servers to pick from. */
    @Override
    public void onClick(View view) {
        String[] names = new String[servers.length];
        for (int i = 0; i < names.length; i++) {
            // Each entry shows the name and the address two spaces apart.
            names[i] = servers[i][1] + "  " + servers[i][2];
        }
        ServerListener listener = new ChangeServerListener(this);
        new AlertDialog.Builder(getContext()).setTitle(R.string.server_choose).setItems(names, (dialog, which) -> {
            // selected is set before the listener runs, so the listener can already read it
            // through getSelectedServer.
            selected = servers[which];
            listener.onSelect(which);
        }).setOnCancelListener(dialog -> listener.onCancel()).show();
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}

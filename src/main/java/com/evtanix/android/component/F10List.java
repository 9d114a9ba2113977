/*
 * Lists a stock's F10 rows from the server's 1267 reply and opens a dialog for a tapped row.
 * parseRuntimeParam keeps the stock, and request sends it through QuoteRequest. receive builds
 * F10ListItem rows into a fresh list, and a posted F10RefreshTask takes it from there. Row taps
 * read the adapter's items: titles do nothing, type 2 opens a dialog with a GGDetailPriceTable for
 * the same stock, and other types show an alert.
 */
package com.evtanix.android.component;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.DialogCloseClickListener;
import unnamed.DialogCloseListener;
import unnamed.F10ListAdapter;
import unnamed.F10ListItem;
import unnamed.F10RefreshTask;
import unnamed.FundDataMessage;
import unnamed.PriceTableDismissListener;
import unnamed.QuoteRequest;
import unnamed.RuntimeParam;
import unnamed.StockInfo;

/**
 * A stock's fundamentals (F10): section titles and their rows, each row's value with an arrow;
 * a row opens its detail, a price row (type 2) with the stock's detailed prices.
 */
public class F10List extends ListView implements ComponentLifecycle, ComponentRequestable, AdapterView.OnItemClickListener {

    public F10ListAdapter adapter;
    /**
     * Replaced whole on each reply rather than changed in place.
     */
    public List items = new ArrayList();
    private StockInfo stock;

    public F10List(Context context, AttributeSet attrs) {
        super(context, attrs);
        adapter = new F10ListAdapter(this);
        setAdapter(adapter);
        setOnItemClickListener(this);
    }

    public static Context getHostContext(F10List list) {
        return list.getContext();
    }

    /** Whether the rows hide their values; this list shows them. */
    public static boolean isValueHidden(F10List list) {
        return false;
    }

    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        stock = QuoteRequest.stock(param, stock);
    }

    @Override
    public void request() {
        QuoteRequest.send(this, 1267, stock);
    }

    /** Rows: 200 type (0 title), 201 title or row name, 202 value, 203 detail. */
    @Override
    public void receive(DataStruct reply) {
        if (!(reply instanceof FundDataMessage)) {
            return;
        }
        FundDataMessage table = (FundDataMessage) reply;
        List rows = new ArrayList();
        for (int i = 0; i < table.getRowCount(); i++) {
            F10ListItem item = new F10ListItem(this);
            // The type is parsed from text, so column 200 must hold a number.
            item.setType(Integer.parseInt(table.getData(200)[i]));
            item.setTitle(table.getData(201)[i]);
            item.setValue(table.getData(201)[i]);
            item.setExtra(table.getData(202)[i].isEmpty() ? null : table.getData(202)[i]);
            item.setHint(table.getData(203)[i]);
            rows.add(item);
        }
        // The complete list is assigned before the refresh is posted, so the task sees every row.
        items = rows;
        post(new F10RefreshTask(this));
    }

    /** A row opens its detail; a row of type 2 opens the stock's detailed prices with it; a title takes no tap. */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        F10ListItem item = adapter.getItemAt(position);
        if (item.getType() == 0) {
            return;
        }
        if (item.getType() != 2) {
            // A plain row shows its value as the title and its hint as the message, with a close
            // button.
            new AlertDialog.Builder(getContext()).setTitle(item.getValue()).setMessage(item.getHint())
                    .setPositiveButton(R.string.price_table_close, new DialogCloseClickListener(this)).show();
            return;
        }
        Dialog dialog = new Dialog(getContext(), R.style.Dialog);
        View content = LayoutInflater.from(getContext()).inflate(R.layout.f10_price_dialog, null);
        ((TextView) content.findViewById(R.id.f10_detail)).setText(item.getHint());
        // The price table comes from the dialog's own layout, so a new table exists for each
        // dialog.
        GGDetailPriceTable table = (GGDetailPriceTable) content.findViewById(R.id.gg_price_table_layout);
        content.findViewById(R.id.buttonClose).setOnClickListener(new DialogCloseListener(this, dialog));
        dialog.setContentView(content);
        // The dismiss listener is given the table as well as this list.
        dialog.setOnDismissListener(new PriceTableDismissListener(this, table));
        dialog.show();
        // The stock goes in before the request, since the request is for that stock; both run
        // after the dialog is shown.
        table.parseRuntimeParam(new RuntimeParam(1, stock));
        table.request();
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }
}

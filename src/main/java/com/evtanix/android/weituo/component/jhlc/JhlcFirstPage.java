/*
 * Builds its menu from a resource array after inflation, and dispatches the tapped item's frame.
 * request asks the server only while the checked flag is false, so the check is skipped only if a
 * type-5 parameter reaches parseRuntimeParam before request runs. Any notice reply also sets the
 * flag, so later requests skip the check. The reply's content goes to a FirstPageLoadTask posted
 * on the UI thread, and showTipDialog builds the dialog that leads to the agreement.
 */
package com.evtanix.android.weituo.component.jhlc;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.AppointNoticeResult;
import unnamed.ComponentLifecycle;
import unnamed.ComponentRegistry;
import unnamed.ComponentRequestable;
import unnamed.DataStruct;
import unnamed.FirstPageConfirmListener;
import unnamed.FirstPageDismissListener;
import unnamed.FirstPageLoadTask;
import unnamed.JhlcFirstPageAdapter;
import unnamed.JhlcFirstPageItem;
import unnamed.Logger;
import unnamed.NetworkException;
import unnamed.RequestMessage;
import unnamed.RuntimeParam;

/**
 * The collective wealth menu (集合理财, frame 3042): captions and rows (jhlc_menu_items,
 * "frame|label", frame 0 for a caption). Opening it asks whether the account may trade wealth
 * products (3042/1): one that may not gets the tip dialog leading to the agreement (2642); one
 * that may has the menu shown again as checked (type 5).
 */
public class JhlcFirstPage extends ListView implements ComponentLifecycle, ComponentRequestable {

    private boolean checked;

    public JhlcFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] rows = getResources().getStringArray(R.array.jhlc_menu_items);
        JhlcFirstPageItem[] items = new JhlcFirstPageItem[rows.length];
        for (int i = 0; i < rows.length; i++) {
            int bar = rows[i].indexOf('|');
            // The number before the bar becomes the item's type, which the click listener
            // dispatches as the frame; a row without a bar throws here.
            items[i] = new JhlcFirstPageItem(this, rows[i].substring(bar + 1), Integer.parseInt(rows[i].substring(0, bar)));
        }
        JhlcFirstPageAdapter adapter = new JhlcFirstPageAdapter(this);
        adapter.setItems(items);
        setAdapter(adapter);
        // The item is read from the adapter at the clicked position, so the dispatched frame
        // follows the adapter's items, not the indexes of the resource rows.
        setOnItemClickListener((parent, view, position, id) ->
                AppManager.dispatch(new RequestMessage(1, ((JhlcFirstPageItem) parent.getItemAtPosition(position)).type)));
    }

    /** The menu opened as checked (type 5) does not ask again. */
    @Override
    public void parseRuntimeParam(RuntimeParam param) {
        // Any other type clears the flag, so a later request asks the server again.
        checked = param.getValueType() == 5;
    }

    @Override
    public void request() {
        if (!checked) {
            try {
                // The body is empty. A missing instance id is logged and the check is not sent,
                // which leaves the menu without an answer.
                AppManager.sendRequest(3042, 1, ComponentRegistry.getInstanceId(this), "");
            } catch (NetworkException e) {
                Logger.error("JhlcFirstPage", "no instance id: " + e);
            }
        }
    }

    /** The answer, "1" may trade, "0" may not. */
    @Override
    public void receive(DataStruct data) {
        if (data instanceof AppointNoticeResult) {
            // Set as soon as any notice arrives, so any request after this point sends nothing.
            checked = true;
            post(new FirstPageLoadTask(this, ((AppointNoticeResult) data).getContent()));
        }
    }

    @Override
    public void onRemove() {
        ComponentRegistry.unregister(this);
    }

    public static int getFrameId(JhlcFirstPage page) {
        // Always 3042, whatever page is passed.
        return 3042;
    }

    /** Wealth products need their agreement first: OK goes to it. */
    public static void showTipDialog(JhlcFirstPage page) {
        new AlertDialog.Builder(page.getContext()).setTitle(R.string.tip_title).setMessage(R.string.jhlc_tip)
                .setPositiveButton(R.string.button_confirm, new FirstPageConfirmListener(page))
                .setNegativeButton(R.string.cancel, new FirstPageDismissListener(page)).show();
    }
}

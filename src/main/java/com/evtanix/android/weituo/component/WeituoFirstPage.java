/*
 * Reads its menu table once after inflation, splitting each row into a frame id and a label. The
 * ids stay in a parallel array indexed like the list positions. A tapped row dispatches a request
 * for that frame, and the service frame also gets a login parameter carrying the trade account.
 * The title struct handed to the container carries a logout button: its click clears the session,
 * sends a server request and dispatches the login frame.
 */
package com.evtanix.android.weituo.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;

import com.evtanix.plat.android.R;

import unnamed.AppManager;
import unnamed.ComponentContainerListener;
import unnamed.LoginParam;
import unnamed.RequestMessage;
import unnamed.RequestSender;
import unnamed.RuntimeParam;
import unnamed.SessionManager;
import unnamed.TitleStruct;

/**
 * The trade home that a trading login opens: a menu whose rows open the trading pages by frame
 * id (the item table holds "frame|label" rows; a layout's tag names another table, for a
 * sub-menu); its title button logs out of trading.
 */
public class WeituoFirstPage extends ListView implements ComponentContainerListener, AdapterView.OnItemClickListener {

    /** The investment-advice service's page, which signs in with the trading account. */
    private static final int SERVICE_FRAME = 5027;

    private int[] frames;

    public WeituoFirstPage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // When the layout sets a tag, it is an array resource name looked up in this app's
        // package. An unknown name gives id 0, and getStringArray then throws
        // Resources.NotFoundException.
        String[] rows = getResources().getStringArray(getTag() == null ? R.array.weituo_first_page_items
                : getResources().getIdentifier((String) getTag(), "array", getContext().getPackageName()));
        frames = new int[rows.length];
        String[] labels = new String[rows.length];
        for (int i = 0; i < rows.length; i++) {
            frames[i] = Integer.parseInt(rows[i].substring(0, rows[i].indexOf('|')));
            labels[i] = rows[i].substring(rows[i].indexOf('|') + 1);
        }
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, labels));
        setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // frames[position] matches the tapped row because frames and labels were filled in the
        // same order.
        RequestMessage message = new RequestMessage(1, frames[position]);
        if (frames[position] == SERVICE_FRAME) {
            message.setParam(new RuntimeParam(0, new LoginParam(AppManager.getUserInfo().getTradeAccount(), "")));
        }
        AppManager.dispatch(message);
    }

    /** Ends the trading session on the server (2602/20307) and the service's, and returns to the login form. */
    private void logout() {
        // The local session is cleared before the server request and before the return to the
        // login frame.
        SessionManager.getInstance().clearSession();
        RequestSender.sendRequest(2602, 20307, 10000, 1310720, "");
        AppManager.dispatch(new RequestMessage(0, 2602));
    }

    @Override
    public TitleStruct getTitleStruct() {
        Button button = new Button(getContext());
        button.setId(R.id.weituo_logout);
        button.setText(R.string.weituo_logout);
        button.setOnClickListener(v -> logout());
        TitleStruct title = new TitleStruct();
        title.setRightView(button);
        return title;
    }
}

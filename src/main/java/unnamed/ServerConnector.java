/*
 * Writes the chosen server's address and index to the transport's preferences. The status view
 * shows either the chosen server or the stored address.
 */
package unnamed;

import android.content.Context;
import android.widget.TextView;

/**
 * Points the app at a quote server: stores its address and index in the server settings, which
 * the next request reads, and shows the connection's state.
 */
public class ServerConnector {

    private final Context context;
    private final TextView status;

    public ServerConnector(Context context, TextView status) {
        this.context = context;
        this.status = status;
    }

    /** A server of the list: its index, name and address. */
    public void connect(String[] server) {
        // The array must hold index, name and address in that order; an index that is not a number
        // throws NumberFormatException. commit writes synchronously, so the next request reads the
        // new address.
        context.getSharedPreferences(HttpTransport.PREFS, Context.MODE_PRIVATE).edit()
                .putString(HttpTransport.KEY_ADDRESS, server[2]).putInt("sp_diy_server_index", Integer.parseInt(server[0])).commit();
        status.setText(server[1] + "  " + server[2]);
    }

    /** Shows the server the app uses now (after a cancel: the one it used before). */
    public void updateStatus(int connected, int reason) {
        status.setText(context.getSharedPreferences(HttpTransport.PREFS, Context.MODE_PRIVATE).getString(HttpTransport.KEY_ADDRESS, ""));
    }
}

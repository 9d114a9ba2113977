/*
 * Bridges server-choice callbacks to a ChangeServer: a selection connects its connector to the
 * chosen server, and a cancel updates the connector's status.
 */
package unnamed;

import com.evtanix.android.component.ChangeServer;

public class ChangeServerListener implements ServerListener{
    final ChangeServer server;

    public ChangeServerListener(ChangeServer server) {
        this.server = server;
    }

    @Override
    public void onSelect(int which) {
        // The which index is ignored; the target comes from getSelectedServer instead.
        ChangeServer.getConnector(this.server).connect(ChangeServer.getSelectedServer(this.server));
    }

    @Override
    public void onCancel() {
        ChangeServer.getConnector(this.server).updateStatus(0, 1);
    }
}

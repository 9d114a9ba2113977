/*
 * Shows WeituoInfoManager's account list directly, so count and rows follow the manager's current
 * list. Clicking a row moves that account to the front in memory and dismisses the login page's
 * account popup.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.weituo.component.WeituoLogin;

/**
 * The trade login's saved accounts; picking one makes it the last used and closes the list.
 */
public class WeituoAccountListAdapter extends BaseAdapter {

    final WeituoLogin login;

    public WeituoAccountListAdapter(WeituoLogin login) {
        this.login = login;
    }

    @Override
    public int getCount() {
        // The manager is asked on every call, so changes show once notifyDataSetChanged runs.
        return WeituoLogin.getWeituoInfoManagerStatic(login).getAccounts().size();
    }

    @Override
    public Object getItem(int position) {
        return WeituoLogin.getWeituoInfoManagerStatic(login).getAccounts().get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        YybInfo info = (YybInfo) getItem(position);
        // A recycled TextView is reused; its old click listener is replaced below.
        TextView row = convertView instanceof TextView ? (TextView) convertView : new TextView(login.getContext());
        row.setText(info.account + "  " + info.yybName);
        // setPadding takes raw pixels, not dp.
        row.setPadding(16, 16, 16, 16);
        row.setOnClickListener(v -> {
            WeituoInfoManager manager = WeituoLogin.getWeituoInfoManagerStatic(login);
            // Moves the account to the front but writes nothing to preferences; that waits for
            // WeituoInfoManager.save().
            manager.saveAccount(info, 0, info.accountTypeIndex);
            WeituoLogin.getAccountPopupStatic(login).dismiss();
        });
        return row;
    }
}

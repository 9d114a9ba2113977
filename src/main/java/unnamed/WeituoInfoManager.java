package unnamed;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The trading accounts the user chose to save, the last used first, kept in the preferences
 * (weituo_accounts) across starts.
 */
public class WeituoInfoManager {

    private static WeituoInfoManager instance;
    private final Context context;
    private final List<YybInfo> accounts = new ArrayList<>();

    private WeituoInfoManager(Context context) {
        this.context = context;
        try {
            JSONArray saved = new JSONArray(context.getSharedPreferences("weituo_accounts", Context.MODE_PRIVATE).getString("accounts", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject o = saved.getJSONObject(i);
                YybInfo info = new YybInfo();
                info.a = info.s = o.getString("yyb");
                info.b = o.getString("type");
                info.r = o.getInt("typeIndex");
                info.o = info.t = o.getString("account");
                info.n = true;
                info.p = o.getBoolean("auto");
                info.q = o.getString("fundPassword");
                accounts.add(info);
            }
        } catch (JSONException e) {
            Logger.e("WeituoInfoManager", "bad saved accounts: " + e);
        }
    }

    public static synchronized WeituoInfoManager a(Context context) {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WeituoInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<YybInfo> a() {
        return accounts;
    }

    /** The last used account, or null. */
    public YybInfo c() {
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /** Saves an account as the last used, in place of its earlier entry. */
    public void a(YybInfo info, int yybIndex, int accountTypeIndex) {
        accounts.removeIf(saved -> saved.s.equals(info.s) && saved.t.equals(info.t));
        accounts.add(0, info);
    }

    /** The last used account's type index, or -1. */
    public int e() {
        return accounts.isEmpty() ? -1 : accounts.get(0).r;
    }

    public void b(int accountTypeIndex) {
        if (!accounts.isEmpty()) {
            accounts.get(0).r = accountTypeIndex;
        }
    }

    /** Writes the accounts to the preferences. */
    public void f() {
        JSONArray saved = new JSONArray();
        try {
            for (YybInfo info : accounts) {
                saved.put(new JSONObject().put("yyb", info.s).put("type", info.b).put("typeIndex", info.r)
                        .put("account", info.t).put("auto", info.p).put("fundPassword", info.q));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        context.getSharedPreferences("weituo_accounts", Context.MODE_PRIVATE).edit().putString("accounts", saved.toString()).apply();
    }
}

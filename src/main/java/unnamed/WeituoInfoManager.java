/*
 * Loads the saved accounts from a JSON array string in the weituo_accounts preferences once per
 * application context and keeps them as an ordered list, most recent at index 0. saveAccount and
 * setLastAccountTypeIndex change only this in-memory list; nothing reaches the preferences until
 * save() writes the whole list back.
 */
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

    /**
     * Rebuilt whenever a different application context is passed, which reloads from preferences
     * and drops unsaved changes.
     */
    private static WeituoInfoManager instance;
    private final Context context;
    private final List<YybInfo> accounts = new ArrayList<>();

    private WeituoInfoManager(Context context) {
        this.context = context;
        try {
            // A missing key reads as "[]", giving an empty list.
            JSONArray saved = new JSONArray(context.getSharedPreferences("weituo_accounts", Context.MODE_PRIVATE).getString("accounts", "[]"));
            for (int i = 0; i < saved.length(); i++) {
                JSONObject entry = saved.getJSONObject(i);
                YybInfo info = new YybInfo();
                // yyb and yybName share one stored value, as do accountId and account below.
                info.yyb = info.yybName = entry.getString("yyb");
                info.accountType = entry.getString("type");
                info.accountTypeIndex = entry.getInt("typeIndex");
                info.accountId = info.account = entry.getString("account");
                // Every loaded entry is marked as keeping its password.
                info.savePassword = true;
                info.autoLogin = entry.getBoolean("auto");
                info.fundPassword = entry.getString("fundPassword");
                accounts.add(info);
            }
        } catch (JSONException e) {
            // A bad entry stops the loop, so entries before it are kept and later ones are
            // dropped.
            Logger.error("WeituoInfoManager", "bad saved accounts: " + e);
        }
    }

    public static synchronized WeituoInfoManager getInstance(Context context) {
        // Compared with the application context because that, not the caller's context, is what
        // the instance stores.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new WeituoInfoManager(context.getApplicationContext());
        }
        return instance;
    }

    public List<YybInfo> getAccounts() {
        // This is the live list, so callers' changes alter the manager's state.
        return accounts;
    }

    /** The last used account, or null. */
    public YybInfo getLastAccount() {
        return accounts.isEmpty() ? null : accounts.get(0);
    }

    /** Saves an account as the last used, in place of its earlier entry. */
    public void saveAccount(YybInfo info, int yybIndex, int accountTypeIndex) {
        // Example: saving branch A, account 1 when the list is [B/2, A/1] removes the old A/1 and
        // gives [A/1, B/2], with the new object in front.
        accounts.removeIf(saved -> saved.yybName.equals(info.yybName) && saved.account.equals(info.account));
        accounts.add(0, info);
    }

    /** The last used account's type index, or -1. */
    public int getLastAccountTypeIndex() {
        return accounts.isEmpty() ? -1 : accounts.get(0).accountTypeIndex;
    }

    public void setLastAccountTypeIndex(int accountTypeIndex) {
        // Does nothing on an empty list.
        if (!accounts.isEmpty()) {
            accounts.get(0).accountTypeIndex = accountTypeIndex;
        }
    }

    /** Writes the accounts to the preferences. */
    public void save() {
        JSONArray saved = new JSONArray();
        try {
            for (YybInfo info : accounts) {
                saved.put(new JSONObject().put("yyb", info.yybName).put("type", info.accountType).put("typeIndex", info.accountTypeIndex)
                        .put("account", info.account).put("auto", info.autoLogin).put("fundPassword", info.fundPassword));
            }
        } catch (JSONException e) {
            // Wrapped as unchecked, so save() declares no exception.
            throw new IllegalStateException(e);
        }
        // apply() returns at once and writes to disk in the background.
        context.getSharedPreferences("weituo_accounts", Context.MODE_PRIVATE).edit().putString("accounts", saved.toString()).apply();
    }
}

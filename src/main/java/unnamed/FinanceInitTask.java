/*
 * Loads startup values: it fetches FinanceConfig.initUrl and parses the JSON string under
 * "result". It sets UserAssetInfo.assets from "zc" and FinanceConfig.serviceProducts from the
 * comma-split "fwcp". Each value received is cached in the "_sp_xinan_init" preferences. The
 * cached value is used instead when the server omits a key or any step throws.
 */
package unnamed;

import android.content.Context;

import org.json.JSONObject;

/**
 * 前期初始化类
 * 
 * 
 */
public class FinanceInitTask implements Runnable {

    private Context context;

    public FinanceInitTask(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        try {
            String result = HttpHelperUtil.getNonUiThreadHttpResult(FinanceConfig.initUrl, null, 1);
            String resultText = (String) JsonUtils.parseMap(result).get("result");
            JSONObject initValues = new JSONObject(resultText);
            if (!initValues.isNull("zc")) {
                // Example: a "zc" of "1000" becomes 1000.0 and is saved back as the string
                // "1000.0".
                UserAssetInfo.assets = Double.valueOf(initValues.optString("zc"));

                SharedPrefsUtils.saveString(context, "_sp_xinan_init", "zc", UserAssetInfo.assets + "");
            } else {
                UserAssetInfo.assets = Double.valueOf(SharedPrefsUtils.getString(context,
                        "_sp_xinan_init", "zc"));
            }
            if (!initValues.isNull("fwcp")) {
                FinanceConfig.serviceProducts = initValues.optString("fwcp").split(",");
                SharedPrefsUtils.saveString(context, "_sp_xinan_init",
                        "fwcp", initValues.optString("fwcp"));
            } else {
                FinanceConfig.serviceProducts = SharedPrefsUtils.getString(context, "_sp_xinan_init", "fwcp").split(",");
            }
        } catch (Exception e) {
            String zc = SharedPrefsUtils.getString(context, "_sp_xinan_init", "zc");
            String fwcp = SharedPrefsUtils.getString(context, "_sp_xinan_init", "fwcp");
            if (zc != null)
                UserAssetInfo.assets = Double.valueOf(zc);
            if (fwcp != null)
                FinanceConfig.serviceProducts = fwcp.split(",");
        }
    }
}

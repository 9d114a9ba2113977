/*
 * Reads chart indicator definitions from a string array resource and the user's choices from the
 * tech_setting preferences, and computes the lines an indicator draws. definition finds a row by
 * code. codes and saveCodes keep the ordered list under the key list. read and save keep one
 * indicator's parameter values under params_ plus its code. lines takes each period from read's
 * stored values, so it works only for codes that definition finds.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.evtanix.plat.android.HexinApplication;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The chart indicators: their definitions (tech_indicators rows: code|name|description|
 * param:default:min:max;...), the user's list of them in order and each one's parameters, kept in
 * the tech_setting preferences, where the K-line reads them; and the lines they draw.
 */
public class IndexSettingReader {

    private static SharedPreferences prefs() {
        return HexinApplication.getInstance().getSharedPreferences("tech_setting", Context.MODE_PRIVATE);
    }

    /** An indicator's definition row, split: code, name, description, parameters. */
    public static String[] definition(String code) {
        for (String row : HexinApplication.getInstance().getResources().getStringArray(R.array.tech_indicators)) {
            // The trailing bar stops a code from matching a longer code that starts with it, such
            // as MA against a row starting MACD|.
            if (row.startsWith(code + "|")) {
                return row.split("\\|");
            }
        }
        return null;
    }

    /** The user's indicators in order (all of them until the user changes the list). */
    public static List<String> codes() {
        StringBuilder all = new StringBuilder();
        for (String row : HexinApplication.getInstance().getResources().getStringArray(R.array.tech_indicators)) {
            // The default list is every defined code in resource order, each taken from its row up
            // to the first bar.
            all.append(all.length() > 0 ? "," : "").append(row.substring(0, row.indexOf('|')));
        }
        String list = prefs().getString("list", all.toString());
        // A stored empty string, left by saving an empty list, gives an empty list rather than a
        // list holding one empty code.
        return list.isEmpty() ? new ArrayList<>() : new ArrayList<>(Arrays.asList(list.split(",")));
    }

    public static void saveCodes(List<String> codes) {
        prefs().edit().putString("list", String.join(",", codes)).apply();
    }

    /** An indicator's settings: its title and parameters (name, value, min, max), the stored values or the defaults. */
    public static IndexSettingData read(String code, boolean withValues) {
        String[] definition = definition(code);
        IndexSettingData data = new IndexSettingData();
        data.title = definition[1];
        // enabled is whether the code is in the user's list at the time of the call.
        data.enabled = codes().contains(code);
        data.items = new ArrayList();
        String kept = prefs().getString("params_" + code, null);
        String[] stored = kept == null ? new String[0] : kept.split(",");
        String[] params = definition[3].split(";");
        for (int i = 0; i < params.length; i++) {
            String[] param = params[i].split(":");
            // Stored values replace the defaults only when their count matches the definition's
            // parameter count. Otherwise, or when withValues is false, each item keeps its
            // default. For N:20:2:120 with stored 26, the item becomes N, 26, 2, 120.
            if (withValues && stored.length == params.length) {
                param[1] = stored[i];
            }
            data.items.add(param);
        }
        return data;
    }

    public static void save(String code, List<String> values) {
        prefs().edit().putString("params_" + code, String.join(",", values)).apply();
    }

    /**
     * The lines an indicator draws over a series (closes, or volumes for VOL): a moving average per
     * parameter (MA, VOL), an exponential one (EXPMA), or the middle band and two deviations
     * around it (BOLL); NaN until a line has enough bars.
     */
    public static List<double[]> lines(String code, double[] series) {
        List<double[]> lines = new ArrayList<>();
        for (Object item : read(code, true).items) {
            // Each parameter's current value is one line's period n.
            int n = Integer.parseInt(((String[]) item)[1]);
            double[] line = new double[series.length];
            double ema = series.length == 0 ? 0 : series[0];
            for (int i = 0; i < series.length; i++) {
                // The exponential average starts at the first value and moves each bar by 2/(n+1)
                // of the gap. With n 5 and the series 10 then 16, it goes 10 then 12.
                ema = ema + 2.0 * (series[i] - ema) / (n + 1);
                // Codes other than EXPMA take the simple average of the last n values, which stays
                // NaN until n bars exist.
                line[i] = code.equals("EXPMA") ? ema : i + 1 < n ? Double.NaN : average(series, i - n + 1, i + 1);
            }
            lines.add(line);
            if (code.equals("BOLL")) {
                double[] upper = new double[series.length];
                double[] lower = new double[series.length];
                for (int i = 0; i < series.length; i++) {
                    double sd = 0;
                    for (int j = Math.max(0, i - n + 1); j <= i; j++) {
                        sd += (series[j] - line[i]) * (series[j] - line[i]);
                    }
                    // The deviation divides by n, not n-1, and is taken around the middle value at
                    // this bar. With n 3 and the values 1, 2, 3, the middle is 2, the deviation
                    // about 0.82 and the bands about 3.63 and 0.37. Where the middle is NaN, the
                    // bands are NaN too.
                    sd = Math.sqrt(sd / n);
                    upper[i] = line[i] + 2 * sd;
                    lower[i] = line[i] - 2 * sd;
                }
                lines.add(upper);
                lines.add(lower);
            }
        }
        return lines;
    }

    private static double average(double[] series, int from, int to) {
        double sum = 0;
        for (int i = from; i < to; i++) {
            sum += series[i];
        }
        // to is exclusive, so the divisor is to minus from, which is n when called from lines.
        return sum / (to - from);
    }
}

package standin;

import java.nio.file.Path;
import java.util.Arrays;
import java.util.Map;

/**
 * The finance products (理财产品): /finance_init.json gives the init values (finance_init.csv: the
 * assets a product asks for, then the service products), /finance_list.json the products
 * (finance_products.csv: id, code, name, type, type name, expected rate %, subscription start in
 * yuan, risk, risk name, term in days, state, state name) that the form's filters match: the type
 * (cplx) and the risk (fxpj) equal, the rate (yqsylstart, yqsylend), the start (rgqd...) and the
 * term (tzqx...) within the range, an end of "" or "0" being open.
 */
class Finance {

    private final Path data;

    Finance(Path data) {
        this.data = data;
    }

    /** The init values as the app reads them: a JSON text under "result". */
    String init() {
        String[] row = StandInServer.csv(data.resolve("finance_init.csv")).get(0);
        return "{\"result\":\"{\\\"zc\\\":\\\"" + row[0] + "\\\",\\\"fwcp\\\":\\\""
                + String.join(",", Arrays.copyOfRange(row, 1, row.length)) + "\\\"}\"}";
    }

    String list(Map<String, String> form) {
        StringBuilder json = new StringBuilder("[");
        for (String[] p : StandInServer.csv(data.resolve("finance_products.csv"))) {
            if (equal(form.get("cplx"), p[3]) && equal(form.get("fxpj"), p[7]) && within(form, "yqsyl", p[5])
                    && within(form, "rgqd", p[6]) && within(form, "tzqx", p[9])) {
                json.append(json.length() > 1 ? "," : "").append(String.format("{\"id\":\"%s\",\"cpdm\":\"%s\",\"cpmc\":\"%s\","
                        + "\"cplx\":\"%s\",\"cplxdto\":\"%s\",\"yqsyl\":\"%s\",\"rgqd\":\"%s元\",\"fxpj\":\"%s\",\"fxpjdto\":\"%s\","
                        + "\"tzqx\":\"%s天\",\"cpzt\":\"%s\",\"cpztdto\":\"%s\"}", (Object[]) p));
            }
        }
        return json.append(']').toString();
    }

    private static boolean equal(String wanted, String value) {
        return wanted == null || wanted.equals(value);
    }

    private static boolean within(Map<String, String> form, String field, String value) {
        double v = Double.parseDouble(value);
        String start = form.get(field + "start");
        String end = form.getOrDefault(field + "end", "");
        return (start == null || v >= Double.parseDouble(start)) && (end.isEmpty() || end.equals("0") || v <= Double.parseDouble(end));
    }
}

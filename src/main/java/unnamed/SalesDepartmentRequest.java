/*
 * Holds the path and a LinkedHashMap of params; its insertion order is the order RequestSender
 * writes the form.
 */
package unnamed;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The branch query: the server's path and the query's params.
 */
public class SalesDepartmentRequest {

    public final String url;
    public final Map<String, String> params = new LinkedHashMap<>();
    public boolean enabled;

    public SalesDepartmentRequest(String url) {
        this.url = url;
    }
}

/*
 * Immutable holder of a customer's branch id, customer id, signed product id and total assets, all
 * kept as the strings given.
 */
package unnamed;

/**
 * The service's customer: branch and customer ids, the product signed and the total assets.
 */
public class CustomerInfo {

    private final String branchId;
    private final String customerId;
    private final String productId;
    /**
     * Total assets stay as text, so nothing is parsed or rounded here.
     */
    private final String totalAssets;

    public CustomerInfo(String branchId, String customerId, String productId, String totalAssets) {
        this.branchId = branchId;
        this.customerId = customerId;
        this.productId = productId;
        this.totalAssets = totalAssets;
    }

    public String getBranchId() {
        return branchId;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getProductId() {
        return productId;
    }

    public String getTotalAssets() {
        return totalAssets;
    }
}

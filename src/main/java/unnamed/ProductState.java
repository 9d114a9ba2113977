/*
 * Immutable pair built by ProductManager, whose second entry puts the assets in the status field.
 */
package unnamed;

/**
 * A product the user applied for or signed: its id and state (1 under review, 2 signed).
 */
public class ProductState {

    private final String productId;
    private final String status;

    public ProductState(String productId, String status) {
        this.productId = productId;
        this.status = status;
    }

    public String getProductId() {
        return productId;
    }

    public String getStatus() {
        return status;
    }
}

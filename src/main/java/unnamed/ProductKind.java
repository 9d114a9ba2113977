/*
 * Each constant carries its numeric id, 1 to 4 in declaration order.
 */
package unnamed;

/**
 * The service's products by id: the tiers, 金尊 the highest.
 */
public enum ProductKind {
    jinjiu(1), jinding(2), jinzuan(3), jinzun(4);

    public final int id;

    ProductKind(int id) {
        this.id = id;
    }
}

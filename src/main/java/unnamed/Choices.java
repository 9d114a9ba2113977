/*
 * Stores the given array itself in a public field.
 */
package unnamed;

/**
 * The values of a choice the fund account form offers.
 */
public class Choices {
    public String[] values;

    public Choices(String[] values) {
        this.values = values;
    }
}

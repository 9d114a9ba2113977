/*
 * Immutable pair of an integer id and a display label for one choice in an OptionGroup.
 */
package unnamed;

public class Option {
    private String label;
    private int id;

    public Option(int id, String label) {
        this.id = id;
        this.label = label;
    }

    public int getId() {
        return id;
    }

    public String getLabel() {
        return label;
    }
}

/*
 * Defines column-wise access to a tabular reply; subclasses supply the row count, and each
 * column's texts and values by column id.
 */
package unnamed;

/**
 * A table reply read by column: each column's texts and int values, one per row.
 */
public abstract class ListPacket extends Packet {

    public abstract int getRowCount();

    /** The texts of a column, or null when the reply lacks it. */
    public abstract String[] getColumnTexts(int columnId);

    /** The int values of a column (its colour codes), or null when the reply lacks them. */
    public abstract int[] getColumnValues(int columnId);
}

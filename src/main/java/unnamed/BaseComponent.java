/*
 * Holds a list page's request settings, column layout and latest reply rows as plain public fields
 * that the page and its reply handling read and write directly. No method here checks or copies
 * them.
 */
package unnamed;

import android.view.View;

/**
 * The model of a trading list page: what it asks for (page, frame, instance, function, the
 * mark's type and code), its columns (ids and titles) and the rows the reply brought.
 */
public class BaseComponent {

    final View owner;
    public int pageId;
    public int frameId;
    public int instanceId;
    public int functionId;
    public int[] columnIds;
    public String[] columnNames;
    public String[] columnHeaders;
    public int maxRowCount;
    public int rowCount;
    public int startIndex;
    public int markType;
    public String markCode;
    /**
     * Starts as an empty array, not null, so code that reads the rows before any reply sees zero
     * rows.
     */
    public String[][] values = new String[0][];
    public int[][] colors = new int[0][];

    public BaseComponent(View owner) {
        this.owner = owner;
    }
}

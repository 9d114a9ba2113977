/*
 * Mutable holder that pairs a selected index with its text for one transaction. TransactionHandler
 * applies it when a code 4 message carries one. The static accessors read and write the fields,
 * and each setter returns the value it stored. Before any set, the index is 0 and the text is
 * null.
 */
package unnamed;

import com.evtanix.android.component.GuoJinRzrqTransaction;

public class SelectionState
{
    private int selectedIndex;
    private String selectedText;
    final GuoJinRzrqTransaction transaction;

    public SelectionState(GuoJinRzrqTransaction transaction)
    {
        this.transaction = transaction;
    }

    public static int getSelectedIndex(SelectionState state)
    {
        return state.selectedIndex;
    }

    public static int setSelectedIndex(SelectionState state, int selectedIndex)
    {
        state.selectedIndex = selectedIndex;
        return state.selectedIndex;
    }

    public static String setSelectedText(SelectionState state, String selectedText)
    {
        state.selectedText = selectedText;
        return state.selectedText;
    }

    public static String getSelectedText(SelectionState state)
    {
        return state.selectedText;
    }
}

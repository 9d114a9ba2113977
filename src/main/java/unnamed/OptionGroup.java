/*
 * A named list of Option choices with one selected index, starting at 0. The selection can be read
 * back as a label, an id or an index.
 */
package unnamed;

import java.util.List;

public class OptionGroup {
    // fields
    private String name;
    private List options;
    private int selectedIndex = 0;

    public OptionGroup(String name, List options) {
        this.name = name;
        this.options = options;
    }

    public int getOptionCount() {
        return options.size();
    }

    public Option getOption(int childIndex) {
        return (Option) options.get(childIndex);
    }

    public String getName() {
        return name;
    }

    public String getSelectedName() {
        return ((Option) options.get(selectedIndex)).getLabel();
    }

    /**
     * Only an index below the option count replaces the selection; e.g. with 3 options, 5 is
     * ignored and the old selection stays.
     */
    public void setSelectedIndex(int childIndex) {
        if (childIndex < options.size()) {
            selectedIndex = childIndex;
        }
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public int getSelectedId() {
        return ((Option) options.get(selectedIndex)).getId();
    }

    public boolean isSelected(int childIndex) {
        return (selectedIndex == childIndex);
    }
}

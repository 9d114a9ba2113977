/*
 * An immutable pair of a help question and its answer. The activity argument is accepted but not
 * stored.
 */
package unnamed;

import com.evtanix.plat.android.OpenAccountHelpActivity;

/**
 * One entry of the account-opening help: a question and its answer.
 */
public class HelpItem {

    final String name;
    final String content;

    public HelpItem(OpenAccountHelpActivity activity, String name, String content) {
        this.name = name;
        this.content = content;
    }
}

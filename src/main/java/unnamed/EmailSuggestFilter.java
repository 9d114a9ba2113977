/*
 * Filters email suggestions as the user types. An empty constraint queues clearing of both lists,
 * and text without "@" queues a rebuild from the keyword plus known domains. Text with "@" filters
 * a locked copy of the current suggestions by prefix. Each queued task runs on the mail
 * component's handler and is followed by a posted change notice. publishResults then installs the
 * returned list as displayItems.
 */
package unnamed;

import android.widget.Filter;

import com.evtanix.android.component.ForgetPasswordMail;

import java.util.ArrayList;
import java.util.List;

class EmailSuggestFilter extends Filter {
    final EmailSuggestAdapter adapter;

    EmailSuggestFilter(EmailSuggestAdapter emailSuggestAdapter) {
        this.adapter = emailSuggestAdapter;
    }

    @Override // android.widget.Filter
    protected Filter.FilterResults performFiltering(CharSequence constraint) {
        Filter.FilterResults results = new Filter.FilterResults();
        if (constraint == null || constraint.length() == 0) {
            // The clear, and the change notice after it, run later on the handler's thread, not
            // inside this call.
            ForgetPasswordMail.getHandler(this.adapter.mail).post(new ClearSuggestionsTask(this));
            ForgetPasswordMail.getHandler(this.adapter.mail).post(this.adapter::notifyDataSetChanged);
            // The result is the shared suggestions list object itself, so later changes by the
            // posted tasks show through displayItems.
            results.values = this.adapter.suggestions;
            if (this.adapter.suggestions != null) {
                results.count = this.adapter.suggestions.size();
            }
        } else {
            // Lowercased once so that matching ignores case; the keyword handed to the rebuild is
            // this lowercased text too.
            String prefix = constraint.toString().toLowerCase();
            if (!prefix.contains("@")) {
                ForgetPasswordMail.getHandler(this.adapter.mail).post(new BuildSuggestionsTask(this, prefix));
                ForgetPasswordMail.getHandler(this.adapter.mail).post(this.adapter::notifyDataSetChanged);
                results.values = this.adapter.suggestions;
                results.count = this.adapter.suggestions.size();
            } else {
                ArrayList<String> items;
                // The handler's tasks change the list under the same lock.
                synchronized (this.adapter) {
                    items = new ArrayList<>(this.adapter.suggestions);
                }
                int count = items.size();
                ArrayList<String> newValues = new ArrayList<>(count);
                for (int i = 0; i < count; i++) {
                    String item = items.get(i);
                    String lowItem = item.toString().toLowerCase();
                    // An item matches if it starts with the prefix, or if any of its
                    // space-separated words does; each item is added at most once.
                    if (!lowItem.startsWith(prefix)) {
                        for (String word : lowItem.split(" ")) {
                            if (word.startsWith(prefix)) {
                                newValues.add(item);
                                break;
                            }
                        }
                    } else {
                        newValues.add(item);
                    }
                }
                results.values = newValues;
                results.count = newValues.size();
            }
        }
        return results;
    }

    @Override // android.widget.Filter
    protected void publishResults(CharSequence constraint, Filter.FilterResults results) {
        // displayItems takes whatever list was returned, which in the first two branches is the
        // shared suggestions list.
        this.adapter.displayItems = (List) results.values;
        // A zero count tells the list its data is invalid rather than merely changed.
        if (results.count > 0) {
            this.adapter.notifyDataSetChanged();
        } else {
            this.adapter.notifyDataSetInvalidated();
        }
    }
}

/*
 * Rebuilds the adapter's shared suggestion list from one typed keyword: the bare keyword first,
 * then keyword@domain for each domain the mail component returns. It is posted to the mail
 * component's handler and holds the adapter's monitor, the same lock the filter takes when it
 * copies the list.
 */
package unnamed;

import com.evtanix.android.component.ForgetPasswordMail;

import java.util.ArrayList;

class BuildSuggestionsTask implements Runnable {
    final EmailSuggestFilter filter;
    final String keyword;

    BuildSuggestionsTask(EmailSuggestFilter emailSuggestFilter, String keyword) {
        this.filter = emailSuggestFilter;
        this.keyword = keyword;
    }

    @Override // java.lang.Runnable
    public void run() {
        // The lock keeps a filter copy from seeing a list that is only partly rebuilt.
        synchronized (this.filter.adapter) {
            if (this.filter.adapter.suggestions != null) {
                this.filter.adapter.suggestions.clear();
            }
            // index -1 adds the bare keyword, the rest append each known domain
            for (int i = -1; i < ForgetPasswordMail.getDomains(this.filter.adapter.mail).length; i++) {
                // The list is created inside the loop, so an empty domain array still yields a
                // one-item list holding only the keyword.
                if (this.filter.adapter.suggestions == null) {
                    this.filter.adapter.suggestions = new ArrayList();
                }
                if (i == -1) {
                    this.filter.adapter.suggestions.add(this.keyword);
                } else {
                    this.filter.adapter.suggestions.add(this.keyword + "@" + ForgetPasswordMail.getDomains(this.filter.adapter.mail)[i]);
                }
            }
        }
    }
}

/*
 * Empties both the adapter's full suggestion list and its displayed items while holding the
 * adapter's monitor, the lock the filter also takes. A list that is null is skipped.
 */
package unnamed;

class ClearSuggestionsTask implements Runnable {
    final EmailSuggestFilter filter;

    ClearSuggestionsTask(EmailSuggestFilter emailSuggestFilter) {
        this.filter = emailSuggestFilter;
    }

    @Override // java.lang.Runnable
    public void run() {
        synchronized (this.filter.adapter) {
            if (this.filter.adapter.suggestions != null) {
                this.filter.adapter.suggestions.clear();
            }
            if (this.filter.adapter.displayItems != null) {
                this.filter.adapter.displayItems.clear();
            }
        }
    }
}

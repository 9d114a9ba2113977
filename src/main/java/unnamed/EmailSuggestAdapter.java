/*
 * List adapter for email suggestions under a ForgetPasswordMail view. It keeps two lists:
 * suggestions, the full candidate list built by posted tasks, and displayItems, the filtered list
 * the filter publishes. Row 0 always shows a hint string from resources, and rows 1..n map to
 * displayItems 0..n-1.
 */
package unnamed;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import com.evtanix.android.component.ForgetPasswordMail;

import java.util.ArrayList;
import java.util.List;

public class EmailSuggestAdapter extends BaseAdapter implements Filterable {
    private EmailSuggestFilter filter;
    final ForgetPasswordMail mail;
    /**
     * Shared with EmailSuggestFilter and its posted tasks, which lock on this adapter while
     * changing or copying it.
     */
    ArrayList suggestions;
    List displayItems = new ArrayList();

    public EmailSuggestAdapter(ForgetPasswordMail forgetPasswordMail) {
        this.suggestions = new ArrayList();
        this.mail = forgetPasswordMail;
    }

    @Override // android.widget.Adapter
    public int getCount() {
        // One extra row holds the hint, so three items give a count of 4; a null list gives 0 and
        // hides even the hint.
        if (this.displayItems != null) {
            return this.displayItems.size() + 1;
        }
        return 0;
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        // Position 0 is the hint and has no item; positions past the list also give null.
        if (this.displayItems == null || position <= 0 || position > this.displayItems.size()) {
            return null;
        }
        return this.displayItems.get(position - 1);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return 0L;
    }

    @Override // android.widget.Adapter, android.widget.BaseAdapter
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(this.mail.getContext()).inflate(android.R.layout.simple_list_item_1, null);
        }
        TextView text1 = (TextView) convertView.findViewById(android.R.id.text1);
        text1.setTextColor(Color.BLACK);
        if (position == 0) {
            text1.setText(this.mail.getContext().getResources().getString(R.string.email_suggest_hint));
        } else if (this.displayItems != null) {
            text1.setText((String) this.displayItems.get(position - 1));
        }
        return convertView;
    }

    @Override // android.widget.Filterable
    public Filter getFilter() {
        // The filter is created on first request and reused after that.
        if (this.filter == null) {
            this.filter = new EmailSuggestFilter(this);
        }
        return this.filter;
    }
}

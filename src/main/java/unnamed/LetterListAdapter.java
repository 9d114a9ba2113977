/*
 * Adapter over a raw list of LetterItem objects that draws each as a category and title. Unread
 * letters get bold white category text and a visible separator; read ones get plain gray text and
 * a transparent separator. setItems swaps the list and redraws.
 */
package unnamed;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.InnerLetterListView;

import java.util.List;

public class LetterListAdapter extends BaseAdapter {
	private List items;
	final InnerLetterListView letterView;

	public Object getItem(int position) {
		return getLetterItem(position);
	}

	public void setItems(List items) {
		this.items = items;
		notifyDataSetChanged();
	}

	public LetterListAdapter(InnerLetterListView letterView) {
		this.letterView = letterView;
	}

	public int getCount() {
		return items == null ? 0 : items.size();
	}

	public LetterItem getLetterItem(int position) {
		// A null list or an out-of-range position gives null instead of throwing, and getItem
		// passes that on.
		if (items == null || position < 0 || position >= items.size())
			return null;
		return (LetterItem) items.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		LinearLayout layout = null;
		// Reused rows are cast to LinearLayout, so any convertView must come from this item
		// layout.
		if (convertView == null) {
			layout = (LinearLayout) View.inflate(letterView.getContext(), R.layout.letter_list_item, null);
			convertView = layout;
		} else {
			layout = (LinearLayout) convertView;
		}

		// Indexes directly, unlike getLetterItem; the list only asks for positions below getCount.
		LetterItem item = (LetterItem) items.get(position);

		TextView category = (TextView) layout.findViewById(R.id.category);
		View spline = layout.findViewById(R.id.spline);
		category.setText(item.getCategory());
		if (item.isRead()) {
			category.setTypeface(Typeface.DEFAULT);
			category.setTextColor(0xFF808080);
			spline.setBackgroundColor(Color.TRANSPARENT);
		} else {
			category.setTypeface(Typeface.DEFAULT_BOLD);
			category.setTextColor(Color.WHITE);
			spline.setBackgroundColor(0x55555555);
		}

		TextView title = (TextView) layout.findViewById(R.id.title);
		title.setText(item.getTitle());

		return convertView;
	}
}

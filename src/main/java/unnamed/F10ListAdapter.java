/*
 * Feeds F10ListItem rows to a list owned by an F10List. Items of type 0 become title rows, and
 * every other type becomes a subtitle row with a value line; getItemViewType draws that split, and
 * both getView and isEnabled follow it. Whether the value line shows, and whether a row can be
 * clicked, also depend on the owner's hidden-value flag and on the item's extra string. setItems
 * replaces the contents and notifies the list.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.F10List;
import com.evtanix.plat.android.R;

import java.util.ArrayList;
import java.util.List;

//关于F10列表对象的adapter
public class F10ListAdapter extends BaseAdapter {

	// fields
	private List items;
	/**
	 * Source of the Context, Resources and hidden-value flag used while building rows.
	 */
	final F10List owner;
	private LayoutInflater inflater;

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItem(int)
	 */
	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	/**
	 * Clears first and then copies, so passing null empties the list; the elements of the caller's
	 * list are copied and the list object itself is not kept.
	 */
	public void setItems(List itemList) {
		items.clear();
		if (itemList != null) {
			items.addAll(itemList);
		}
		notifyDataSetChanged();
	}

	public F10ListAdapter(F10List list) {
		this.owner = list;
		// The inflater comes from F10List.getHostContext, while the colors and strings in getView
		// come from owner.getContext() and owner.getResources().
		inflater = (LayoutInflater) F10List.getHostContext(list).getSystemService(
				Context.LAYOUT_INFLATER_SERVICE);
		items = new ArrayList();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		return (items == null) ? 0 : items.size();
	}

	public F10ListItem getItemAt(int position) {
		// Elements are cast to F10ListItem, so setItems must only receive F10ListItem objects; an
		// out-of-range position throws from List.get.
		return (items == null) ? null : (F10ListItem) items.get(position);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getItemId(int)
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		int type;
		int backgroundColor;
		F10ListItem item;
		TextView textView;
		LinearLayout linearLayout;
		// Each call inflates a new layout for the row's type and assigns it to convertView, so a
		// recycled view passed in is not reused.
		type = this.getItemViewType(position);
		item = getItemAt(position);
		backgroundColor = ThemeUtils.getColor(owner.getContext(),
				R.color.f10_titile_textcolor);
		int titleColor = ThemeUtils.getColor(owner.getContext(),
				R.color.text_level_1_color);
		int subtitleColor = ThemeUtils.getColor(owner.getContext(),
				R.color.text_level_3_color);

		// View type 0, a title row: a single TextView showing getTitle on the themed background.
		switch (type) {
		case 0:
			textView = (TextView) inflater.inflate(R.layout.f10_title_item,
					null);
			convertView = textView;
			textView.setBackgroundColor(backgroundColor);
			textView.setTextColor(titleColor);
			textView.setText(item.getTitle());
			convertView.setTag("" + position);
			break;
		// View type 1, any item type other than 0: the left text shows getValue, not getTitle, and
		// the right text shows the arrow hint followed by getExtra, or by the no-data hint when
		// extra is null, unless values are hidden.
		case 1:
			linearLayout = (LinearLayout) inflater.inflate(
					R.layout.f10_subtitle_item, null);
			convertView = linearLayout;

			linearLayout.setBackgroundColor(backgroundColor);

			TextView titleTextView;
			TextView valueTextView;
			titleTextView = (TextView) linearLayout
					.findViewById(R.id.subtitile_tv);
			valueTextView = (TextView) linearLayout.findViewById(R.id.subtitle_value_tv);

			titleTextView.setTextColor(titleColor);
			valueTextView.setTextColor(subtitleColor);
			titleTextView.setText(item.getValue());
			if (F10List.isValueHidden(owner)) {
				valueTextView.setVisibility(View.GONE);
			} else {
				if (item.getExtra() == null) {
					valueTextView.setText(owner.getResources().getString(
							R.string.f10_arrow_hint)
							+ owner.getResources().getString(
									R.string.f10_not_data_hint));
				} else {
					valueTextView.setText(owner.getResources().getString(
							R.string.f10_arrow_hint)
							+ item.getExtra());
				}
			}
			// Only subtitle rows get the list_selector drawable, which replaces the background
			// color set earlier in this case.
			convertView.setBackgroundResource(ThemeUtils.getDrawableRes(owner.getContext(),
					R.drawable.list_selector));
			// Tags the row with its position as a String, e.g. "0" for the first row.
			convertView.setTag("" + position);
			break;
		}
		return (convertView);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.BaseAdapter#getViewTypeCount()
	 */
	@Override
	public int getViewTypeCount() {
		// Two view types, matching the 0 and 1 that getItemViewType returns.
		return (2);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.BaseAdapter#getItemViewType(int)
	 */
	@Override
	public int getItemViewType(int position) {
		// Every item type other than 0 becomes view type 1; e.g. item types 1, 2 and 5 all render
		// as subtitle rows.
		return (getItemAt(position).getType() == 0) ? 0 : 1;
	}

	public String getExtraAt(int position) {
		F10ListItem item;
		item = getItemAt(position);
		// Returns the raw extra, which may be null; isEnabled treats null as "no data".
		return item.getExtra();

	}

	@Override
	public boolean isEnabled(int position) {
		int type;
		boolean flag;
		flag = false;

		// Title rows (view type 0) start disabled and subtitle rows start enabled.
		type = this.getItemViewType(position);
		flag = (type != 0);

		String extra = getExtraAt(position);
		// A subtitle row with a null extra is disabled while values are shown and stays enabled
		// while they are hidden: extra null with hidden false gives false, and extra null with
		// hidden true gives true.
		if (extra == null && !F10List.isValueHidden(owner)) {
			flag = false;
		}
		return (flag);
	}
}

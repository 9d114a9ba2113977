/*
 * Feeds one filter group's labels into a grid of checkboxes and shows only the box at
 * selectedPosition as checked. OptionCheckedListener updates selectedPosition and checkedButton
 * when a box is ticked, and getView redraws every row from that position. FilterDialog therefore
 * only reads or writes the position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;

class FilterOptionAdapter extends BaseAdapter {

	final FilterDialog outer;

	private LayoutInflater inflater;

	/**
	 * The box last drawn or ticked as selected. The listener unchecks it when another box is
	 * ticked.
	 */
	CompoundButton checkedButton;

	private boolean multiSelect = false;

	private String[] labels;

	private String[] codes;

	private String[] extraLabels;

	/**
	 * Index into labels. The default 0 is the 全部 entry.
	 */
	int selectedPosition = 0;

	public FilterOptionAdapter(final FilterDialog outer, final String[] labels,
			final String[] codes) {
		super();
		this.outer = outer;
		this.multiSelect = false;
		this.labels = labels;
		this.codes = codes;
		initInflater();
	}

	public FilterOptionAdapter(final FilterDialog outer, final String[] labels,
			final String[] codes, final String[] extraLabels) {
		super();
		this.outer = outer;
		this.multiSelect = true;
		this.labels = labels;
		this.codes = codes;
		this.extraLabels = extraLabels;
		initInflater();
	}

	private void initInflater() {
		this.inflater = LayoutInflater.from(this.outer.getContext());
	}

	@Override
	public int getCount() {
		return labels == null ? 0 : labels.length;
	}

	/**
	 * Returns null. FilterDialog works with positions and never asks for items.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		CheckBoxHolder holder = null;
		if (view == null) {
			view = inflater.inflate(R.layout.query_commission_item, parent, false);
			holder = new CheckBoxHolder();
			holder.checkBox = (CheckBox) view
					.findViewById(R.id.queryCommission);
			view.setTag(holder);
		} else {
			holder = (CheckBoxHolder) view.getTag();
		}
		holder.checkBox.setText(labels[position]);
		// A fresh listener is attached before setChecked, so a recycled box reports this row's
		// position and not the one it was last bound to.
		holder.checkBox.setOnCheckedChangeListener(new OptionCheckedListener(
				this, position));
		if (selectedPosition != position) {
			holder.checkBox.setChecked(false);
		} else {
			if (holder.checkBox != checkedButton) {
				checkedButton = holder.checkBox;
			}
			holder.checkBox.setChecked(true);
		}
		return view;
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		this.selectedPosition = position;
	}

}

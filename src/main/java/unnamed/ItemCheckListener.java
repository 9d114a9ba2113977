/*
 * Reacts to the expand toggle of one info row. Checking it shows the content and divider and sets
 * the row's adapter state to 1. Unchecking hides them and sets it to 0, so a recycled view redraws
 * the row the same way.
 */
package unnamed;

import android.view.View;
import android.widget.CompoundButton;

/*展开或者收起Item时,需要响应的操作*/
class ItemCheckListener implements CompoundButton.OnCheckedChangeListener {
	final ProductDetailsAdapter adapter;
	final InfoViewHolder holder;
	final ProductItem item;
	final int position;
	ItemCheckListener(ProductDetailsAdapter adapter, InfoViewHolder infoViewHolder,
			ProductItem item, int position) {
		this.adapter = adapter;
		this.holder = infoViewHolder;
		this.item = item;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked) {
			holder.contentView.setVisibility(View.VISIBLE);
			holder.divider.setVisibility(View.VISIBLE);
			// The text is refilled on both branches so the view always holds this item's content,
			// for example "a|b" shows as two lines.
			holder.contentView.setText(item.content.replace("|", "\n"));
			adapter.checkedStates[position] = 1;
		} else {
			holder.contentView.setVisibility(View.GONE);
			holder.divider.setVisibility(View.GONE);
			holder.contentView.setText(item.content.replace("|", "\n"));
			adapter.checkedStates[position] = 0;
		}
	} 
}

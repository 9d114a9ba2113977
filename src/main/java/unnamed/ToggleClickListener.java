/*
 * Lets a tap anywhere on a row's clickable area flip its toggle button, which then fires that
 * button's change listener.
 */
package unnamed;

import android.view.View;

/**
 * 设置展开与收起Item的点击响应
 */
class ToggleClickListener implements View.OnClickListener {
	final ProductDetailsAdapter adapter;
	final InfoViewHolder holder;

	ToggleClickListener(ProductDetailsAdapter adapter,
			InfoViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onClick(View v) {
		holder.toggleButton.toggle();
	}

}

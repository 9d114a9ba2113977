/*
 * Caches the single title text view of a section header row for reuse.
 */
package unnamed;

import android.widget.TextView;

public class TitleViewHolder{//视图容器，加载所有的控件，以便不用每次刷新时都去重新加载控件布局
	TextView titleView;

	TitleViewHolder() {}
}

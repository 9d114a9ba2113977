/*
 * Adapter for the buttons of a FirstPageQS. The count comes from the owner's items array, while
 * each cell's icon background and label are taken by position from the owner's icon-resource and
 * label lists. Cells keep a FirstPageQsViewHolder in their tag, so a recycled cell skips
 * findViewById.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evtanix.android.component.FirstPageQS;
import com.evtanix.plat.android.R;

// 首页按钮列表数据的adapter
public class FirstPageQsAdapter extends BaseAdapter {
    final FirstPageQS qs;

    public FirstPageQsAdapter(FirstPageQS firstPageQS) {
        this.qs = firstPageQS;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        // A null items array counts as zero cells; the icon and label lists need at least as many
        // entries as items, or getView throws for the missing positions.
        return FirstPageQS.getItems(qs) == null ? 0 : FirstPageQS.getItems(qs).length;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // getItem always returns null, so a click listener cannot obtain cell data from this
        // adapter.
        return null;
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

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getView(int, android.view.View,
     * android.view.ViewGroup)
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        FirstPageQsViewHolder holder;

        if (convertView == null) {
            // New cells take the owner's item layout params, so each cell gets the size
            // FirstPageQS supplies.
            convertView = FirstPageQS.getInflater(qs).inflate(
                    R.layout.first_page_qs_item, null);
            holder = new FirstPageQsViewHolder();
            holder.icon = (ImageView) convertView
                    .findViewById(R.id.first_page_qs_item_icon);
            holder.label = (TextView) convertView
                    .findViewById(R.id.first_page_qs_item_label);
            convertView.setLayoutParams(FirstPageQS.getItemLayoutParams(qs));
            convertView.setTag(holder);
        } else {
            holder = (FirstPageQsViewHolder) convertView.getTag();
        }
        // On every bind, the placeholder image is set as the foreground and the per-position
        // resource as the background.
        holder.icon.setImageResource(R.drawable.first_page_qs_default);
        holder.icon.setBackgroundResource(FirstPageQS.getIconResList(qs)
                .get(position));
        holder.label.setText(FirstPageQS.getLabelList(qs)
                .get(position));
        // The text color is applied on every bind, so a recycled cell takes the current theme
        // color.
        holder.label.setTextColor(ThemeUtils.getColor(
                qs.getContext(), R.color.text_level_1_color));
        return convertView;
    }
}

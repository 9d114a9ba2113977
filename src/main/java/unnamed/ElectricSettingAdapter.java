/*
 * Adapts ElectricSettingItem rows for a list inside an ElectricSetting view. setItems copies an
 * array into a new list and notifies observers. getView then inflates or reuses a row layout,
 * themes its title, value and check mark through ThemeUtils, and fills the two texts from the
 * item. The check mark state is read from the owning ElectricSetting, not from the item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.ElectricSetting;
import com.evtanix.plat.android.R;

import java.util.ArrayList;

public class ElectricSettingAdapter extends BaseAdapter {

    // fields
    private ArrayList items;
    /**
     * Supplies the Context used for inflation and theming, and the checked state shown on rows.
     */
    final ElectricSetting setting;

    // methods
    public ElectricSettingAdapter(ElectricSetting setting) {
        // Starts empty, so getCount returns 0 until setItems is called.
        this.items = new ArrayList();
        this.setting = setting;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getCount()
     */
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Replaces the whole row list with the array's items in order; a null array is ignored and
     * leaves the current rows and views as they were.
     */
    public void setItems(ElectricSettingItem[] itemArr) {
        if (itemArr == null) {
            return;
        }
        // Builds a new list instead of changing the old one; an empty array yields zero rows.
        ArrayList list = new ArrayList();
        for (int i = 0; i < itemArr.length; i++) {
            list.add(itemArr[i]);
        }

        items = list;
        // Makes the attached list view call getCount and getView again.
        notifyDataSetChanged();
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItem(int)
     */
    @Override
    public Object getItem(int position) {
        // Rows are ElectricSettingItem objects; a position outside 0..getCount()-1 throws
        // IndexOutOfBoundsException from ArrayList.get.
        return items.get(position);
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.widget.Adapter#getItemId(int)
     */
    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change meaning whenever setItems replaces the
        // list.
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
        View view;
        LinearLayout linearLayout;
        LayoutInflater inflater;
        ElectricSettingItem electricSettingItem;
        TextView textView;
        TextView textView2;
        CheckedTextView checkedTextView;
        // The inflater and every theme lookup use the owning ElectricSetting's Context.
        inflater = LayoutInflater.from(setting.getContext());

        // The row layout is inflated only when there is no recycled row; a recycled convertView is
        // cast to LinearLayout without a check, so it must be a row this method built.
        if (convertView == null) {
            linearLayout = (LinearLayout) inflater.inflate(R.layout.uk_electic_setting_container_item, null);
            view = linearLayout;
        } else {
            linearLayout = (LinearLayout) convertView;
            view = convertView;
        }

        // setItems is the only way rows enter the private list, so each element is an
        // ElectricSettingItem and the cast holds.
        electricSettingItem = (ElectricSettingItem) getItem(position);
        textView = (TextView) linearLayout.findViewById(R.id.title_tv);
        textView2 = (TextView) linearLayout.findViewById(R.id.value_tv);
        checkedTextView = (CheckedTextView) linearLayout.findViewById(R.id.checked_tv);
        // The drawable and both text colors are applied again on every bind, so a recycled row
        // always takes the current theme resources.
        checkedTextView.setCheckMarkDrawable(ThemeUtils.getDrawableRes(setting.getContext(),
                R.drawable.checkbox_uk_selector));

        textView.setTextColor(ThemeUtils.getColor(setting.getContext(), R.color.text_level_1_color));
        textView2.setTextColor(ThemeUtils.getColor(setting.getContext(), R.color.uk_bottom_text_color));

        if (textView != null) {
            textView.setText(electricSettingItem.title);
        }

        if (textView2 != null) {
            textView2.setText(electricSettingItem.value);
        }

        if (checkedTextView != null) {
            // The row at position 1 never shows its check mark. Every other row shows it, reads
            // getInitInfo first and then shows ElectricSetting.isChecked.
            if (position == 1) {
                checkedTextView.setVisibility(View.INVISIBLE);
            } else {
                checkedTextView.setVisibility(View.VISIBLE);
                setting.getInitInfo();
                checkedTextView.setChecked(ElectricSetting.isChecked(setting));
            }
        }
        // Tags the row with its position as a String, e.g. "3" for the fourth row.
        view.setTag("" + position);
        return view;
    }
}

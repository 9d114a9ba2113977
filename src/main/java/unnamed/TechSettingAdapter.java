/*
 * List adapter over the item list held by MyTechSetting, fetched again on every call, so changes
 * made there and through moveItem or removeItem act on one shared list. Rows are
 * MyTechSettingItemView views filled with the TechSettingItem at their position.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.evtanix.android.component.MyTechSetting;
import com.evtanix.android.component.MyTechSettingItemView;

public class TechSettingAdapter extends BaseAdapter {
    final MyTechSetting setting;

    public TechSettingAdapter(MyTechSetting setting) {
        this.setting = setting;
    }

    @Override
    public int getCount() {
        // A null list counts as empty; the other methods expect the list to exist.
        return MyTechSetting.getItemList(this.setting) == null ? 0 : MyTechSetting.getItemList(this.setting).size();
    }

    @Override
    public Object getItem(int index) {
        return MyTechSetting.getItemList(this.setting).get(index);
    }

    @Override
    public long getItemId(int index) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MyTechSettingItemView itemView;
        if (convertView == null) {
            // Inflated without a parent; the layout root must be a MyTechSettingItemView for the
            // cast to hold, and recycled views are reused as they are.
            convertView = LayoutInflater.from(this.setting.getContext()).inflate(R.layout.tech_setting_item, null);
            itemView = (MyTechSettingItemView) convertView;
        } else {
            itemView = (MyTechSettingItemView) convertView;
        }
        itemView.setData((TechSettingItem) MyTechSetting.getItemList(this.setting).get(position));
        return convertView;
    }

    /**
     * Removes and then inserts at toIndex, counted after the removal: in [A,B,C,D], moving 0 to 2
     * gives [B,C,A,D], and moving 3 to 0 gives [D,A,B,C].
     */
    public void moveItem(int fromIndex, int toIndex) {
        if (fromIndex < toIndex) {
            MyTechSetting.getItemList(this.setting).add(toIndex, MyTechSetting.getItemList(this.setting).remove(fromIndex));
        } else {
            MyTechSetting.getItemList(this.setting).add(toIndex, MyTechSetting.getItemList(this.setting).remove(fromIndex));
        }
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        MyTechSetting.getItemList(this.setting).remove(index);
        notifyDataSetChanged();
    }

    public void clearItems() {
        if (MyTechSetting.getItemList(this.setting) != null) {
            // Removes from the end so no remaining index shifts during the loop.
            for (int i = MyTechSetting.getItemList(this.setting).size() - 1; i >= 0; i--) {
                MyTechSetting.getItemList(this.setting).remove(i);
            }
        }
    }
}

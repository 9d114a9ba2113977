/*
 * Backs the list of custom code entries for a SelfcodeSetting and binds each SelfcodeItem to a
 * SelfstockSettingItemView row. Each bind attaches a fresh MoveToTopClickListener for that row's
 * position and a SelfcodeEmptyClickListener. MoveToTopClickListener edits items directly through
 * this adapter. Every method that changes the list calls notifyDataSetChanged so the list redraws.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.evtanix.android.component.SelfcodeSetting;
import com.evtanix.android.component.SelfstockSettingItemView;

import java.util.ArrayList;

public class SelfcodeSettingAdapter extends BaseAdapter {

    final SelfcodeSetting setting;
    /**
     * Holds the caller's list itself, not a copy. MoveToTopClickListener writes to it directly,
     * and it stays null until setItems runs.
     */
    ArrayList items;

    public SelfcodeSettingAdapter(SelfcodeSetting setting) {
        this.setting = setting;
    }

    public void setItems(ArrayList arrayList) {
        items = arrayList;
        notifyDataSetChanged();
    }

    public ArrayList getItems() {
        return this.items;
    }

    public int getCount() {
        // A null list counts as empty, so the adapter can be attached before setItems is called.
        return this.items == null ? 0 : this.items.size();
    }

    public Object getItem(int i) {
        return this.items.get(i);
    }

    public long getItemId(int i) {
        // Every row reports the same id, the item layout's resource id.
        return R.layout.selfcode_setting_item;
    }

    public View getView(final int position, View selfstockSettingItemView, ViewGroup parent) {
        System.out.println("position:" + position);
        SelfstockSettingItemView selfstockItem = null;
        if (selfstockSettingItemView == null) {
            selfstockItem = (SelfstockSettingItemView)LayoutInflater.from(this.setting.getContext()).inflate(R.layout.selfcode_setting_item, null);
            selfstockSettingItemView = selfstockItem;
        } else {
            selfstockItem = (SelfstockSettingItemView)selfstockSettingItemView;
        }
        // The row is tagged with its position as a string.
        selfstockItem.setTag(position + "");
        selfstockItem.setEqModel((SelfcodeItem)this.items.get(position));
        LinearLayout moveto = (LinearLayout) selfstockSettingItemView.findViewById(R.id.selfcode_move_to_top);
        // Listeners are replaced on each bind, so a recycled row acts on its current position
        // rather than the one it was first built for.
        moveto.setOnClickListener(new MoveToTopClickListener(this, position));
        LinearLayout empty = (LinearLayout) selfstockSettingItemView.findViewById(R.id.selfcode_empty);
        empty.setOnClickListener(new SelfcodeEmptyClickListener(this));
        return selfstockSettingItemView;
    }

    public void moveItem(int fromIndex, int toIndex) {
        if (fromIndex < toIndex) {
            // Removal happens before insertion, so toIndex is counted in the shortened list. For
            // example, moving 0 to 2 in [A,B,C,D] gives [B,C,A,D]. An index out of range throws
            // IndexOutOfBoundsException.
            this.items.add(toIndex, this.items.remove(fromIndex));
        } else {
            this.items.add(toIndex, this.items.remove(fromIndex));
        }

        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        this.items.remove(index);
        notifyDataSetChanged();
    }
}

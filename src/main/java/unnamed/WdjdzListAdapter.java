/*
 * Supplies the rows of the Wdjdz page from a list of WdjdzListItem objects, choosing a layout by
 * item type: a title, a pair of action buttons, or a title with content. For the button row it
 * hands both buttons to the page and wires them from slot 0 of ProductManager's product states.
 * With a state, the page handles the clicks and the buttons are disabled for the jinzun product;
 * without one, the modify button becomes a join button. Every getView call inflates a new layout.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.component.xinan.JDZWdjdzXiNan;

import java.util.ArrayList;

public class WdjdzListAdapter extends BaseAdapter {
    /**
     * Raw list that holds WdjdzListItem entries; getView casts each element.
     */
    private ArrayList items = new ArrayList();

    final JDZWdjdzXiNan page;

    public WdjdzListAdapter(JDZWdjdzXiNan page) {
        this.page = page;
    }

    public void setItems(ArrayList items) {
        // A null list is ignored and the previous rows stay; a non-null list is kept by reference,
        // not copied.
        if (items != null) {
            this.items = items;
            notifyDataSetChanged();
        }
    }

    public void clear() {
        // Empties the stored list object itself, so a list given to setItems is emptied too.
        items.clear();
        notifyDataSetChanged();
    }

    public int getCount() {
        return items.size();
    }

    public Object getItem(int position) {
        return items.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        WdjdzListItem item = (WdjdzListItem) items.get(position);
        LinearLayout ll = null;
        ProductManager manager = ProductManager.getInstance();
        // Slot 0 decides how the button row is wired; it stays null when the manager has no states
        // array.
        ProductState[] productStates = manager.getProductStates();
        ProductState khxxvo = null;
        ProductState amontvo = null;
        if (productStates != null) {
            khxxvo = productStates[0];
            amontvo = productStates[1];
        }
        if (WdjdzListItem.getType(item) == 0) {
            ll = (LinearLayout) LayoutInflater.from(this.page.getContext())
                    .inflate(R.layout.l2_title_item, null);
            TextView title = (TextView) ll.findViewById(R.id.title);
            title.setText(item.title);
        } else if (WdjdzListItem.getType(item) == 4) {
            ll = (LinearLayout) LayoutInflater.from(this.page.getContext())
                    .inflate(R.layout.wdjdz_dialog_button_item, null);
            Button removeButton = (Button) ll.findViewById(R.id.wdjdz_dialog_button_joined_item_confirm_remove_btn);
            // The page keeps these buttons, so its getters below, and any later code using them,
            // return the ones from this row.
            JDZWdjdzXiNan.setRemoveButton(page, removeButton);
            Button modifyButton = (Button) ll.findViewById(R.id.wdjdz_dialog_button_joined_item_modify_btn);
            JDZWdjdzXiNan.setModifyButton(page, modifyButton);
            if (khxxvo != null) {
                JDZWdjdzXiNan.getModifyButton(page).setOnClickListener(this.page);

                // 当用户已加入当前流程设置按钮为禁止状态
                if (("" + ProductKind.jinzun.id).equals(khxxvo.getProductId())) {
                    JDZWdjdzXiNan.getModifyButton(page).setBackgroundColor(this.page.getResources()
                            .getColor(R.color.wdjdz_button_enable_bg_color));
                    JDZWdjdzXiNan.getModifyButton(page).setEnabled(false);
                    JDZWdjdzXiNan.getModifyButton(page).setClickable(false);
                }

            } else {
                // Without a product state the modify button is relabeled as a join action, and the
                // remove button gets no listener.
                JDZWdjdzXiNan.getModifyButton(page).setText("我要加入");
                JDZWdjdzXiNan.getModifyButton(page).setOnClickListener(new WdjdzJoinListener(this));
            }
            if (khxxvo != null) {
                JDZWdjdzXiNan.getRemoveButton(page).setOnClickListener(this.page);
                // 当用户已加入当前流程设置按钮为禁止状态
                if (("" + ProductKind.jinzun.id).equals(khxxvo.getProductId())) {
                    JDZWdjdzXiNan.getRemoveButton(page).setBackgroundColor(this.page.getResources()
                            .getColor(R.color.wdjdz_button_enable_bg_color));
                    JDZWdjdzXiNan.getRemoveButton(page).setEnabled(false);
                    JDZWdjdzXiNan.getRemoveButton(page).setClickable(false);
                }
            }

        } else {
            ll = (LinearLayout) LayoutInflater.from(this.page.getContext()).inflate(R.layout.l2_two_textview_item,
                    null);
            TextView title = (TextView) ll.findViewById(R.id.title);
            title.setText(item.title);
            TextView content = (TextView) ll.findViewById(R.id.content);
            content.setText(WdjdzListItem.getContent(item));
            // Type 3 rows show their content in red; other content rows keep the layout's color.
            if (WdjdzListItem.getType(item) == 3) {
                content.setTextColor(this.page.getResources().getColor(
                        R.color.weituo_single_red));
            }
        }
        return ll;
    }
}

/*
 * List adapter over the KFSJJkh owner's two-dimensional list data. Each row shows column 0 as its
 * title and column 1 as its detail. When the owner's list type is 1, rows also get a check box
 * whose state lives in the owner's check-state array at the same index. A CheckChangeListener
 * writes the user's changes back to that array. A null data array gives an empty list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

public class ListAdapter extends BaseAdapter {

    public ListAdapter(KFSJJkh kfsjjkh) {
        owner = kfsjjkh;
    }

    public int getCount() {
        if (KFSJJkh.getListData(owner) == null)
            return 0;
        else
            return KFSJJkh.getListData(owner).length;
    }

    /**
     * When data is present, an index outside it throws ArrayIndexOutOfBoundsException.
     */
    public Object getItem(int i) {
        if (KFSJJkh.getListData(owner) == null)
            return null;
        else
            return KFSJJkh.getListData(owner)[i];
    }

    /**
     * The position itself is used as the id.
     */
    public long getItemId(int i) {
        return i;
    }

    public View getView(final int position, View view, ViewGroup parent) {
        View itemView;
        ItemViewHolder itemViewHolder;
        // A row is inflated only when there is no view to recycle. Its views are stored in an
        // ItemViewHolder tag so that reused rows skip findViewById.
        if (view == null) {
            itemViewHolder = new ItemViewHolder();
            // list type 1 uses the layout with a check box
            if (KFSJJkh.getListType(owner) == 1) {
                itemView = KFSJJkh.getInflater(owner).inflate(R.layout.list_check_item, null);
                itemViewHolder.checkBox = (CheckBox) itemView
                        .findViewById(R.id.list_item_check);
            } else {
                itemView = KFSJJkh.getInflater(owner).inflate(R.layout.list_text_item, null);
            }
            itemViewHolder.titleView = (TextView) itemView
                    .findViewById(R.id.list_item_title);
            itemViewHolder.detailView = (TextView) itemView
                    .findViewById(R.id.list_item_detail);
            itemView.setTag(itemViewHolder);
        } else {
            itemViewHolder = (ItemViewHolder) view.getTag();
            itemView = view;
        }
        if (KFSJJkh.getListData(owner) != null) {
            if (KFSJJkh.getListType(owner) == 1) {
                // The new listener is attached before setChecked. A recycled box whose state
                // changes then fires this row's listener, which writes back the value it was just
                // given. Attached afterwards, the previous row's listener would write into that
                // row's slot.
                itemViewHolder.checkBox
                        .setOnCheckedChangeListener(new CheckChangeListener(
                                this, position));
                if (KFSJJkh.getCheckStates(owner)[position] == 0)
                    itemViewHolder.checkBox.setChecked(false);
                else
                    itemViewHolder.checkBox.setChecked(true);
            }
            // Both the data and the check-state arrays must cover this position.
            itemViewHolder.titleView
                    .setText(KFSJJkh.getListData(owner)[position][0]);
            itemViewHolder.detailView
                    .setText(KFSJJkh.getListData(owner)[position][1]);
        }
        return itemView;
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    final KFSJJkh owner;

}

/*
 * List adapter for the first page's account list. setItems swaps in a fresh list built from an
 * array and refreshes the view. getView inflates a parent-row layout for type 0 items and an
 * account-code layout for every other type, and isEnabled makes type 0 rows unselectable.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqFirstPage;

import java.util.ArrayList;

public class AccountListAdapter extends BaseAdapter {
   final RzrqFirstPage page;
   private ArrayList items = new ArrayList();
   
   public AccountListAdapter(final RzrqFirstPage page) {
      this.page = page;
   }
   
   public void setItems(AccountItem[] items) {
      // A null array is ignored, so the previous items stay in place.
      if (items != null) {
         ArrayList container = new ArrayList();
         for (int i = 0; i < items.length; i++) {
            container.add(items[i]);
         }
         // The new list replaces the field as a whole, and notifyDataSetChanged must follow so the
         // list redraws with the new rows.
         this.items = container;
         notifyDataSetChanged();
      }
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

   public boolean isEnabled(int position) {
      // For example, items [type 0 "A", type 1 "123"] give a disabled row 0 and an enabled row 1.
      return ((AccountItem) items.get(position)).type != 0;
   }

   public View getView(int position, View convertView, ViewGroup parent) {
      final AccountItem item = (AccountItem) items.get(position);
      LinearLayout ll;
      if (item.type == 0) {
         ll = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(
               R.layout.rzrq_account_list_parentitem_new, null);
         TextView nameView = (TextView) ll.findViewById(R.id.accountname);
         nameView.setText(item.label);
         // Only parent rows carry their position as a string tag, for example "0" for the first
         // row.
         ll.setTag("" + position);
      } else {
         ll = (LinearLayout) LayoutInflater.from(page.getContext()).inflate(R.layout.rzrq_account_list_item_new, null);
         TextView codeView = (TextView) ll.findViewById(R.id.accountcode);
         codeView.setText(item.label);
      }
      return ll;
   }
}

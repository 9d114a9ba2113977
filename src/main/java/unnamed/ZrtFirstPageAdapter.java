/*
 * Backs the first page's list with ZrtFirstPageItem rows held in a raw ArrayList. setItems swaps
 * in a new list and notifies the view, and every other method reads whichever list is current. A
 * row's type chooses both its layout and whether it can be clicked: type 0 rows are captions and
 * every other type is an item.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evtanix.android.weituo.component.rzrq.RzrqZrtYyjrFirstPage;

import java.util.ArrayList;

/**
 * List adapter for the first page, mixing caption rows (type 0) and item rows.
 */
public class ZrtFirstPageAdapter extends BaseAdapter{
	/**
	 * Starts empty, so the list shows no rows until setItems receives a non-null array.
	 */
	private ArrayList items;
	final RzrqZrtYyjrFirstPage page;

	public ZrtFirstPageAdapter(RzrqZrtYyjrFirstPage page) {
		super();
		this.page = page;
		items=new ArrayList();
	}

	/**
	 * null keeps the current rows and skips the refresh; the array is copied into a new list.
	 */
	public void setItems(ZrtFirstPageItem[] dataSource) {
		if (dataSource != null) {
			ArrayList ali = new ArrayList();
			for (int index = 0; index < dataSource.length; index++) {
				ali.add(dataSource[index]);
			}
			items = ali;
			notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		// The ListView passes positions from 0 to getCount()-1; any other position throws
		// IndexOutOfBoundsException.
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is the position, so the same row gets a different id after setItems reorders the
		// rows.
		return position;
	}

	@Override
	public boolean isEnabled(int position) {
		// Caption rows cannot be clicked or selected.
		return ((ZrtFirstPageItem)items.get(position)).type!=0;
	}

	/**
	 * A new row is inflated on each call; the recycled convertView is not reused.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ZrtFirstPageItem data=(ZrtFirstPageItem)items.get(position);
		LinearLayout ll=null;
		// Every type other than 0 uses the item layout and text view.
		if(data.type==0){
			LayoutInflater inflater=LayoutInflater.from(page.getContext());
			// Inflating with a null parent means the inflater does not apply the layout parameters
			// on the XML root.
			ll=(LinearLayout)inflater.inflate(R.layout.rzrq_zrt_yyjr_firstpage_caption,null);
			TextView tv= (TextView)ll.findViewById(R.id.caption_text);
			tv.setText(data.text);
			// Caption rows are tagged with their position as a string, e.g. "3".
			ll.setTag(""+position);
		}else{
			LayoutInflater inflater=LayoutInflater.from(page.getContext());
			// Item rows get no tag, so only caption rows carry one.
			ll=(LinearLayout)inflater.inflate(R.layout.rzrq_zrt_yyjr_firstpage_item,null);
			TextView tv= (TextView)ll.findViewById(R.id.item_text);
			tv.setText(data.text);
		}
		return ll;
	}
	
}

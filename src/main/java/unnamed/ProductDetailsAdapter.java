/*
 * Backs a list of product rows of three kinds: info rows with a title, rating and expandable
 * introduction, and plain or highlighted section titles. getView picks a layout and holder class
 * from the item's ItemType ordinal. It reuses a recycled view when the view carries the matching
 * tag, then rebinds every visible property. Expansion lives in checkedStates, indexed by position
 * and updated by ItemCheckListener, so rows keep their state across view recycling; setItems
 * resets it.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.evtanix.android.component.xinan.JDZProductDetailsXINANListView;

import java.util.ArrayList;
import java.util.List;

public class ProductDetailsAdapter extends BaseAdapter {
	
	final JDZProductDetailsXINANListView listView;
	private List<ProductItem> items = new ArrayList<ProductItem>();
	private Context context;
	/**
	 * 0 means collapsed and any other value expanded; there is one slot per item, reallocated as
	 * all zeros by setItems.
	 */
	int[] checkedStates;//用于记录item的展开和收起状态
	private int spTextColor;
	private int norTextColor;
	private int bgColor;
	private int[] layoutIds;

	private int infoType ;
	private int titleNorType ;
	private int titleSpType ;
	
	private int typeCount;
	
	public ProductDetailsAdapter(JDZProductDetailsXINANListView listView,Context context) {
		this.listView = listView;
		this.context = context;
		// Colors are read once here: the section-title background and the two title text colors.
		bgColor = this.listView.getResources().getColor(R.color.product_details_bg_color);
		spTextColor = this.listView.getResources().getColor(R.color.special_color);
		norTextColor = this.listView.getResources().getColor(R.color.normal_color);
		typeCount=ItemType.values().length;
		infoType = ItemType.INFO.ordinal();
		titleNorType = ItemType.TITLENOR.ordinal();
		titleSpType = ItemType.TITLESP.ordinal();
		// Tag keys indexed by view-type ordinal; getView uses them to tell whether a recycled view
		// belongs to the current type.
		layoutIds = new int[typeCount];
		layoutIds[0] = R.id.product_info_holder;
		layoutIds[1] = R.id.product_title_nor_holder;
		layoutIds[2] = R.id.product_title_sp_holder;
	}
	
	public void setItems(List<ProductItem> items) {
		this.items = items;
		// A new list always starts fully collapsed, even for items that were open before.
		checkedStates = new int[this.items.size()];
		this.notifyDataSetChanged();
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
	
	@Override
	public boolean isEnabled(int position) {
		ProductItem item = items.get(position);
		// Only info rows count as enabled; section titles are not selectable.
		return item.type.equals(ItemType.INFO);
	}
	
	@Override
	public int getItemViewType(int position) {
		ProductItem item = items.get(position);
		// The ordinal is always below getViewTypeCount, as ListView requires, because that count
		// is the number of ItemType constants.
		return item.type.ordinal();
	}
	
	@Override
	public int getViewTypeCount() {
		return typeCount;
	}
	
    /*根据ListItem的类别获取对应的视图标记id*/
	private int getLayoutId(int viewType) {
		return layoutIds[viewType];
	}
	

	public View getView(int position, View convertView, ViewGroup parent) {
		InfoViewHolder infoViewHolder = null;
		TitleViewHolder titleViewHolder = null;
		ProductItem item = items.get(position);
		final int viewType = getItemViewType(position);
		final int layoutId = getLayoutId(viewType);
		
		// A recycled view is reused only if it has a tag under this type's key; otherwise the
		// type's layout is inflated and its holder is built.
		if (convertView == null || convertView.getTag(layoutId) == null) {//根据item的类别加载对应的布局文件,初始化控件
			if (viewType == infoType) {
				infoViewHolder = new InfoViewHolder();
				convertView = View.inflate(context, R.layout.newproduct_netpage_item_layout,
						null);
				infoViewHolder.titleView = (TextView) convertView.findViewById(R.id.product_name);
				infoViewHolder.ratingBar = (RatingBar) convertView.findViewById(R.id.right_ratingbar);
				infoViewHolder.toggleButton = (ToggleButton) convertView
						.findViewById(R.id.right_togglebutton);
				infoViewHolder.contentView = (TextView) convertView
						.findViewById(R.id.product_intro);
				infoViewHolder.divider = convertView
						.findViewById(R.id.divider);
				infoViewHolder.clickArea = convertView
						.findViewById(R.id.listview_clickable_area);
				// The holder is stored under this key, and the reuse branch below reads it back
				// from the same key for this type.
				convertView.setTag(R.id.product_title_sp_holder,infoViewHolder);
			} else if(viewType == titleNorType){
				titleViewHolder = new TitleViewHolder();
				convertView = View.inflate(context, R.layout.child_list_item_layout,
						null);
				titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.product_name);
				convertView.setTag(R.id.product_info_holder,titleViewHolder);
			} else if(viewType == titleSpType) {
				titleViewHolder = new TitleViewHolder();
				convertView = View.inflate(context, R.layout.child_list_item_layout,
						null);
				titleViewHolder.titleView = (TextView) convertView.findViewById(R.id.product_name);
				// Only highlighted titles get the background color, and it is set once when the
				// view is created.
				titleViewHolder.titleView.setBackgroundColor(bgColor);
				convertView.setTag(R.id.product_title_nor_holder,titleViewHolder);
			}
		} else if (viewType == infoType) {
			infoViewHolder = (InfoViewHolder) convertView.getTag(R.id.product_title_sp_holder);
		} else if(viewType == titleNorType){
			titleViewHolder = (TitleViewHolder) convertView.getTag(R.id.product_info_holder);
		} else if(viewType == titleSpType) {
			titleViewHolder = (TitleViewHolder) convertView.getTag(R.id.product_title_nor_holder);
		}

		if (viewType == infoType) {
			infoViewHolder.titleView.setText(item.title);
			infoViewHolder.ratingBar.setNumStars(item.starCount);
			infoViewHolder.ratingBar.setRating(Float.valueOf(item.rating));
			// An empty introduction hides the content, divider and toggle. The toggle's listener
			// is removed first so the setChecked(false) below cannot write state for the position
			// the view was last bound to.
			if ("".equals(item.content)) {
				infoViewHolder.contentView.setVisibility(View.GONE);// 注意：由于listview的复用机制，每次设置控件需要包含显示或隐藏的设置
				infoViewHolder.divider.setVisibility(View.GONE);
				infoViewHolder.toggleButton.setVisibility(View.INVISIBLE);
				infoViewHolder.toggleButton.setOnCheckedChangeListener(null);
			} else {
				infoViewHolder.toggleButton.setVisibility(View.VISIBLE);
				// Fresh listeners are installed on every bind pass, so toggling acts on this item
				// and position; taps on the click area are forwarded to the toggle.
				infoViewHolder.toggleButton.setOnCheckedChangeListener(new ItemCheckListener(this,infoViewHolder,item,position));
				infoViewHolder.clickArea.setOnClickListener(new ToggleClickListener(this, infoViewHolder));
			}
			 
		    // 设置产品是否展开介绍
			if (checkedStates[position] != 0 && !"".equals(item.content)) {
				infoViewHolder.toggleButton.setChecked(true);
			} else {
				// The content is hidden explicitly because setChecked(false) on an already
				// unchecked button fires no listener.
				infoViewHolder.contentView.setVisibility(View.GONE);
				infoViewHolder.divider.setVisibility(View.GONE);
				infoViewHolder.toggleButton.setChecked(false);
			}
		} else if(viewType == titleNorType){
			titleViewHolder.titleView.setTextColor(norTextColor);
			titleViewHolder.titleView.setText(item.title);
		} else if(viewType == titleSpType) {
			titleViewHolder.titleView.setTextColor(spTextColor);
			titleViewHolder.titleView.setText(item.title);
		}

		return convertView;
	}


}

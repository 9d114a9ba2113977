/*
 * Binds a list of FinanceProduct rows into finance_list_item views. Four format strings and a
 * highlight color are loaded once into static fields and shared by every instance. getView fills a
 * FinanceItemHolder with the product's status, name, rate, rgqd, tzqx and risk, formatting each
 * through one of those strings. The list passed in is used directly, so addItems appends to the
 * caller's own list.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 理财列表的适配器，负责把理财产品列表数据转换为List组件使用的视图
 * 
 * 
 */
public class FinanceListAdapter extends BaseAdapter {
	/**
	 * 理财列表内容资源
	 */
	private static String[] titles;

	/**
	 * 理财列表高亮显示的字体颜色
	 */
	private static int highlightColor;

	/**
	 * 当前选中的行
	 */
	public int selectedIndex = -1;

	/**
	 * 布局加载器
	 */
	private LayoutInflater inflater;

	/**
	 * 需要呈现的理财产品
	 */
	private List items;
	
	Context context;

	@Override
	public Object getItem(int i) {
		return getItemAt(i);
	}

	/**
	 * 构造函数
	 * 
	 * @param context
	 * @param items
	 *            理财产品的列表
	 */
	public FinanceListAdapter(Context context, List items) {
		this.inflater = LayoutInflater.from(context);
		this.items = items;
		this.context = context;

		loadResources();
	}

	/**
	 * 获取并缓存资源
	 */
	private void loadResources() {
		// Static cache: after the first instance loads it, later instances reuse the strings and
		// color from the first context's resources.
		if (titles != null) {
			return;
		}

		// Index order matters: 0 is the rate with HTML, 1 tzqx, 2 rgqd and 3 fxpj, matching the
		// indexes getView passes to formatLabel.
		titles = new String[4];

		Resources res = this.context.getResources();

		titles[0] = res.getString(R.string.finance_title_yqsyl);
		titles[1] = res.getString(R.string.finance_title_tzqx);
		titles[2] = res.getString(R.string.finance_title_rgqd);
		titles[3] = res.getString(R.string.finance_title_fxpj);

		highlightColor = res.getColor(R.color.red_text);
	}

	/**
	 * 替换列表数据，并通过notifyDataSetChanged()更新列表的显示内容
	 * 
	 * @param items
	 *            理财产品列表
	 */
	public void setItems(List items) {
		// Replaces the list reference, and later addItems calls append to this new list.
		this.items = items;
		notifyDataSetChanged();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.widget.Adapter#getCount()
	 */
	@Override
	public int getCount() {
		if (items != null) {
			return items.size();
		} else {
			return 0;
		}
	}

	/**
	 * Returns null only when no list is set. An out-of-range position throws from List.get.
	 */
	public FinanceProduct getItemAt(int position) {
		if (items != null) {
			return (FinanceProduct) items.get(position);
        }else{
        	return null;
        }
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
		FinanceProduct product = (FinanceProduct) items.get(position);

		View view = convertView;
		FinanceItemHolder holder;

		if (view == null) {
			view = inflater.inflate(R.layout.finance_list_item, parent, false);
			holder = new FinanceItemHolder();
			holder.statusView = (TextView) view
					.findViewById(R.id.finance_list_item_status);
			holder.nameView = (TextView) view
					.findViewById(R.id.finance_list_item_product_name);
			holder.rateView = (TextView) view
					.findViewById(R.id.finance_list_item_rate);
			holder.startView = (TextView) view
					.findViewById(R.id.finance_list_item_start);
			holder.endView = (TextView) view
					.findViewById(R.id.finance_list_item_end);
			holder.riskView = (TextView) view
					.findViewById(R.id.finance_list_item_risk);
			view.setTag(holder);
		} else {
			holder = (FinanceItemHolder) view.getTag();
		}

		// Status comes from getCpztDto and risk from getFxpjDto, not from the raw cpzt and fxpj
		// values.
		holder.statusView
				.setText(product.getCpztDto());
		holder.nameView.setText(product.getCpmc());
		holder.rateView
				.setText(formatPercent(product.getYqsyl()));
		holder.startView.setText(formatLabel(product.getRgqd(),
				2));
		holder.endView.setText(formatLabel(product.getTzqx(),
				1));
		holder.riskView.setText(formatLabel(product.getFxpjDto(),
				3));
		return view;
	}

	/**
	 * 生成高亮显示的百分比结果
	 * 
	 * @param value
	 *            例如10.0, 对应10%
	 * @return 高亮显示的结果，
	 */
	private Spanned formatPercent(String value) {
		// Example: value "4.5" builds <font color="C">4.5%</font>, with C the highlight color int.
		// The result is put into titles[0] and parsed by Html.fromHtml. An empty or null value
		// leaves the font tag empty.
		StringBuilder percentBuffer = new StringBuilder();
		
		
		percentBuffer.append("<font color=\"");
		percentBuffer.append(highlightColor);
		percentBuffer.append("\">");
		if(!TextUtils.isEmpty(value)){
			percentBuffer.append(value);			
			percentBuffer.append("%");				
		}	
		percentBuffer.append("</font>");
		
		return Html.fromHtml(String.format(titles[0],
				percentBuffer.toString()));
	}

	/**
	 * 按资源格式化显示内容
	 * 
	 * @param value
	 *            原始值
	 * @param index
	 *            资源索引
	 * @return 本地化的显示结果
	 */
	private String formatLabel(String value, int index) {
		// titles[index] is the String.format pattern, with value as its only argument.
		return String.format(titles[index], value);
	}

	/**
	 * Appends to the current list in place without calling notifyDataSetChanged, so the caller
	 * must call it for the list to redraw. The list must support add.
	 */
	public synchronized void addItems(List items) {
		for (Object obj : items) {
			FinanceProduct model = (FinanceProduct) obj;
			this.items.add(model);
		}
	}
}

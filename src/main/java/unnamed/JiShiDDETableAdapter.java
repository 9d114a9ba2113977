/*
 * Renders rows of a JiShiDDETableData as a name, a colored price and a change figure with an
 * arrow. getView shifts the position past header rows and falls back to default texts when data is
 * missing or a row is out of range. The change column reads field 34313 outside text mode; in text
 * mode it reads the table's display field, with 34818 and 10 read as 3240. For fields in
 * isPriceField the sign is split off into a separate view and chooses the arrow.
 */
package unnamed;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evtanix.android.component.JiShiDDETable;

public class JiShiDDETableAdapter extends BaseAdapter {
	private JiShiDDETableData data;
	final JiShiDDETable table;

	public JiShiDDETableAdapter(JiShiDDETable table) {
		this.table = table;
		this.defaultText = table.getResources().getString(R.string.data_default_value);
	}

	public JiShiDDETableData getData() {
		return data;
	}

	public void setData(JiShiDDETableData data) {
		this.data = data;
	}

	/**
	 * Uses totalRows when positive and otherwise rowCount, so the list can be longer than the
	 * loaded rows; getView shows defaults for the extra positions.
	 */
	public int getCount() {
		int count = 0;
		if (data != null) {
			count = data.totalRows;
			if (count <= 0) {
				count = data.rowCount;
			}
		}

		return count;
	}

	public Object getItem(int position) {
		return null;
	}

	public long getItemId(int position) {
		return position;
	}

	public boolean textMode = true;
	int emptyColor = Color.WHITE;
	String defaultText;
	String emptyText = "--";
	int layoutId = R.layout.jishi_dde_table_item;
	public View getView(int position, View convertView, ViewGroup parent) {
		String rawValue = null;
		if (data != null) {
			// Header rows are skipped: with 2 header rows, list position 2 reads data row 0, and
			// earlier positions go negative and get defaults.
			if (data.headerRows > 0) {
				position = position - data.headerRows;
			}
		} else {
			position = 0;
		}

		if (convertView == null) {
			convertView = View.inflate(table.getContext(), layoutId, null);
		}
		
		TextView nameView = (TextView) convertView.findViewById(R.id.dde_table_stockname);
		String value = this.defaultText;
		if (data != null) {
			if (position >= 0) {
				if (position < data.rowCount) {
					value = data.getText(position, 55);
					// A name the data lacks ("--") shows the resource default text instead.
					if (value.equals("--")) {
						value = this.defaultText;
					}
				}
			}
		}
		if (value != null) {
			value = value.replaceAll(" ", "");
		}
		nameView.setText(value);
		
		TextView priceView = (TextView) convertView.findViewById(R.id.dde_table_stockprice);
		int color = this.emptyColor;
		if (data != null) {
			if (position >= 0) {
				if (position < data.rowCount) {
					// getColor gives -1, which is opaque white, when the field is absent.
					color = data.getColor(position, 10);
				}
			}
		}
		priceView.setTextColor(color);
		value = this.emptyText;
		if (data != null) {
			if (position >= 0) {
				if (position < data.rowCount) {
					value = data.getText(position, 10);
				}
			}
		}
		priceView.setText(value);
		
		TextView incView = (TextView) convertView.findViewById(R.id.dde_table_incrate);
		String s = "";
		View arrow = convertView.findViewById(R.id.dde_table_arrow);
		int code = 0;
		StringBuffer buf = new StringBuffer();
		if (data != null) {
			if (position >= 0) {
				if (position < data.rowCount) {
					// Outside text mode field 34313 always feeds the change column, split by
					// ComponentUtils.splitSignedValue into the returned string and the buffer.
					if (! textMode) {
						rawValue = data.getText(position, 34313);
						s = ComponentUtils.splitSignedValue(rawValue, buf);
						value = buf.toString();
						code = 34313;
					} else {
						if (isSpecialCode(JiShiDDETable.getDisplayField(table))) {
							rawValue = data.getText(position, 3240);
							code = 3240;
						} else {
							rawValue = data.getText(position, JiShiDDETable.getDisplayField(table));
							code = JiShiDDETable.getDisplayField(table);
						}
						
						// For fields in isPriceField the split string goes to the amount view;
						// other fields only lose a leading + or - and leave the amount empty.
						if (isPriceField(code)) {
							s = ComponentUtils.splitSignedValue(rawValue, buf);
						} else {
							buf = stripSignPrefix(rawValue);
							s = "";
						}
						value = buf.toString();
					}
				}
			}
		}

		if (value == null) {
			value = this.emptyText;
		}
		incView.setText(value);
		if (s == null) {
			s = "";
		}
		((TextView) convertView.findViewById(R.id.dde_table_incamount)).setText(s);
		// The arrow is chosen from the raw, unsplit value of the field actually read.
		arrow.setBackgroundDrawable(table.getContext().getResources().getDrawable(getArrowResId(code, rawValue)));
		arrow.setOnClickListener(table);
		return convertView;
	}

	public int getArrowResId(int code, String value) {
		if (isPriceField(code)) {
			return getSignResId(value);
		} else {
			return R.drawable.dde_rate_arrow_none;
		}
	}
	
	/**
	 * Drops a trailing %, then parses, e.g. "+1.25%" gives 1.25 and the up arrow; values within
	 * 1e-7 of zero, null or unparsable text give no arrow.
	 */
	public int getSignResId(String value) {
		int resId = R.drawable.dde_rate_arrow_none;
		
		try {
			if (value != null && value.endsWith("%")) {
				value = value.split("%")[0];
			}
			
			float b = Float.parseFloat(value);
			if (b > 0.0000001f) {
				resId = R.drawable.dde_rate_arrow_up;
			} else if (b < -0.0000001f) {
				resId = R.drawable.dde_rate_arrow_down;
			}
		} catch (Throwable e) {
			resId = R.drawable.dde_rate_arrow_none;
		}
		
		return resId;
	}
	
	/** 去除带符号的价格的符号部分 */
	private StringBuffer stripSignPrefix(String value) {
		StringBuffer buf = new StringBuffer();
		buf.setLength(0);
		// Null gives an empty buffer; e.g. "-0.5" becomes "0.5".
		if (value != null) {
			try {
				if (value.startsWith("+") || value.startsWith("-")) {
					buf.append(value.substring(1));
				} else {
					buf.append(value);
				}
			} catch (Throwable e) {
				buf.setLength(0);
				buf.append(value);
			}
		}
		
		return buf;
	}
	
	/**
	 * Codes whose values carry a sign that is split out and drives the arrow.
	 */
	public boolean isPriceField(int code) {
		return (code == 48 || code == 49 || code == 34311 || code == 34818
				|| code == 34821 || code == 34387 || code == 34313
				|| code == 34370 || code == 34371 || code == 34372
				|| code == 3240 || code == 3241 || code == 3243 || code == 3244
				|| code == 34379 || code == 34376 || code == 550043 || code == 3252);
	}
	
	private boolean isSpecialCode(int originalCode) {
		return (34818 == originalCode || 10 == originalCode );
	}
}

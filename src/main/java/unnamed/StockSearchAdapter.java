/*
 * Supplies stock search suggestions to a list from a cursor. runQueryOnBackgroundThread turns
 * typed text into a query: a few keywords instead open the function menu or run logger commands,
 * and other input picks an SQL statement by whether it is digits, letters and digits, or Chinese.
 * getView binds each row, highlights the keyword in code, name and pinyin, and wires an add
 * button. A StockSearchAdapterHandler carries toasts, the menu and list refreshes to its thread.
 * getView reads the keyword left by the last query.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.CursorIndexOutOfBoundsException;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.CursorAdapter;
import android.widget.FilterQueryProvider;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StockSearchAdapter extends CursorAdapter implements SelfStockListener {
	/**
	 * addIcon marks codes not yet in the self-stock list; addedIcon marks codes already added.
	 */
	Drawable addIcon;
	Drawable addedIcon;
	/**
	 * Query texts that run commands instead of a search. setLogKeyword is overwritten from a
	 * string resource in each constructor, and because the field is static the new value applies
	 * to every adapter.
	 */
	public static String hexinKeyword = "HEXIN";
	public static String setLogKeyword = "setlog";
	public static String speedKeyword = "speed";
	/**
	 * 是否显示“联网查询”信息
	 */
	protected boolean noResultHint;
	/**
	 * if true, header message will show
	 */
	protected boolean showHeader = false;
	/**
	 * Built in the constructor. Message 1 shows the function menu, 2 and 4 show a toast, and 5
	 * refreshes the list.
	 */
	protected Handler handler;
	protected Context context;
	/**
	 * Cursor from the last built-in query. getCodeAt, getNameAt and closeCursor use it, while
	 * getView reads getCursor(), the cursor held by the base class.
	 */
	protected Cursor cursor;
	/**
	 * Text of the last constraint, set on the background query thread and read by getView for
	 * highlighting.
	 */
	protected String keyword;
	/**
	 * Optional keyboard controller, set through setListener; row touches use it to hide the soft
	 * keyboard.
	 */
	KeyboardController listener;
	private LayoutInflater inflater = null;
	/**
	 * When true, numeric input matches code or name by prefix only.
	 */
	private boolean codeOnly = false;

	public StockSearchAdapter(Context context, Cursor cursor, boolean noResultHint) {
		// Passing true as autoRequery makes the base class requery when the cursor's content
		// changes.
		super(context, cursor, true);
		this.context = context;
		this.cursor = cursor;
		this.noResultHint = noResultHint;
		addIcon = context.getResources().getDrawable(R.drawable.ic_add);
		addedIcon = context.getResources().getDrawable(R.drawable.ic_add_selected);
		handler = new StockSearchAdapterHandler(this);
		
		setLogKeyword = context.getString(R.string.mulu_setlog);
		inflater = LayoutInflater.from(context);
	}

	public void setNoResultHint(boolean noResultHint) {
		this.noResultHint = noResultHint;
	}
	/**
	 * The handler checks this before showing any toast for messages 2 and 4.
	 */
	boolean toastEnabled = true;
	void showToast(String msg) {
		// 4000 and 0 are passed straight to ToastMaker; gravity 17 equals Gravity.CENTER.
		ToastMaker toast = ToastMaker.makeText(context,msg,4000,0);
		toast.setGravity(17);
		toast.show();
	}
	
	/**
	 * Adds code to the self-stock list with fixed arguments 2299 and -1. Only when addSelfStock
	 * returns false does it post message 4 with the already-added text. A null code does nothing.
	 */
	void showWarning(String code){
		if(code!=null&&!AppManager.addSelfStock(2299, -1,
				code, null)){
			Message msg = new Message();
			msg.what = 4;
			msg.obj = context.getString(R.string.stock_already_in_package);
			handler.sendMessage(msg);
		}
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.CursorAdapter#newView(android.content.Context, android.database.Cursor, android.view.ViewGroup)
	 */
	@Override
	public View newView(Context context, Cursor cursor, ViewGroup parent) {
		return null;
	}

	/*
	 * (non-Javadoc)
	 * @see android.widget.CursorAdapter#bindView(android.view.View, android.content.Context, android.database.Cursor)
	 */
	@Override
	public void bindView(View view, Context context, Cursor cursor) {
		
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Overrides CursorAdapter.getView, so rows are built here and not through newView or
		// bindView.
		StockItemViewHolder holder;
		// A new row inflates the layout once and stores its views in a holder kept as the view
		// tag; a recycled row reads that holder back.
		if (convertView == null) {
			convertView = inflater.inflate(
					R.layout.search_suggestion_list_item, parent,false);
			holder = new StockItemViewHolder(this);
			int textColor = ThemeUtils.getColor(context, R.color.color_text_caption);
			holder.codeView = (TextView) convertView.findViewById(R.id.tv_code);
			holder.codeView.setTextColor(textColor);
			holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
			holder.nameView.setTextColor(textColor);
			holder.pinyinView = (TextView) convertView.findViewById(R.id.tv_pinyin);
			holder.pinyinView.setTextColor(textColor);
			holder.headerView = (TextView) convertView.findViewById(R.id.hint);
			holder.headerView.setTextColor(textColor);
			holder.addButton = (ImageView) convertView.findViewById(R.id.bt_add_self_stock);
			convertView.setTag(holder);
		} else {
			holder = (StockItemViewHolder) convertView.getTag();
		}
		
		Cursor c = getCursor();
		// Moves the cursor only when it is not already on this row.
		if (c.getPosition() != position) {
			c.moveToPosition(position);
		}
		// A new touch listener is set on every bind, for recycled rows as well.
		convertView.setOnTouchListener(new HideKeyboardTouchListener(this));

		// The header hint shows only on the first row, and only when showHeader is set.
		if (showHeader && c.getPosition() == 0) {
			holder.headerView.setVisibility(View.VISIBLE);
		} else {
			holder.headerView.setVisibility(View.GONE);
		}
		CharSequence code = "";
		// Columns read here are 1 code, 2 name, 3 pinyin, 5 pinyin_key and 6 code_key, in the
		// order of the explicit select list in queryStocks.
		if (c.getColumnCount() >= 6) {
			String pinyinKey = c.getString(5);
			String codeKey = c.getString(6);//code_key maybe null
			if (codeKey != null) {
				// The span is found in the key and applied at the same offsets to the displayed
				// code; key 600850 with keyword 850 gives start 3 and end 6.
				if (codeKey.contains(keyword)) {
					int highlightStart = codeKey.toUpperCase().indexOf(keyword.toUpperCase());
					int highlightEnd = highlightStart + keyword.length();
					code = ComponentUtils.highlight(c.getString(1),highlightStart, highlightEnd);
				} else {
					// Otherwise ComponentUtils searches the displayed code itself for the keyword.
					code = ComponentUtils.highlightKeyword(c.getString(1),keyword);
				}
			} else {
				code = ComponentUtils.highlightKeyword(c.getString(1), keyword);
			}
			holder.codeView.setText(code);
			// One span found in pinyin_key highlights both name and pinyin at the same positions.
			if (pinyinKey != null) {
				if (pinyinKey.contains(keyword)) {
					int highlightStart = pinyinKey.toUpperCase().indexOf(keyword.toUpperCase());
					int highlightEnd = highlightStart + keyword.length();
					holder.nameView.setText(ComponentUtils.highlight(c.getString(2), highlightStart,highlightEnd));
					holder.pinyinView.setText(ComponentUtils.highlight(c.getString(3), highlightStart, highlightEnd));
				} else {
					holder.nameView.setText(ComponentUtils.highlightKeyword(c.getString(2),keyword));
					holder.pinyinView.setText(ComponentUtils.highlightKeyword(c.getString(3),keyword));
				}
			} else {
				holder.nameView.setText(ComponentUtils.highlightKeyword(c.getString(2),keyword));
				holder.pinyinView.setText(ComponentUtils.highlightKeyword(c.getString(3),keyword));
			}
		}

		// code.toString() drops the highlight spans and gives the plain code. A code not yet in
		// the list is stored as the button tag so the click listener can add it.
		if (holder.addButton != null) {
			if (AppManager.isSelfStock(code.toString())) {
				holder.addButton.setImageDrawable(addedIcon);
				holder.addButton.setOnClickListener(null);
			} else {
				holder.addButton.setImageDrawable(addIcon);
				holder.addButton.setTag(code.toString());
				holder.addButton.setOnClickListener(new AddSelfStockClickListener(this));
			}
		}
		// On API 14 and above, devices without a hardware menu key hide the pinyin line.
		if (Build.VERSION.SDK_INT >= 14 && !ViewConfiguration.get(context).hasPermanentMenuKey()) {
			holder.pinyinView.setVisibility(View.GONE);
		}
		return convertView;
	}

	@Override
	public CharSequence convertToString(Cursor cursor) {
		// The code column is the text placed in the search box when a suggestion is picked.
		return getCodeFromCursor(cursor);
	}

	public String getCodeFromCursor(Cursor c) {
		// Returns an empty string when the cursor has one column or none.
		return c.getColumnCount() > 1 ? c.getString(1) : "";
	}

	public void setCodeOnly(boolean onlyCode){
		codeOnly = onlyCode;
	}

	@Override
	public Cursor runQueryOnBackgroundThread(CharSequence constraint) {
        // Checks run in this order: empty input returns null; hexinKeyword, matched with exact
        // case, posts message 1 for the function menu; setLogKeyword and speedKeyword, compared
        // after lowercasing, run Logger commands. Each of these returns no cursor.
        keyword = constraint == null ? null : constraint.toString();
		if (keyword == null || keyword.length() < 1) {
            return null;
		}
		if (keyword.equals(hexinKeyword)) {
			handler.sendEmptyMessage(1);
            return null;
		}
		if (keyword.toLowerCase().equals(setLogKeyword)) {
				Logger.onSetLogCommand();
				return null;
		}
		if (keyword.toLowerCase().equals(speedKeyword)) {
			Logger.onSpeedCommand();
			return null;
		}
		// A filter provider set on the adapter replaces the built-in query, and then no no-result
		// hint is sent.
		FilterQueryProvider filter = getFilterQueryProvider();
		if (filter != null) {
			return filter.runQuery(constraint);
		}
        // The result is also kept in cursor for getCodeAt and getNameAt.
        cursor = queryStocks(constraint);
        final int count = cursor != null ? cursor.getCount() : 0;
        // With noResultHint on, a null or empty result posts message 2 with the networkQuery text,
        // but only when ComponentUtils allows an online lookup for this text.
        if (noResultHint && (cursor == null || count == 0)
        		&& ComponentUtils.canQueryOnline(constraint.toString())) {
        	Message msg = handler.obtainMessage();
        	msg.what = 2;
        	msg.obj = context.getString(R.string.networkQuery);
            handler.sendMessage(msg);
        }
		return cursor;
	}

	/**
	 * Shows the app version text in a dialog whose confirm button just closes it.
	 */
	final void showAbout() {
		String version = AppManager.getVersionInfo();
		AlertDialog.Builder confirmDialogBuilder = new AlertDialog.Builder(context);
		confirmDialogBuilder.setTitle(R.string.about_newhexin);
		confirmDialogBuilder.setMessage(version);
		confirmDialogBuilder.setPositiveButton(R.string.button_confirm, null);
		Dialog dialog = confirmDialogBuilder.create();
		dialog.show();
	}
	/**
	 * Lists the function_menu string array; SearchMenuClickListener acts on the chosen index.
	 */
	final void showFunctionMenu(){
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Function Items");
		String menuItems[] = context.getResources().getStringArray(R.array.function_menu);
		builder.setItems(menuItems, new SearchMenuClickListener(this)).show();
	}

	/**
	 * Returns null when there is no cursor, when position is past the end, when the move fails, or
	 * when there is only one column. A CursorIndexOutOfBoundsException is printed and also gives
	 * null. The call moves the stored cursor.
	 */
	public String getCodeAt(int position) {
		String result = null;
		try {
			if (cursor != null && cursor.getCount() > position
					&& cursor.moveToPosition(position)) {
				if (cursor.getColumnCount() > 1) {
					result = cursor.getString(1);
				}
			}
		} catch (CursorIndexOutOfBoundsException e) {
			e.printStackTrace();
		}
		return result;
	}

	/**
	 * Same rules as getCodeAt but for column 2, and cursor exceptions are not caught here.
	 */
	public String getNameAt(int position) {
		String result = null;
		if (cursor != null && cursor.getCount() > position
				&& cursor.moveToPosition(position)) {
			if (cursor.getColumnCount() > 2) {
				result = cursor.getString(2);
			}
		}
		return result;
	}

	/**
	 * The field is set to null after closing, so a second call does nothing.
	 */
	public void closeCursor() {
		if (cursor != null) {
			cursor.close();
			cursor = null;
		}
	}

	/**
	 * Picks one SQL statement from the character class of the upper-cased input and runs it
	 * through AppManager.rawQuery. Input that fits none of the classes, such as text with
	 * punctuation, gives null.
	 */
	public Cursor queryStocks(CharSequence constraint) {
		if (constraint == null || constraint.length() == 0) {
			return null;
		}
		String sql = null;
		String filter = constraint.toString().toUpperCase();
			if (isNumeric(filter)) {
				// Any digit 0 in the input orders by frequency, then market_order, then code;
				// otherwise, at equal frequency, shorter pinyin and code keys rank first.
				boolean shHint = filter.contains("0");
				String order;
				if (shHint) {
					order = "frequency DESC , market_order  ASC , code ASC";
				}else {
					order = "frequency DESC, length(pinyin_key) ASC, length(code_key) ASC";
				}
				StringBuffer prefix = new StringBuffer();
		        // codeOnly takes precedence over the length cases below and matches by prefix
		        // instead of anywhere in the text.
		        if(codeOnly){
		        	 sql = String
					.format("SELECT %s FROM %s WHERE code LIKE '%s%%' or name LIKE '%s%%' GROUP BY %s ORDER BY %s",
								"_id, code, name, pinyin, market, pinyin_key, code_key, frequency, market_order",
								"hx_stocklist", filter, filter, "code", order);
		        }else if (filter.length() == 3) {
					// like 850,240,668 transfor to be 600850,600240,600668
					prefix.append("600").append(filter);
					sql = String.format("SELECT * FROM %s WHERE code = '%s' or code LIKE '%%%s%%' or name LIKE '%%%s%%' order by frequency DESC, market_order DESC",
								"hx_stocklist", prefix.toString(),filter, filter);
				} else if (filter.length() == 4) {
					// Four digits also try an exact match with 00 prepended, so 1234 finds code
					// 001234 as well as any code or name containing 1234.
					prefix.append("00").append(filter);
					sql = String
								.format("SELECT * FROM %s WHERE code = '%s' or CODE like  '%%%s%%' or name LIKE '%%%s%%' order by frequency DESC," +
												"CODE ASC",
								"hx_stocklist", prefix.toString(),filter, filter);
				} else {
					// Other digit lengths match anywhere in code or name; GROUP BY code keeps one
					// row per code.
					sql = String.format("SELECT %s FROM %s WHERE code LIKE '%%%s%%' or name LIKE '%%%s%%' GROUP BY %s ORDER BY %s",
									"_id, code, name, pinyin, market, pinyin_key, code_key, frequency, market_order",
									"hx_stocklist", filter, filter, "code", order);
				}
			} else if (isAlphanumeric(filter)) {
				// pinyin like
				String order = "market_order DESC,length(pinyin) ASC, frequency DESC, pinyin ASC";
				// Letters, with or without digits, match pinyin by prefix or code anywhere; mixed
				// input such as ST3 lands here.
				sql = String.format("SELECT %s FROM %s WHERE pinyin LIKE '%s%%' or code LIKE '%%%s%%' GROUP BY %s ORDER BY %s","_id, code, name, pinyin, market, pinyin_key, code_key, frequency, market_order",
								"hx_stocklist", filter, filter, "code", order);
			} else if(isAlphabetic(filter)){
				String order = "length(name) ASC, frequency DESC, length(pinyin_key) ASC";
				sql = String.format("SELECT %s FROM %s WHERE pinyin LIKE '%s%%' or name LIKE '%s%%' GROUP BY %s ORDER BY %s",
								"_id, code, name, pinyin, market, pinyin_key, code_key, frequency, market_order",
								 "hx_stocklist", filter, "code", order);
			} else if (containsChinese(filter)) {
				// Any Chinese character anywhere in the input selects a name prefix match.
				String order = "length(name) ASC, frequency DESC, length(pinyin_key) ASC";
				// quotes are doubled so the input stays inside the SQL string literal
				sql = String.format("SELECT %s FROM %s WHERE name LIKE '%s%%' GROUP BY %s ORDER BY %s",
								"_id, code, name, pinyin, market, pinyin_key, code_key, frequency, market_order",
								"hx_stocklist", filter.replace("'", "''"), "code", order);
			}
		if (sql != null) {
			if (constraint.equals("45")) {
				sql += " LIMIT 200";
			}
	        return AppManager.rawQuery(sql);
		}
		return null;
	}

	/**
	 * The whole string must be ASCII digits; the pattern is compiled on every call.
	 */
	private boolean isNumeric(String str) {
		if(str!=null){
			Pattern pattern = Pattern.compile("[0-9]+");
			return pattern.matcher(str).matches();
		}
		return false;
	}

	/**
	 * Digit-only strings also match here, which is why isNumeric is tested first.
	 */
	private boolean isAlphanumeric(String str) {
		if(str!=null){
			Pattern pattern = Pattern.compile("[a-zA-Z0-9]+");
			return pattern.matcher(str).matches();
		}
		return false;
	}
	private boolean isAlphabetic(String str) {
		if(str!=null){
			Pattern pattern = Pattern.compile("[a-zA-Z]+");
			return pattern.matcher(str).matches();
		}
		return false;
	}
	/**
	 * Unlike the other checks, find() succeeds on a single character from U+4E00 to U+9FA5
	 * anywhere in the string.
	 */
	private boolean containsChinese(String str) {
		if(str!=null){
			String regEx = "[\\u4e00-\\u9fa5]+";
			Pattern pat = Pattern.compile(regEx);
			Matcher matcher = pat.matcher(str);
			if (matcher.find()) {
				return true;
			}
		}
		return false;
	}

	public void setToastEnabled(boolean enabled){
		toastEnabled = enabled;
	}

	public void setListener(KeyboardController listener) {
		this.listener = listener;
	}
	@Override
	public void syncSelfStockSuccess() {
	}
	/**
	 * Any change, whether it succeeded or not, posts message 5 so rows and their add icons refresh
	 * on the handler's thread.
	 */
	@Override
	public void selfStockChange(boolean isSuc, String data) {
		handler.sendEmptyMessage(5);
	}
}

/*
 * Shows five filter groups, each a grid of single-choice checkboxes, and reports the position
 * chosen in each group through a SelectionCallback. init gives the grid at each index of gridIds a
 * FilterOptionAdapter built from the arrays at the same index of optionGroups. The selections
 * array is the shared state: show() pushes it into the adapters, and the confirm button reads the
 * adapters back into it before calling back with true. Cancelling calls back with false and leaves
 * the array untouched.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.SparseArray;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;

import com.evtanix.android.view.ExpandAllGridView;

import java.util.Arrays;

public class FilterDialog extends Dialog implements DialogInterface.OnCancelListener, View.OnClickListener,
		AdapterView.OnItemClickListener { 
	
	private Button confirmButton;

	private SparseArray adapters;

	private SparseArray gridHolders;

	private SelectionCallback callback;

	private Context context;

	private View rootView;

	/**
	 * Index 0 of every label array is 全部, and each code array lines up with its labels by index,
	 * with code "!" for that 全部 entry.
	 */
	private String[] typeLabels = new String[] { "全部", "非保本浮动", "保本浮动",
			"保本保底", "保本固定", "其他" };

	private String[] typeCodes = new String[] { "!", "1", "2", "3", "4", "9" };

	private String[] rateLabels = new String[] { "全部", "0-5%", "5%-8%", "8%-10%",
			"10%以上" };

	private String[] rateCodes = new String[] { "!", "0", "5", "8", "10" };

	/**
	 * Second code array, aligned by index with the first. Example: rate position 2 (5%-8%) gives
	 * "5" in rateCodes and "8" here.
	 */
	private String[] rateCodesAlt = new String[] { "!", "5", "8", "10", "" };

	private String[] amountLabels = new String[] { "全部", "1-5万元", "5-10万元",
			"10-30万元", "30万元以上" };

	private String[] amountCodes = new String[] { "!", "10000", "50000",
			"100000", "300000" };

	private String[] amountCodesAlt = new String[] { "!", "50000", "100000",
			"300000", "" };

	private String[] riskLabels = new String[] { "全部", "未评级", "低", "中", "高" };

	private String[] riskCodes = new String[] { "!", "0", "1", "2", "3" };

	private String[] periodLabels = new String[] { "全部", "30天内", "31-60天",
			"61-90天", "90天以上" };

	private String[] periodCodes = new String[] { "!", "0", "31", "61", "90" };

	private String[] periodCodesAlt = new String[] { "!", "30", "60", "90", "0" };

	/**
	 * gridIds[i] is the grid for optionGroups[i], so both arrays must keep the same order and
	 * length.
	 */
	private int[] gridIds = new int[] { R.id.type_option, R.id.yqsyl_option,
			R.id.rgqd_option, R.id.risk_option, R.id.tzqx_option };

	/**
	 * Chosen position in each of the five groups, where 0 is 全部. The callback receives this array
	 * itself, not a copy.
	 */
	private int[] selections;

	/**
	 * Per group: labels, codes and, for rate, amount and period, a second code array. bindAdapter
	 * picks the adapter constructor by this length.
	 */
	private String[][][] optionGroups = new String[][][] {
			new String[][] { typeLabels, typeCodes },
			new String[][] { rateLabels, rateCodes, rateCodesAlt },
			new String[][] { amountLabels, amountCodes, amountCodesAlt },
			new String[][] { riskLabels, riskCodes },
			new String[][] { periodLabels, periodCodes, periodCodesAlt } };

	public FilterDialog(Context context) {
		super(context);
		init(context);
	}

	private void init(Context context) {	
		this.context = context;
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setCancelable(true);
		gridHolders = new SparseArray(5);
		adapters = new SparseArray(5);
		selections = new int[5];
		LayoutInflater inflater = LayoutInflater.from(context);
		rootView = inflater.inflate(R.layout.dlgdb_layout, null);
		rootView.setBackgroundColor(ThemeUtils.getColor(context,
				R.color.detail_list_background));
		int len = 5;

		// setupGridView must run first for each index because bindAdapter reads the holder it
		// stored. A grid id missing from the layout leaves no holder at that index.
		for (int i = 0; i < len; ++i) {
			setupGridView(i);
			bindAdapter(i);
		}
		confirmButton = (Button) rootView
				.findViewById(R.id.account_cancel_button);
		confirmButton.setBackgroundResource(ThemeUtils.getDrawableRes(context,
				R.drawable.account_overbtn_bg));
		confirmButton.setTextColor(ThemeUtils.getColor(context, R.color.red_E93030));
		confirmButton.setOnClickListener(this);
		setOnCancelListener(this);
		setContentView(rootView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT));
	}

	private void bindAdapter(int index) {
		String[][] options = optionGroups[index];
		FilterOptionAdapter adapter = null;
		if (options.length > 2) {
			adapter = new FilterOptionAdapter(this, options[0], options[1],
					options[2]);
		} else {
			adapter = new FilterOptionAdapter(this, options[0], options[1]);
		}
		adapters.put(index, adapter);
		((FilterGridHolder) gridHolders.get(index)).grid.setAdapter(adapter);
	}

	private void setupGridView(int index) {
		FilterGridHolder holder = new FilterGridHolder(this);
		ExpandAllGridView grid = (ExpandAllGridView) rootView
				.findViewById(gridIds[index]);
		if (grid != null) {
			grid.setOnItemClickListener(this);
			holder.grid = grid;
			holder.index = index;
			holder.id = grid.getId();
			gridHolders.put(holder.index, holder);
		}
	}

	private void applyWindowLayout(final int[] location, final int width,
			final int height) {		
		Window window = getWindow();
		WindowManager.LayoutParams attr = window.getAttributes();
		attr.gravity = Gravity.TOP;
		attr.width = width;
		attr.height = height;
		attr.x = location[0];
		attr.y = location[1];
		window.setAttributes(attr);
	}

	/**
	 * Places the window over the anchor: top gravity, x and y from getLocationOnScreen, and the
	 * anchor's own width and height.
	 */
	public void alignTo(View anchor) {
		int[] location = new int[2];
		anchor.getLocationOnScreen(location);
		applyWindowLayout(location, anchor.getWidth(), anchor.getHeight());
	}

	public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
	}

	@Override
	public void onClick(View v) {
		notifyResult(true);
		dismiss();
	}

	/**
	 * True means confirm, so positions are read from the adapters first. False reports the array
	 * as it already stands. Nothing is sent when no callback is set.
	 */
	private void notifyResult(boolean hasChanges) {
		if (hasChanges) {
			collectSelection();
		}
		if (callback != null) {
			callback.onSelectionChanged(hasChanges, selections);
		}
	}

	/**
	 * bindAdapter stores the adapters under keys 0 to 4, so get(i) returns the adapter for group
	 * i.
	 */
	private void collectSelection() {

		int count = adapters.size();
		for (int i = 0; i < count; i++) {
			FilterOptionAdapter adapter = (FilterOptionAdapter) adapters.get(i);
			int selected = adapter.getSelectedPosition();
			selections[i] = selected;
		}
	}

	/**
	 * Reverse of collectSelection, run from show() so reopened grids show the last confirmed or
	 * set positions. It is skipped if the array is shorter than the adapter count.
	 */
	private void restoreSelection() {
		int count = adapters.size();
		if (selections != null && selections.length >= count) {
			for (int i = 0; i < count; i++) {
				FilterOptionAdapter adapter = (FilterOptionAdapter) adapters
						.get(i);
				int selectIndex = selections[i];
				adapter.setSelectedPosition(selectIndex);
			}
		}
	}

	/**
	 * Cancelling, such as by back press since the dialog is cancelable, reports false and keeps
	 * the previous selections.
	 */
	public void onCancel(DialogInterface dialog) {
		notifyResult(false);
	}

	public void setCallback(SelectionCallback callback) {
		this.callback = callback;
	}

	/**
	 * Returns the dialog's own array. Example: with selections[3] equal to 2,
	 * optionGroups[3][1][2] is risk code "1".
	 */
	public String[][][] getOptionGroups() {
		return optionGroups;
	}

	/**
	 * @param selects
	 *            the selects to set
	 */
	public void setSelection(int[] selects) {
		// A null argument leaves selections unchanged.
		if (selects == null) {
			Arrays.copyOf(selections, selections.length);
		} else {
			// Copied, so later changes to the caller's array do not alter the dialog's state, and
			// padded with 全部 (0) to the dialog's five groups.
			selections = Arrays.copyOf(selects, Math.max(selects.length, selections.length));
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#show()
	 */
	@Override
	public void show() {
		// Restoring before super.show() lets the first grid draw use the stored positions.
		restoreSelection();
		super.show();
	}

}

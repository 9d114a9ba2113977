/*
 * Maps typed text back onto the item's seek bar, and clamps out-of-range input to the item's
 * minimum or maximum by rewriting the field.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.evtanix.android.component.IndexSettingParamItem;

public class IndexParamTextWatcher implements TextWatcher {
	final IndexSettingParamItem item;

	public IndexParamTextWatcher(IndexSettingParamItem indexSettingParamItem) {
		this.item = indexSettingParamItem;
	}

	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	public void onTextChanged(CharSequence s, int start, int before, int count) {
		int val = 0;
		// Empty text moves the bar to 0 but leaves the field empty, which the seek listener also
		// tolerates.
		if ("".equals(s.toString())) {
			IndexSettingParamItem.getSeekBar(item).setProgress(0);
		} else {
			// The field takes digits only, so text too long for an int is above the maximum.
			try {
				val = Integer.parseInt(s.toString());
			} catch (NumberFormatException e) {
				val = Integer.MAX_VALUE;
			}
			
			int p = IndexSettingParamItem.getSeekBar(item).getProgress() + IndexSettingParamItem.getMinValue(item);
			
			// In range and different from the bar: progress = val - min, e.g. min 5 and text "12"
			// give 7. Equal values skip setProgress.
			if (val >= IndexSettingParamItem.getMinValue(item) && val <= IndexSettingParamItem.getMaxValue(item) && p != val) {
				IndexSettingParamItem.getSeekBar(item).setProgress(val - IndexSettingParamItem.getMinValue(item));
			} else if (val < IndexSettingParamItem.getMinValue(item)) {
				IndexSettingParamItem.getSeekBar(item).setProgress(0);
				IndexSettingParamItem.getEditText(item).setText("" + IndexSettingParamItem.getMinValue(item));
			} else if (val > IndexSettingParamItem.getMaxValue(item)) {
				IndexSettingParamItem.getSeekBar(item).setProgress(IndexSettingParamItem.getSeekBar(item).getMax());
				IndexSettingParamItem.getEditText(item).setText("" + IndexSettingParamItem.getMaxValue(item));
			}
		}
		
		// Keeps the caret at the end after any rewrite.
		IndexSettingParamItem.getEditText(item).setSelection(IndexSettingParamItem.getEditText(item).getText().toString().length());
	}

	public void afterTextChanged(Editable s) {
	}
}

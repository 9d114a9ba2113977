/*
 * Keeps an item's edit text in step with its seek bar; the shown value is progress plus the item's
 * minimum.
 */
package unnamed;

import android.widget.SeekBar;

import com.evtanix.android.component.IndexSettingParamItem;

public class IndexParamSeekListener implements SeekBar.OnSeekBarChangeListener {
	final IndexSettingParamItem item;

	public IndexParamSeekListener(IndexSettingParamItem indexSettingParamItem) {
		item = indexSettingParamItem;
	}

	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		int val = progress + IndexSettingParamItem.getMinValue(item);
		String s = IndexSettingParamItem.getEditText(item).getText().toString();
		// Writes only when the text differs, so a progress change set by the text watcher does not
		// rewrite the field; an empty field at progress 0 stays empty. E.g. min 5, progress 3
		// gives "8".
		if(!(""+val).equals(s) && !("".equals(s) && progress == 0)) {
			IndexSettingParamItem.getEditText(item).setText("" + val);
			IndexSettingParamItem.getEditText(item).setSelection(IndexSettingParamItem.getEditText(item).getText().toString().length());
		}
	}

	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}

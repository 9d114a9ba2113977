/*
 * Keeps one choice per FilterOptionAdapter: ticking another box unchecks the old one and moves the
 * selection. Unticking the selected box leaves selectedPosition as it is, and the redraw checks
 * that box again, so a group cannot be emptied.
 */
package unnamed;

import android.util.Log;
import android.widget.CompoundButton;

class OptionCheckedListener implements CompoundButton.OnCheckedChangeListener {

	final FilterOptionAdapter outer;

	final int position;

	OptionCheckedListener(final FilterOptionAdapter outer, final int position) {
		this.outer = outer;
		this.position = position;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		if (isChecked && position != outer.selectedPosition) {
			if (outer.checkedButton != null) {
				// This re-enters the method with isChecked false, which only logs and redraws.
				outer.checkedButton.setChecked(!isChecked);
			}
			outer.selectedPosition = position;
			outer.checkedButton = buttonView;
		}

		Log.d(buttonView.getId() + "", isChecked + " selectedPosition:"
				+ outer.selectedPosition);
		outer.notifyDataSetChanged();
	}

}

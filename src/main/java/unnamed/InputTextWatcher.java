/*
 * Text watcher for a warning-condition field that keeps the on/off switch in the same row in step
 * with whether the field holds any text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.evtanix.android.component.PrewraningAddCondition;
import com.evtanix.android.view.HXSwitchButton;
import com.evtanix.plat.android.R;

/**
 * A warning's value, once typed, switches its condition on; emptied, off.
 */
public class InputTextWatcher implements TextWatcher {

    final PrewraningAddCondition page;
    final EditText editText;

    public InputTextWatcher(PrewraningAddCondition page, EditText editText) {
        this.page = page;
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The switch is found under switchbutton in the field's parent view, so the field and the
        // switch must share that parent. Typing any character turns the switch on, and clearing
        // the field turns it off.
        View row = (View) editText.getParent();
        ((HXSwitchButton) row.findViewById(R.id.switchbutton)).setChecked(s.length() > 0);
    }
}

/*
 * Builds one radio button per quit_timeout entry after inflation and keeps the index of the marked
 * one; a tap marks that button and unmarks the rest.
 */
package com.evtanix.android.component.v14;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.evtanix.plat.android.R;

/**
 * The login length dialog's choices (the quit timeouts), one of them marked.
 */
public class SystemSettingLoginLength extends LinearLayout {

    /**
     * Stays 0 until changeImageState runs, even though no button is checked before then.
     */
    private int selected;

    public SystemSettingLoginLength(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        String[] lengths = getResources().getStringArray(R.array.quit_timeout);
        for (int i = 0; i < lengths.length; i++) {
            RadioButton choice = new RadioButton(getContext());
            choice.setText(lengths[i]);
            int index = i;
            // The buttons are not in a RadioGroup, so changeImageState clears the others itself;
            // index is copied on each loop pass for the lambda.
            choice.setOnClickListener(v -> changeImageState(index));
            addView(choice);
        }
    }

    /** Marks the choice at an index (none for -1). */
    public void changeImageState(int index) {
        selected = index;
        for (int i = 0; i < getChildCount(); i++) {
            ((RadioButton) getChildAt(i)).setChecked(i == index);
        }
    }

    public int getSelectedIndex() {
        return selected;
    }
}

/*
 * One parameter row. setParam fills the name, the value and the range, onFinishInflate links the
 * text field and the seek bar through IndexParamTextWatcher and IndexParamSeekListener, and the
 * static getters let those listeners and IndexSetting read the parts.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evtanix.plat.android.R;

import unnamed.IndexParamSeekListener;
import unnamed.IndexParamTextWatcher;

/**
 * One indicator parameter: its name, the value typed and a seek bar over min..max, kept in step
 * and held within the range.
 */
public class IndexSettingParamItem extends LinearLayout {

    private EditText editText;
    private SeekBar seekBar;
    /**
     * minValue and maxValue hold the last range given to setParam; both stay 0 until it is called.
     */
    private int minValue;
    private int maxValue;

    public IndexSettingParamItem(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        editText = (EditText) findViewById(R.id.editViewItem);
        seekBar = (SeekBar) findViewById(R.id.param_seekbar);
        editText.addTextChangedListener(new IndexParamTextWatcher(this));
        seekBar.setOnSeekBarChangeListener(new IndexParamSeekListener(this));
    }

    /** Shows a parameter: name, value, min, max. */
    public void setParam(String[] param) {
        ((TextView) findViewById(R.id.param_name)).setText(param[0]);
        // Non-numeric min or max strings throw NumberFormatException.
        minValue = Integer.parseInt(param[2]);
        maxValue = Integer.parseInt(param[3]);
        // The seek bar runs from 0 to max minus min and is offset by minValue. For example, min 5
        // and max 60 give a bar of 0..55, where progress 7 means 12.
        seekBar.setMax(maxValue - minValue);
        // The text is set last because setText fires the text watcher added in onFinishInflate; by
        // then the range is already in place.
        editText.setText(param[1]);
    }

    public static int getMinValue(IndexSettingParamItem item) {
        return item.minValue;
    }

    public static int getMaxValue(IndexSettingParamItem item) {
        return item.maxValue;
    }

    public static EditText getEditText(IndexSettingParamItem item) {
        return item.editText;
    }

    public static SeekBar getSeekBar(IndexSettingParamItem item) {
        return item.seekBar;
    }
}

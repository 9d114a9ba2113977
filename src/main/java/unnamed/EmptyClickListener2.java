package unnamed;

import android.view.View;

class EmptyClickListener2 implements View.OnClickListener {
    final SelfcodeSettingAdapter adapter;

    EmptyClickListener2(SelfcodeSettingAdapter adapter)
    {
        this.adapter = adapter;
    }

    /**
     * Does nothing. Attaching the listener only makes the area clickable.
     */
    public void onClick(View view)
    {
    }
}

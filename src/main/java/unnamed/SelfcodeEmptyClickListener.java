/*
 * Keeps a reference to a SelfcodeSettingAdapter; the class is package-private and its click
 * handler is empty.
 */
package unnamed;

import android.view.View;

class SelfcodeEmptyClickListener implements View.OnClickListener {
    final SelfcodeSettingAdapter adapter;

    SelfcodeEmptyClickListener(SelfcodeSettingAdapter adapter)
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

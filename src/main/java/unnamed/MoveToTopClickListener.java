/*
 * Moves one row of a SelfcodeSettingAdapter's list to the front when its button is clicked. The
 * rows before it shift down by one, then the list redraws, the owning setting's order is flagged
 * as changed and a short notice is shown.
 */
package unnamed;

import android.view.View;

import com.evtanix.android.component.SelfcodeSetting;

class MoveToTopClickListener implements View.OnClickListener {
    final SelfcodeSettingAdapter adapter;
    final int position;

    MoveToTopClickListener(SelfcodeSettingAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    public void onClick(View view)
    {
        // The clicked item is read first, because the shift below overwrites its slot.
        SelfcodeItem item = (SelfcodeItem)this.adapter.items.get(this.position);

        // Shift every item above the clicked one down by one slot
        for (int i = this.adapter.items.size() - 1; i >= 1; --i)
        {
            // Only slots 1..position are rewritten, walking downward so each copy reads a slot not
            // yet overwritten. For example, [A,B,C,D] with position 2 becomes [A,A,B,D], and
            // placing C at index 0 gives [C,A,B,D]. Position 0 leaves the list unchanged.
            if (i <= this.position)
            {
                this.adapter.items.set(i, this.adapter.items.get(i - 1));
            }
        }

        this.adapter.items.set(0, item);
        this.adapter.notifyDataSetChanged();
        SelfcodeSetting.setOrderChanged(this.adapter.setting, true);
        ToastMaker.makeText(this.adapter.setting.getContext(), this.adapter.setting.getContext().getResources().getString(R.string.moved_to_top), 2000, 0).show();
    }
}

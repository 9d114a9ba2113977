/*
 * Writes a check box's state into the owner's check-state array at a fixed row position, as 1 for
 * checked and 0 for unchecked, then has the owner refresh.
 */
package unnamed;

import android.widget.CompoundButton;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

class CheckChangeListener
        implements android.widget.CompoundButton.OnCheckedChangeListener {

    public void onCheckedChanged(CompoundButton buttonView, boolean flag) {
        if (flag)
            KFSJJkh.getCheckStates(adapter.owner)[position] = 1;
        else
            KFSJJkh.getCheckStates(adapter.owner)[position] = 0;
        // The array is written first, so both owner calls that follow see the new value.
        KFSJJkh.refreshCheckState(adapter.owner);
        KFSJJkh.onCheckStateChanged(adapter.owner);
    }

    final ListAdapter adapter;
    final int position;

    CheckChangeListener(ListAdapter listAdapter, int i) {
        adapter = listAdapter;
        position = i;
    }
}

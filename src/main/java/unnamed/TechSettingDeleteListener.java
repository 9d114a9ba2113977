/*
 * Delete button handler. With no checked rows it only dispatches ActionMessage(1). Otherwise it
 * removes each checked row from MyTechSetting and from the adapter, resets the checked count,
 * refreshes the views, clears the list's choices and then dispatches the same message.
 */
package unnamed;

import android.util.SparseBooleanArray;
import android.view.View;

import com.evtanix.android.component.MyTechSetting;

public class TechSettingDeleteListener implements View.OnClickListener {
    final MyTechSetting setting;

    public TechSettingDeleteListener(MyTechSetting setting) {
        this.setting = setting;
    }

    @Override
    public void onClick(View v) {
        SparseBooleanArray checkedItems = MyTechSetting.getListView(this.setting).getCheckedItemPositions();
        if (checkedItems.size() <= 0) {
            AppManager.dispatch(new ActionMessage(1));
        } else {
            // Keys are positions in ascending order, so walking backwards deletes higher rows
            // first and the lower positions stay valid; entries stored as false are skipped.
            for (int i = checkedItems.size() - 1; i >= 0; i--) {
                int position = checkedItems.keyAt(i);
                if (checkedItems.get(position)) {
                    MyTechSetting.removeTech(this.setting, position);
                    MyTechSetting.getAdapter(this.setting).removeItem(position);
                }
            }
            MyTechSetting.setCheckedCount(this.setting, 0);
            MyTechSetting.refreshViews(this.setting);
            MyTechSetting.getListView(this.setting).clearChoices();
            AppManager.dispatch(new ActionMessage(1));
        }
    }
}

/*
 * View click listener that dismisses the Dialog given at construction, whichever view was clicked;
 * onClick does not read the F10List it also keeps.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.evtanix.android.component.F10List;

//弹窗消失监听器
public class DialogCloseListener implements View.OnClickListener {
    final Dialog dialog;
    final F10List list;

    public DialogCloseListener(F10List f10List, Dialog dialog) {
        this.list = f10List;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }

}

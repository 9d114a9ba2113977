/*
 * Dialog button listener that only dismisses the dialog whose button was clicked; onClick does not
 * read the F10List it keeps.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.component.F10List;

//对话框消失监听
public class DialogCloseClickListener implements DialogInterface.OnClickListener {
    final F10List list;

    public DialogCloseClickListener(F10List f10List) {
        this.list = f10List;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}

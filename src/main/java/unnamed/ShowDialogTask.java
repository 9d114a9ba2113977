/*
 * Runnable that builds and shows a confirm dialog with the given title and content. Cancel only
 * closes it, while OK sends a request for the owner through ConfirmClickListener and then closes
 * it.
 */
package unnamed;

import android.app.Dialog;
import android.widget.Button;
import android.widget.TextView;

import com.evtanix.android.weituo.component.hbjj.hbJJjjsh;

public class ShowDialogTask implements Runnable
{
    final hbJJjjsh owner;
    final String title;
    final String content;
    
    public ShowDialogTask(final hbJJjjsh owner, final String title, final String content) {
        this.owner = owner;
        this.title = title;
        this.content = content;
    }
    
    @Override
    public void run() {
        final Dialog dialog = new Dialog(this.owner.getContext(), R.style.Dialog);
        dialog.setContentView(R.layout.confirm_dialog);
        ((TextView)dialog.findViewById(R.id.confirm_dialog_title)).setText(this.title);
        final TextView textView = (TextView)dialog.findViewById(R.id.confirm_dialog_content);
        // setLineSpacing takes an extra amount and then a multiplier, so each line is doubled in
        // height plus 3.4 pixels.
        textView.setLineSpacing(3.4f, 2.0f);
        textView.setText(this.content);
        ((Button)dialog.findViewById(R.id.confirm_dialog_cancel)).setOnClickListener(new DismissClickListener(this, dialog));
        ((Button)dialog.findViewById(R.id.confirm_dialog_ok)).setOnClickListener(new ConfirmClickListener(this, dialog));
        dialog.show();
    }
}

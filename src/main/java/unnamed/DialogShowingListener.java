/*
 * Closes the dialog after setting the private mShowing flag, declared in the dialog's superclass,
 * to true through reflection.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

import java.lang.reflect.Field;

public class DialogShowingListener implements DialogInterface.OnClickListener
{
	final KFSJJkh owner;

	public DialogShowingListener(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		try
		{
			// Any reflection failure is swallowed, and dismiss is then skipped, so the dialog
			// stays open.
			Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
			field.setAccessible(true);
			field.set(dialog, Boolean.valueOf(true));
			dialog.dismiss();
		}
		catch (Exception e)
		{
		}
	}
}

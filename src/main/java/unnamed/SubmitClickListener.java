/*
 * Copies the text of eleven inputs into the shared info object from KFSJJkh.getInfo(), then
 * commits it and closes the dialog. The copying happens even when dialog is null; only the commit
 * and the dismissal depend on it.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

import java.lang.reflect.Field;

public class SubmitClickListener implements DialogInterface.OnClickListener
{
	final KFSJJkh owner;

	public SubmitClickListener(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// Text is stored as typed, so an empty input becomes an empty string, not null.
		KFSJJkh.getInfo().phone = KFSJJkh.getPhoneInput(owner).getText().toString();
		KFSJJkh.getInfo().email = KFSJJkh.getEmailInput(owner).getText().toString();
		KFSJJkh.getInfo().address = KFSJJkh.getAddressInput(owner).getText().toString();
		KFSJJkh.getInfo().zip = KFSJJkh.getZipInput(owner).getText().toString();
		KFSJJkh.getInfo().fax = KFSJJkh.getFaxInput(owner).getText().toString();
		KFSJJkh.getInfo().bank = KFSJJkh.getBankInput(owner).getText().toString();
		KFSJJkh.getInfo().account = KFSJJkh.getAccountInput(owner).getText().toString();
		KFSJJkh.getInfo().holder = KFSJJkh.getHolderInput(owner).getText().toString();
		KFSJJkh.getInfo().remark = KFSJJkh.getRemarkInput(owner).getText().toString();
		KFSJJkh.getInfo().idNumber = KFSJJkh.getIdNumberInput(owner).getText().toString();
		KFSJJkh.getInfo().mobile = KFSJJkh.getMobileInput(owner).getText().toString();
		if (dialog != null)
		{
			try
			{
				// commitInfo runs before mShowing is set to true. If either step throws, the
				// exception is swallowed and the dialog stays open.
				KFSJJkh.commitInfo(owner);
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
}

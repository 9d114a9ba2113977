/*
 * Copies the dialog's five fields into the shared info record, then either commits and closes the
 * dialog or keeps it open and toasts the first missing field. Whether dismiss() really closes the
 * dialog is steered by writing the private mShowing flag of the dialog's superclass through
 * reflection just before the call.
 */
package unnamed;

import android.content.DialogInterface;

import com.evtanix.android.weituo.component.kfsjj.KFSJJkh;

import java.lang.reflect.Field;

/**
 * Confirm button of the fund-company form. It closes the dialog only when all five fields are
 * filled.
 */
public class FundAccountConfirmListener implements DialogInterface.OnClickListener
{
	final KFSJJkh owner;

	public FundAccountConfirmListener(KFSJJkh owner)
	{
		this.owner = owner;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// The fields are copied before the null check, so the shared info holds the latest input
		// even when nothing else happens.
		KFSJJkh.getInfo().name = KFSJJkh.getNameInput(owner).getText().toString();
		KFSJJkh.getInfo().code = KFSJJkh.getCodeInput(owner).getText().toString();
		KFSJJkh.getInfo().type = KFSJJkh.getTypeInput(owner).getText().toString();
		KFSJJkh.getInfo().company = KFSJJkh.getCompanyInput(owner).getText().toString();
		// Category is the choice value at the spinner's selected position.
		KFSJJkh.getInfo().category = KFSJJkh.getChoices().values[KFSJJkh.getCategorySpinner(owner).getSelectedItemPosition()];
		// With a null dialog the click only stores the input, with no check, commit, close or
		// toast.
		if (dialog != null)
		{

			// All five of name, code, type, category and company must be non-empty.
			if ((!"".equals(KFSJJkh.getInfo().name)) && (!"".equals(KFSJJkh.getInfo().code)) && (!"".equals(KFSJJkh.getInfo().type)) && (!"".equals(KFSJJkh.getInfo().category)) && (!"".equals(KFSJJkh.getInfo().company)))
			{
				try
				{
					// Commit runs first, so a throwing commit leaves the dialog open and skips
					// onCommitted.
					KFSJJkh.commitInfo(owner);
					// The field is looked up one class above the dialog's own class. If reflection
					// fails after a successful commit, the exception is caught, so the info stays
					// committed, the dialog stays open and onCommitted is skipped.
					Field f = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					f.setAccessible(true);
					// Setting mShowing to true makes dismiss() close it even after the empty-field
					// path set it false.
					f.set(dialog, Boolean.valueOf(true));
					dialog.dismiss();
					KFSJJkh.onCommitted(owner);
				}
				catch (Exception e)
				{
				}
			}
			else
			{
				// mark the dialog as not showing so dismiss() leaves it open
				try
				{
					// This branch runs when any of the five fields is empty, category included. An
					// empty category therefore keeps the dialog open with no message.
					Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
					field.setAccessible(true);
					field.set(dialog, Boolean.valueOf(false));
					dialog.dismiss();
				}
				catch (Exception e)
				{
				}
				// Only the first empty field, in the order name, code, type, company, gets a
				// toast; an empty category gets none.
				if ("".equals(KFSJJkh.getInfo().name))
				{
					// Each toast is built with 2000 ms and mode 0, as ToastMaker takes them.
					ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.fund_name_empty), 2000, 0).show();
				}
				else
				{

					if ("".equals(KFSJJkh.getInfo().code))
					{
						ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.fund_code_empty), 2000, 0).show();

					}
					else
					{

						if ("".equals(KFSJJkh.getInfo().type))
						{
							ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.fund_type_empty), 2000, 0).show();
						}
						else
						{
							if ("".equals(KFSJJkh.getInfo().company))
								ToastMaker.makeText(owner.getContext(), owner.getResources().getString(R.string.fund_company_empty), 2000, 0).show();
						}
					}
				}
			}

		}
	}
}

/*
 * Handles taps in the owner's single-choice dialogs, with mode choosing what a tap changes: 1 the
 * fund, 2 the fund type, 3 the fee mode. An item tap stores the index in the owner, copies the
 * chosen record's fields into the owner's views and dismisses the dialog. Choosing a fund clears
 * the fund type and fee mode left from the previous fund. Choosing a fund type rebuilds the fee
 * mode arrays that mode 3 later indexes. The negative button only shows a toast.
 */
package unnamed;

import android.content.DialogInterface;
import android.widget.Toast;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class ChoiceClickListener implements DialogInterface.OnClickListener
{
	final KFSJJjjzh owner;
	private int selectedIndex;
	/**
	 * Picks which owner selection this listener edits; a value outside 1 to 3 changes nothing,
	 * though item taps still dismiss the dialog.
	 */
	private int mode;

	public ChoiceClickListener(KFSJJjjzh owner, int selectedIndex, int mode)
	{
		this.owner = owner;
		this.selectedIndex = selectedIndex;
		this.mode = mode;
	}

	public void onClick(DialogInterface dialog, int which)
	{
		// Item taps arrive as which >= 0, while dialog buttons use negative constants; for
		// example, BUTTON_NEGATIVE is -2.
		if (which >= 0)
		{
			this.selectedIndex = which;
			switch (mode)
			{
				case 1:
					// With no codes or an empty list nothing is selected, yet the dialog still
					// closes below.
					if ((KFSJJjjzh.getFundCodes(owner) == null) || (KFSJJjjzh.getFundList(owner) == null) || (KFSJJjjzh.getFundList(owner).size() == 0))
					{
					}
					else
					{
						KFSJJjjzh.setFundIndex(owner, selectedIndex);
						// The codes array and the list must be in the same order, because the item
						// is used only if its code matches the array entry at the same index.
						String fundCode = KFSJJjjzh.getFundCodes(owner)[KFSJJjjzh.getFundIndex(owner)];
						FundItem fundItem = (FundItem) KFSJJjjzh.getFundList(owner).get(KFSJJjjzh.getFundIndex(owner));
						if ((fundCode != null) && (fundItem != null) && (fundCode.equals(fundItem.code)))
						{
							KFSJJjjzh.getFundNameView(owner).setText(FundItem.nameOf(fundItem));
							KFSJJjjzh.getCodeInput(owner).setText(fundCode);
							KFSJJjjzh.getNetValueView(owner).setText(fundItem.netValue);
							KFSJJjjzh.getCompanyView(owner).setText(fundItem.company);
							KFSJJjjzh.setSelectedFund(owner, fundItem);
							KFSJJjjzh.getFundTypeNameView(owner).setText("\u57fa\u91d1\u540d\u79f0");
							KFSJJjjzh.setFundTypeIndex(owner, 0);
							KFSJJjjzh.setSelectedFundType(owner, null);
							KFSJJjjzh.getFundTypeCodeView(owner).setText("");
							// Fee mode names are cleared, so a fund type must be chosen again
							// before the fee mode list has entries.
							KFSJJjjzh.setFeeModeIndex(owner, 0);
							KFSJJjjzh.setFeeModeNames(owner, null);
							KFSJJjjzh.getFeeModeView(owner).setText("");
						}
					}
					break;
				case 2:
					if ((KFSJJjjzh.getFundTypeCodes(owner) == null) || (KFSJJjjzh.getFundTypeList(owner) == null) || (KFSJJjjzh.getFundTypeList(owner).size() == 0))
					{
					}
					else
					{
						KFSJJjjzh.setFundTypeIndex(owner, selectedIndex);
						String code = KFSJJjjzh.getFundTypeCodes(owner)[KFSJJjjzh.getFundTypeIndex(owner)];
						FundInfo fundInfo = (FundInfo) KFSJJjjzh.getFundTypeList(owner).get(KFSJJjjzh.getFundTypeIndex(owner));
						if ((code != null) && (fundInfo != null) && (code.equals(fundInfo.code)))
						{
							KFSJJjjzh.getFundTypeNameView(owner).setText(fundInfo.name);
							KFSJJjjzh.getFundTypeCodeView(owner).setText(code);
							KFSJJjjzh.getTypeCompanyView(owner).setText(fundInfo.company);
							// options alternate value and display name: "value|name|value|name...";
							// a value without its name ("" or "A") still gets a slot.
							String[] parts = fundInfo.options.split("\\|");
							// Pairs round up. "0|front|1|back" gives 4 parts and 2 slots, with
							// values ["0","1"] and names ["front","back"]. split drops trailing
							// empty parts, so "0|front|" gives 2 parts and 1 slot.
							KFSJJjjzh.setFeeModeValues(owner, new String[(parts.length + 1) / 2]);
							KFSJJjjzh.setFeeModeNames(owner, new String[(parts.length + 1) / 2]);
							for (int i = 0; i < parts.length; i++)
								if (i % 2 == 0)
									KFSJJjjzh.getFeeModeValues(owner)[(i / 2)] = parts[i];
								else
									KFSJJjjzh.getFeeModeNames(owner)[(i / 2)] = parts[i];
							// Shows the first fee mode name as the default; the fee mode index is
							// not changed here.
							KFSJJjjzh.getFeeModeView(owner).setText(KFSJJjjzh.getFeeModeNames(owner)[0]);
							KFSJJjjzh.setSelectedFundType(owner, fundInfo);
						}
					}
					break;
				case 3:
					KFSJJjjzh.setFeeModeIndex(owner, selectedIndex);
					// which is used directly, so it must fall within the names array built in mode
					// 2.
					KFSJJjjzh.getFeeModeView(owner).setText(KFSJJjjzh.getFeeModeNames(owner)[KFSJJjjzh.getFeeModeIndex(owner)]);
					break;
			}
			dialog.dismiss();
		}
		else if ((which != -1) && (which == -2))
		{
			// Cancel keeps the previous selections and only shows a long toast.
			Toast.makeText(owner.getContext(), "\u4f60\u6ca1\u6709\u9009\u62e9\u4efb\u4f55\u4e1c\u897f", Toast.LENGTH_LONG).show();
			switch (mode)
			{
				case 1:
					selectedIndex = KFSJJjjzh.getFundIndex(owner);
					return;
				case 2:
					selectedIndex = KFSJJjjzh.getFundTypeIndex(owner);
					return;
				case 3:
					selectedIndex = KFSJJjjzh.getFeeModeIndex(owner);
					return;
			}
		}
	}
}

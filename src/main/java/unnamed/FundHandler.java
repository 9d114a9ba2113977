/*
 * Routes the owner's message codes by what. Code 1 hands fund data to the owner, 5 hands over an
 * appointment query result, 3 shows a request-failed toast and 4 clears the whole form. Payloads
 * are checked with instanceof, so an obj of the wrong type is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class FundHandler extends Handler
{
	final KFSJJjjzh owner;

	public FundHandler(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void handleMessage(Message msg)
	{
		switch (msg.what)
		{
			// Every case except 4 returns, so only what == 4 reaches the reset below; unknown
			// codes return at once.
			default:
				return;
			case 1:
				if ((msg.obj instanceof FundDataMessage))
				{
					FundDataMessage fundDataMessage = (FundDataMessage) msg.obj;
					KFSJJjjzh.onFundDataMessage(owner, fundDataMessage);
				}
				return;
			case 2:
				if ((msg.obj instanceof AppointNoticeResult))
				{
				}
				return;
			case 5:
				if ((msg.obj instanceof AppointQueryResult))
				{
					AppointQueryResult result = (AppointQueryResult) msg.obj;
					KFSJJjjzh.onAppointQueryResult(owner, result);
				}
				return;
			case 3:
				ToastMaker.makeText(owner.getContext(), owner.getContext().getResources().getString(R.string.request_failed), 4000, 1).show();
				return;
			case 4:
		}

		// Clears the inputs, sets both name labels to the same fixed text and drops the fund list
		// and selections, so the next choice starts from index 0.
		KFSJJjjzh.getCodeInput(owner).setText("");
		KFSJJjjzh.getFundTypeCodeView(owner).setText("");
		KFSJJjjzh.getAmountView(owner).setText("");
		KFSJJjjzh.getNetValueView(owner).setText("");
		KFSJJjjzh.getTypeCompanyView(owner).setText("");
		KFSJJjjzh.getCompanyView(owner).setText("");
		KFSJJjjzh.getAgreeCheckBox(owner).setChecked(false);
		KFSJJjjzh.getFundNameView(owner).setText("\u57fa\u91d1\u540d\u79f0");
		KFSJJjjzh.getFundTypeNameView(owner).setText("\u57fa\u91d1\u540d\u79f0");
		KFSJJjjzh.getFeeModeView(owner).setText("");
		KFSJJjjzh.setFundIndex(owner, 0);
		KFSJJjjzh.setFundTypeIndex(owner, 0);
		KFSJJjjzh.setFeeModeIndex(owner, 0);
		KFSJJjjzh.setSelectedFund(owner, null);
		KFSJJjjzh.setSelectedFundType(owner, null);
		KFSJJjjzh.setFundList(owner, null);
	}
}

/*
 * Sends a fund query (2604/2029) under this request's instanceId, with the code input's current
 * text as the value of control 36676.
 */
package unnamed;

import com.evtanix.android.weituo.component.kfsjj.KFSJJjjzh;

public class FundQueryRequest extends BaseRequest
{
	final KFSJJjjzh owner;

	public FundQueryRequest(KFSJJjjzh owner)
	{
		this.owner = owner;
	}

	public void request()
	{
		// The text is appended as typed, so an empty input still sends "ctrlvalue_0=" with no
		// value.
		String request = "reqctrl=2027\nctrlcount=1\nctrlid_0=36676\nctrlvalue_0=" + KFSJJjjzh.getCodeInput(owner).getText().toString();
		AppManager.sendRequest(2604, 2029, instanceId, request);
	}
}

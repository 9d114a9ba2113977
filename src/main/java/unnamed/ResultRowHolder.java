/*
 * Plain holder that keeps one result row's layout and its label and value text views, together
 * with the owning ForgetPasswordSms.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.ForgetPasswordSms;

public class ResultRowHolder {
    final ForgetPasswordSms sms;
    public RelativeLayout row;
    public TextView label;
    public TextView value;

    public ResultRowHolder(ForgetPasswordSms forgetPasswordSms, RelativeLayout row, TextView label, TextView value) {
        this.sms = forgetPasswordSms;
        this.row = row;
        this.label = label;
        this.value = value;
    }
}

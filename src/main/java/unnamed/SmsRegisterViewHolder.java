/*
 * Groups the container, title and content views of one SmsRegister entry with their register. The
 * view fields are public and can be reassigned after construction.
 */
package unnamed;

import android.widget.RelativeLayout;
import android.widget.TextView;

import com.evtanix.android.component.SmsRegister;

public class SmsRegisterViewHolder
{
    final SmsRegister register;
    public RelativeLayout container;
    public TextView titleView;
    public TextView contentView;

    public SmsRegisterViewHolder(SmsRegister register, RelativeLayout container, TextView titleView, TextView contentView)
    {
        this.register = register;
        this.container = container;
        this.titleView = titleView;
        this.contentView = contentView;
    }
}

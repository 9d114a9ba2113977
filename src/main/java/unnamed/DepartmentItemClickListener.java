/*
 * Item click handler for the branch list that opens the dialer prefilled with the clicked branch's
 * first number; ACTION_DIAL does not place the call.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.AdapterView;

import com.evtanix.android.weituo.component.SalesDepartmentListActivity;

/**
 * A branch row dials the branch's first phone number.
 */
public class DepartmentItemClickListener implements AdapterView.OnItemClickListener {

    final SalesDepartmentListActivity activity;

    public DepartmentItemClickListener(SalesDepartmentListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String[] tels = ((SalesDepartmentItem) parent.getItemAtPosition(position)).getTels();
        // A branch with no phone array, or an empty one, does nothing; numbers after the first are
        // never offered.
        if (tels != null && tels.length > 0) {
            activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + tels[0])));
        }
    }
}

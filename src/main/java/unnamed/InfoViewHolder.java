/*
 * Holds the views of one expandable info row so the list adapter can rebind them without looking
 * them up again.
 */
package unnamed;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.ToggleButton;

public class InfoViewHolder{
	TextView titleView;
	RatingBar ratingBar;
	ToggleButton toggleButton;
	TextView contentView;
	View divider;
	View clickArea;

	InfoViewHolder() {}
}

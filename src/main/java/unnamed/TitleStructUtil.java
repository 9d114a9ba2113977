package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Builds the views pages put in the title bar.
 */
public class TitleStructUtil {

    /** A title that acts as a button of the given kind. */
    public static View a(Context context, String title, int kind, View.OnClickListener listener) {
        View view = b(context, title);
        view.setOnClickListener(listener);
        return view;
    }

    /** A plain title text. */
    public static View b(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextSize(18);
        view.setTextColor(0xffffffff);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}

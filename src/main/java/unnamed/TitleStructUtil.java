/*
 * Creates title bar views in code: centred white titles, plain buttons, and a horizontal pair of
 * buttons sharing one listener. Every call makes new views, so the caller attaches them where it
 * needs them.
 */
package unnamed;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds the views pages put in the title bar.
 */
public class TitleStructUtil {

    /** A title that acts as a button of the given kind. */
    public static View createTitleButton(Context context, String title, int kind, View.OnClickListener listener) {
        // A title text with the click listener attached; it looks the same as createTitleView.
        View view = createTitleView(context, title);
        view.setOnClickListener(listener);
        return view;
    }

    /** A plain title text. */
    public static View createTitleView(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        // setTextSize(float) takes scaled pixels, so 18 follows the user's font scale.
        view.setTextSize(18);
        // Opaque white in ARGB.
        view.setTextColor(0xffffffff);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /** A title bar button. */
    public static View createButton(Context context, String text) {
        Button button = new Button(context);
        button.setText(text);
        return button;
    }

    /** Two title bar buttons side by side; the listener hears both and tells them by their text. */
    public static View createButton(Context context, String first, String second, OrderListClickListener listener) {
        // A LinearLayout is horizontal by default, so the buttons sit side by side in first,
        // second order.
        LinearLayout buttons = new LinearLayout(context);
        for (String text : new String[] {first, second}) {
            View button = createButton(context, text);
            // The same listener instance goes on both buttons; it tells them apart by their text,
            // so the two labels must differ.
            button.setOnClickListener(listener);
            buttons.addView(button);
        }
        return buttons;
    }
}

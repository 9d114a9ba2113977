/*
 * Applies an ImageWrapSpan to a TextView's whole text, sized from a container's measured height
 * and width. It does this only on SDK level 8 and above.
 */
package unnamed;

import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class TextLayoutUtils {

	private static boolean sdkSupported = false;

	static {
		int sdkVersion = Build.VERSION.SDK_INT;
		if (sdkVersion >= 8) {
			sdkSupported = true;
		}
	}

	public static void ellipsize(String source, View container,
			TextView textView, Display display) {
		if (!sdkSupported) {
			return;
		}

		// The display's width and height are passed directly as the measure specs.
		container.measure(display.getWidth(), display.getHeight());

		int containerHeight = container.getMeasuredHeight();
		int containerWidth = container.getMeasuredWidth();
		float textSize = textView.getPaint().getTextSize();
		// The number of text lines that fit, less one. Example: height 200 and text size 20 give
		// round(10.0) = 10, then 9.
		int lineCount = Math.round(containerHeight / textSize);
		lineCount--;

		SpannableString spannable = new SpannableString(source);

		spannable.setSpan(new ImageWrapSpan(lineCount, containerWidth),
				0, spannable.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

		textView.setText(spannable);

		ViewGroup.LayoutParams svlp = null;
		svlp = textView.getLayoutParams();
		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) svlp;

		int[] rules = params.getRules();

		// Clears the RIGHT_OF entry in the rules array of the view's layout params. The params
		// must be RelativeLayout.LayoutParams, or the cast throws.
		rules[RelativeLayout.RIGHT_OF] = 0;

		return;

	}
}

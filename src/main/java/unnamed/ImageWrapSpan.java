/*
 * A leading-margin span that pushes the first lines of its paragraph right by a fixed pixel width
 * and leaves the later lines unindented.
 */
package unnamed;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;

/**
 * Indents the first lines of a text by the width of the view beside them, so
 * the text flows around it and takes the full width below.
 */
public class ImageWrapSpan implements LeadingMarginSpan.LeadingMarginSpan2 {

	private final int lines;
	private final int width;

	public ImageWrapSpan(int lines, int width) {
		this.lines = lines;
		this.width = width;
	}

	@Override
	public int getLeadingMargin(boolean first) {
		// The layout passes first as true for the first getLeadingMarginLineCount lines of the
		// paragraph, so only those lines get the width.
		return first ? width : 0;
	}

	@Override
	public int getLeadingMarginLineCount() {
		return lines;
	}

	/**
	 * Draws nothing: the margin stays empty space for the view beside the text.
	 */
	@Override
	public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top,
			int baseline, int bottom, CharSequence text, int start, int end,
			boolean first, Layout layout) {
	}
}

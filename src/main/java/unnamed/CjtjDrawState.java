/*
 * Mutable drawing state for a CJTJView: scroll offsets, a time range, a title and subtitle, and
 * two colours. Reads go through static getters that take the state object, while writes use
 * instance setters. The two advance methods add to the scroll offsets instead of replacing them.
 */
package unnamed;

import android.graphics.Color;

import com.evtanix.android.component.CJTJView;

public class CjtjDrawState {
	private String subtitle;

	private String title;
	/**
	 * Scroll offsets start at 0 and can be set outright or moved by the advance methods.
	 */
	private float scrollX;
	private float scrollY;
	private long startTime;
	private long elapsedTime;
	private long endTime;
	private int colorPositive;
	private int colorNegative;
	final CJTJView view;

	/**
	 * All numbers start at zero and title and subtitle at null until they are set.
	 */
	public CjtjDrawState(CJTJView view) {
		this.view = view;
		scrollX = 0.0F;
		scrollY = 0.0F;
		startTime = 0L;
		endTime = 0L;
		elapsedTime = 0L;
		// Positive values default to red and negative values to green; the setters below replace
		// either one.
		colorPositive = Color.RED;
		colorNegative = Color.GREEN;
	}

	public static float getScrollX(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.scrollX;
	}

	/**
	 * Adds delta and returns the new total: 10 plus -4 stores and returns 6.
	 */
	public static float advanceScrollY(CjtjDrawState cjtjDrawState,float delta) {
		cjtjDrawState.scrollY+=delta;
		return cjtjDrawState.scrollY;
	}

	public static float getScrollY(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.scrollY;
	}

	/**
	 * Same accumulation as advanceScrollY, applied to the horizontal offset.
	 */
	public static float advanceScrollX(CjtjDrawState cjtjDrawState,float delta) {
		cjtjDrawState.scrollX+=delta;
		return cjtjDrawState.scrollX;
	}

	public static int getColorPositive(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.colorPositive;
	}

	public static int getColorNegative(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.colorNegative;
	}

	public static long getStartTime(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.startTime;
	}

	public static String getTitle(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.title;
	}

	public static long getEndTime(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.endTime;
	}

	public static String getSubtitle(CjtjDrawState cjtjDrawState) {
		return cjtjDrawState.subtitle;
	}

	public void setColorPositive(int colorPositive) {
		this.colorPositive = colorPositive;
	}

	public void setColorNegative(int colorNegative) {
		this.colorNegative = colorNegative;
	}

	public void setElapsedTime(long elapsedTime) {
		this.elapsedTime = elapsedTime;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	public void setScrollX(float scrollX) {
		this.scrollX = scrollX;
	}

	public void setScrollY(float scrollY) {
		this.scrollY = scrollY;
	}

	public void setStartTime(long startTime) {
		this.startTime = startTime;
	}

	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
}

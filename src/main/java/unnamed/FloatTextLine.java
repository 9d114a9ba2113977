/*
 * Holds one line of text with its x and y position and a readable toString. outer links it to the
 * owning FloatImageText.
 */
package unnamed;

import com.evtanix.android.xinan.FloatImageText;

public class FloatTextLine {

	public String text;
	public int x;
	public int y;
	final FloatImageText outer;

	public FloatTextLine(final FloatImageText outer) {
		this.outer = outer;
	}

	@Override
	public String toString() {
		return "TextLine [text=" + text + ", x=" + x + ", y=" + y + "]";
	}

}

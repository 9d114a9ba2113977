/*
 * Holds one index setting's title, enabled flag, raw item list and dirty flag.
 */
package unnamed;

import java.util.ArrayList;

public class IndexSettingData {
	public String title;
	public boolean enabled;
	public ArrayList items;
	public boolean dirty;

	IndexSettingData() {
	}
}

/*
 * Reads the settings for the index name at the setting's current position, passing true to the
 * reader, and stores the result back on the setting.
 */
package unnamed;

import com.evtanix.android.component.IndexSetting;

public class IndexSettingLoader implements Runnable {
	final IndexSetting indexSetting;

	public IndexSettingLoader(IndexSetting indexSetting) {
		this.indexSetting = indexSetting;
	}

	public void run() {
		IndexSettingData settingData =
			IndexSettingReader.read((String) IndexSetting.getIndexNames(indexSetting).get(IndexSetting.getCurrentIndex(indexSetting)), true);
		IndexSetting.setSettingData(indexSetting, settingData);
	}
}

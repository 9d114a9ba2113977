/*
 * One row of an ElectricSettingAdapter: the title and value strings it shows, plus the
 * ElectricSetting that owns it.
 */
package unnamed;

import com.evtanix.android.component.ElectricSetting;

// 设置页列表中的一行
public class ElectricSettingItem {

    // fields
    public String title;
    public String value;
    final ElectricSetting owner;

    // methods
    public ElectricSettingItem(ElectricSetting setting, String title, String value) {
        this.owner = setting;
        this.title = title;
        this.value = value;
    }
}

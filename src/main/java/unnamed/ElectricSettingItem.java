package unnamed;

import com.evtanix.android.component.ElectricSetting;

// 设置页列表中的一行
public class ElectricSettingItem {

    // fields
    public String title;
    public String value;
    final ElectricSetting owner;

    // methods
    public ElectricSettingItem(ElectricSetting setting, String t, String v) {
        // Records the page this row belongs to. The title and value are shown exactly as given.
        this.owner = setting;
        title = t;
        value = v;
    }
}

/*
 * Record for one entry shown by TechSettingAdapter: name, code, description, position and a
 * visibility flag, all fixed by the constructor and never changed afterwards. Only name, code,
 * description and position have getters, so visible cannot be read outside the class.
 */
package unnamed;

import com.evtanix.android.component.MyTechSetting;

public class TechSettingItem {
    final MyTechSetting setting;
    
    private String name;
    private String code;
    private String description;
    private int position;
    private boolean visible;

    public TechSettingItem(MyTechSetting setting, String itemName, String itemCode, String itemDesc, int itemPos, boolean isVisible) {
        this.setting = setting;
        this.name = itemName;
        this.code = itemCode;
        this.description = itemDesc;
        this.position = itemPos;
        this.visible = isVisible;
    }

    public String getCode() {
        return this.code;
    }

    public String getDescription() {
        return this.description;
    }

    public int getPosition() {
        return this.position;
    }

    public String getName() {
        return this.name;
    }
}

/*
 * Plain holder for one custom code entry: a display name and a code string, each null until set,
 * plus the SelfcodeSetting it belongs to.
 */
package unnamed;

import com.evtanix.android.component.SelfcodeSetting;

public class SelfcodeItem {
    private String name;
    private String code;
    final SelfcodeSetting setting;

    public SelfcodeItem(SelfcodeSetting setting) {
        this.setting = setting;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return this.code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}

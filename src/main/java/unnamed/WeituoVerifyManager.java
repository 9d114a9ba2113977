/*
 * Reads the signed-in user's mobile through AppManager on every call and keeps no state;
 * isVerified counts both null and an empty string as unverified.
 */
package unnamed;

import android.content.Context;

/**
 * The trading login's phone check: the mobile bound to the signed-in user, once the auth host
 * told it.
 */
public class WeituoVerifyManager {

    public WeituoVerifyManager(Context context) {
    }

    /** The verified mobile, or null. */
    public String getMobile() {
        return AppManager.getUserInfo().getMobile();
    }

    /** Whether the user's mobile is verified. */
    public boolean isVerified() {
        String mobile = getMobile();
        return mobile != null && mobile.length() > 0;
    }
}

/*
 * Adds only a static flag to Login. Being static, it is shared by every instance and outlives
 * them.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The sign-in of the sywg layout; isFromMoniJump tells that a simulated-trading page sent the
 * user here, until the sign-in closes.
 */
public class NewLogin extends Login {

    public static boolean isFromMoniJump;

    public NewLogin(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

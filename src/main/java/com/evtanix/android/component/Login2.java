/*
 * Signs in like Login but swaps in Login2ClearFocusTask and Login2Task, so the fields, the checks
 * and the request text are the same and only the focus and request tasks differ.
 */
package com.evtanix.android.component;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.Login2ClearFocusTask;
import unnamed.Login2Task;
import unnamed.NetworkTask;

/**
 * The sign-in of the register layouts: as Login, but the names signed in are not kept.
 */
public class Login2 extends Login {

    public Login2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    Runnable clearFocusTask() {
        return new Login2ClearFocusTask(this);
    }

    @Override
    NetworkTask task(String name, String password) {
        return new Login2Task(this, name, password);
    }
}

package com.evtanix.plat.android;

import android.app.Activity;

/**
 * Common base of the app's activities.
 */
public class ParentActivity extends Activity {
}

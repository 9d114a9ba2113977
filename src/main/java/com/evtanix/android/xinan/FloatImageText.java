package com.evtanix.android.xinan;

/**
 * The text-around-image view whose laid-out lines FloatTextLine holds. No page
 * uses it, and FloatTextLine calls none of its members.
 */
public class FloatImageText {
}

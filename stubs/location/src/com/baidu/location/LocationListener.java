package com.baidu.location;

/**
 * Stand-in for the location SDK's listener, written from the app's calls: hears a position, or
 * that none could be had.
 */
public interface LocationListener {
    void onLocation(double latitude, double longitude);

    void onLocationFailed();
}

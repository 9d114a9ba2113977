package com.baidu.location;

/**
 * Stand-in for the location SDK's options. The stand-in client has one source, the position
 * setting, so the options change nothing.
 */
public class LocationClientOption {

    public void setOpenGps(boolean open) {
    }

    public void setAddrType(String type) {
    }

    public void setCoorType(String type) {
    }

    public void disableCache(boolean disable) {
    }

    public void setPriority(int priority) {
    }
}

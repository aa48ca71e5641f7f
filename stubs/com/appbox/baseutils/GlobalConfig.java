/*
 * Stand-in for the appbox base library's global config, which can't be had here: the build's
 * channel and an id of this install, made once a process.
 */
package com.appbox.baseutils;

import java.util.UUID;

public class GlobalConfig {
    private static final GlobalConfig instance = new GlobalConfig();
    private final String deviceId = UUID.randomUUID().toString();

    public static GlobalConfig getInstance() {
        return instance;
    }

    public String getChannel() {
        return "official";
    }

    public String getDeviceId() {
        return deviceId;
    }
}

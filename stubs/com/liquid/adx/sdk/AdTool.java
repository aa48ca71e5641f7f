/*
 * Stand-in for the ad SDK's adx tool (an ad service, not rebuilt here): every slot has the
 * default timeout.
 */
package com.liquid.adx.sdk;

public class AdTool {
    private static final AdTool instance = new AdTool();
    private final AdxManager adxManager = new AdxManager();

    public static AdTool getAdTool() {
        return instance;
    }

    public AdxManager getAdxManager() {
        return adxManager;
    }

    public static class AdxManager {
        public static final long DEFAULT_SLOT_TIMEOUT = 3000;

        public long getSlotTimeout(long slotId) {
            return DEFAULT_SLOT_TIMEOUT;
        }
    }
}

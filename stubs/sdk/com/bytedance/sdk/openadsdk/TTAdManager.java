// Stand-in for the ad SDK (not shipped here): its version and the user data (such as the
// personalized-ads switch) that the ads are requested with.
package com.bytedance.sdk.openadsdk;

public class TTAdManager {
    private String data;

    /**
     * This stub returns a fixed string, unlike the real SDK, which reports its own version.
     */
    public String getSDKVersion() {
        return "stand-in-1.0";
    }

    public void setData(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}

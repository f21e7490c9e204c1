// Stand-in for the ad mediation SDK (not shipped here): the fallback network a splash load may use.
package com.bytedance.msdk.adapter.pangle;

public class PangleNetworkRequestInfo {
    private final String appId;
    private final String adnRitId;

    public PangleNetworkRequestInfo(String appId, String adnRitId) {
        this.appId = appId;
        this.adnRitId = adnRitId;
    }

    public String getAppId() {
        return appId;
    }

    public String getAdnRitId() {
        return adnRitId;
    }
}

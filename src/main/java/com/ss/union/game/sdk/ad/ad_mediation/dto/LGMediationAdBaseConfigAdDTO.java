/*
 * Fields that every mediation load request shares; subclasses add per-format settings.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdBaseConfigAdDTO {
    // 广告位id
    public String codeID;
    // 模板或自渲染
    public Type type = Type.TYPE_EXPRESS_AD;

    public enum Type {
        TYPE_EXPRESS_AD, TYPE_NATIVE_AD
    }
}

/*
 * Plain data holder for a real-name reward: whether it is enabled, its name, its icon and its
 * extra custom text, with a toString that prints all four fields.
 */
package com.ss.union.game.sdk.core.realName.entity;

public class LGRealNameRewardInfo {
    public boolean awardEnable;// 是否开启
    public String awardName;// 名字
    public String awardIcon;// icon
    public String awardCustomInfo;// 附带信息

    @Override
    public String toString() {
        return "LGRealNameRewardInfo{" +
                "awardEnable=" + awardEnable +
                ", awardName='" + awardName + '\'' +
                ", awardIcon='" + awardIcon + '\'' +
                ", awardCustomInfo='" + awardCustomInfo + '\'' +
                '}';
    }
}

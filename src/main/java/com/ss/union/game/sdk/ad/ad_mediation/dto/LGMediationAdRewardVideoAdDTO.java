/*
 * Reward requests carry the reward that AdSlotBuilder copies into the slot.
 */
package com.ss.union.game.sdk.ad.ad_mediation.dto;

public class LGMediationAdRewardVideoAdDTO extends LGMediationAdBaseConfigAdDTO {
    // 奖励名称
    public String rewardName;
    // 奖励数量
    public int rewardAmount;
}

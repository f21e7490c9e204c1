/*
 * Turns a load DTO into the mediation SDK's AdSlot: the style comes from the DTO's type, and
 * reward-video DTOs also add the reward name and amount.
 */
package com.ss.union.game.sdk.ad.ad_mediation.util;

import android.text.TextUtils;

import com.bytedance.msdk.api.AdSlot;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdBaseConfigAdDTO;
import com.ss.union.game.sdk.ad.ad_mediation.dto.LGMediationAdRewardVideoAdDTO;

public class AdSlotBuilder {

    /**
     * Returns null when the DTO has no codeID. A reward video slot also carries the reward.
     */
    public static AdSlot build(LGMediationAdBaseConfigAdDTO dto) {
        // Callers must handle a null result; a null DTO throws NullPointerException here.
        if (TextUtils.isEmpty(dto.codeID)) {
            return null;
        }
        // Any type other than TYPE_EXPRESS_AD maps to the native style.
        AdSlot.Builder builder = new AdSlot.Builder()
                .setAdStyleType(dto.type == LGMediationAdBaseConfigAdDTO.Type.TYPE_EXPRESS_AD ? AdSlot.TYPE_EXPRESS_AD : AdSlot.TYPE_NATIVE_AD);
        if (dto instanceof LGMediationAdRewardVideoAdDTO) {
            LGMediationAdRewardVideoAdDTO rewardDTO = (LGMediationAdRewardVideoAdDTO) dto;
            builder.setRewardName(rewardDTO.rewardName).setRewardAmount(rewardDTO.rewardAmount);
        }
        return builder.build();
    }
}

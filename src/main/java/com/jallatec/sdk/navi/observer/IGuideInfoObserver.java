package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.IGuideInfo;
import com.jallatec.sdk.navi.entitys.ILocationRoadInfo;
import com.jallatec.sdk.navi.entitys.RoadConditions;

/**
 * 导航诱导信息监听
 *
 */
@Deprecated
public interface IGuideInfoObserver {

    /**
     * 导航诱导信息回调
     *
     * @param guideInfo
     */
    void onGuideInfo(IGuideInfo guideInfo);

    /**
     * 路况信息回调
     *
     * @param roadCondition
     */
    void onRoadConditions(RoadConditions roadCondition);

    /**
     * 当前所在道路信息回调
     *
     * @param iLocationRoadInfo
     */
    void onLocationRoadInfo(ILocationRoadInfo iLocationRoadInfo);
}

/*
 * Gives IGuideInfoObserver empty bodies for its guide-info, road-condition and current-road
 * callbacks, so a subclass overrides only the ones it needs.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.IGuideInfo;
import com.jallatec.sdk.navi.entitys.ILocationRoadInfo;
import com.jallatec.sdk.navi.entitys.RoadConditions;

@Deprecated
public abstract class GuideInfoObserver implements IGuideInfoObserver{

    @Override
    public void onGuideInfo(IGuideInfo info) {

    }

    @Override
    public void onRoadConditions(RoadConditions roadCondition) {

    }

    @Override
    public void onLocationRoadInfo(ILocationRoadInfo info) {

    }

}

// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

/** Map interaction part of the navi API: DIM display, guide focus, dead reckoning, speed limit. */
public interface IMapInteraction {
    int dimDisplayOff(NaviBaseModel request, INaviAPICallback callback);

    NaviBaseModel getDimDisplayMode(DimDisplayMode request);

    NaviBaseModel getNaviGuideFocus(NaviBaseModel request);

    NaviBaseModel notifyDimDisplayChange(DimDisplayMode request);

    int notifyDrPosChanged(DrAutoInfo request, INaviAPICallback callback);

    NaviBaseModel registerDisplayClient(DisplayClientInfo info, IDisplayClient client);

    NaviBaseModel registerDrPosClient(DrPosClientInfo info, IDrPosClient client);

    int releaseGuideFocus(NaviBaseModel request, INaviAPICallback callback);

    NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus request);

    NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus request);

    NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus request);

    int sendSpeedLimitInfo(SpeedLimitInfo request, INaviAPICallback callback);

    NaviBaseModel switchDimNaviMode(DimDisplayMode request);

    int switchMapPresentation(SwitchMapPresentationRequest request, INaviAPICallback callback);
}

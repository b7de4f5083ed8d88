// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;

/** DIM display client: answers the head unit's display mode requests. */
public interface IDisplayClient extends IBaseNaviClient {
    void applyDisplayMode(DimDisplayMode mode, INaviAPICallback callback);

    void dimDisplayOff(NaviBaseModel request, INaviAPICallback callback);

    void getDisplayMode(INaviAPICallback callback);

    void requestSwitchDisplayMode(DimDisplayMode mode, INaviAPICallback callback);
}

// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;

/** Navi API calls of a navi client: the int results are request states, the models are sync answers. */
public interface INaviAPI {
    int backMap(INaviAPICallback callback);

    int launchMap(INaviAPICallback callback);

    void disconnect();

    int getRoutePlanStrategy(GetRoutePlanStrategyRequest request, INaviAPICallback callback);

    int invokeAPIAsync(NaviBaseModel request, INaviAPICallback callback);

    NaviBaseModel invokeAPISync(NaviBaseModel request);

    boolean isConnected();

    int routePlanOrNavi(NaviRoutePlan request, INaviAPICallback callback);

    int searchByKeyword(SearchByKeyword request, INaviAPICallback callback);
}

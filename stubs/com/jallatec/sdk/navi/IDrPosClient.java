// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import com.jallatec.eas.mapsdk.model.response.DrInfo;

/** Dead-reckoning position client: receives the head unit's position feedback. */
public interface IDrPosClient extends IBaseNaviClient {
    void onFeedbackUpdate(DrInfo info);
}

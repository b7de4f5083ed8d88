// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/** Receives the navi service notifications (status, guide info, ...). */
public interface INaviEventListener {
    void onNaviEvent(NaviBaseModel model);
}

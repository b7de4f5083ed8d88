// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

/** Result of an asynchronous navi API call. */
public interface INaviAPICallback {
    void onSuccess(NaviBaseModel model);

    void onFail(NaviErrorModel error);
}

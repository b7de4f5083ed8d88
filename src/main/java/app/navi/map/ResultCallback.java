package app.navi.map;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

/**
 * Answer to one map request; its type argument names the response model that the request produces.
 */
public interface ResultCallback<T extends NaviBaseModel> {
    void onSuccess(T model);

    void onFail(NaviErrorModel error);
}

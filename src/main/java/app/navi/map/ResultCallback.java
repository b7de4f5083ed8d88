package app.navi.map;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

/**
 * Declares no methods; its type argument names the response model that a request produces.
 */
public interface ResultCallback<T extends NaviBaseModel> {
}

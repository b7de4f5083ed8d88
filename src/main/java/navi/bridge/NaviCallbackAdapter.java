/*
 * Adapts the SDK's INaviAPICallback to a service-side INaviAPICallbackInterface: each result model
 * is converted to an EASTransferModel and forwarded, and the model is given the request's callback
 * id when both models exist. Any Throwable from converting or forwarding is swallowed, and logged
 * only when ERROR logging is enabled for the EASNaviSDK tag.
 */
package navi.bridge;

import android.util.Log;

import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

import jallatec.naviservice.INaviAPICallbackInterface;

/**
 * 对 INaviAPICallbackInterface 的适配，使其符合SDK里的 INaviAPICallback
 */
public final class NaviCallbackAdapter implements INaviAPICallback {
    /**
     * May be null, in which case both callbacks return without doing anything.
     */
    public INaviAPICallbackInterface callback;
    /**
     * The request model whose callback id is copied onto each result; NaviClientStub's
     * getDisplayMode passes null, which leaves the result's own id untouched.
     */
    public NaviBaseModel model;

    public NaviCallbackAdapter(NaviBaseModel baseModel, INaviAPICallbackInterface callback) {
        this.callback = callback;
        this.model = baseModel;
    }

    @Override
    public void onFail(NaviErrorModel errorModel) {
        if (callback == null) {
            return;
        }
        try {
            EASTransferModel toTransferModel = ExtraDataUtil.toTransferModel(errorModel);
            if (model != null && errorModel != null) {
                errorModel.setCallbackId(model.getCallbackId());
            }
            callback.onFail(toTransferModel);
        } catch (Throwable th) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                ExtraDataUtil.logError("Nac2006#onFail ex:", th);
            }
        }
    }

    @Override
    public void onSuccess(NaviBaseModel baseModel) {
        if (callback == null) {
            return;
        }
        try {
            EASTransferModel toTransferModel = ExtraDataUtil.toTransferModel(baseModel);
            if (model != null && baseModel != null) {
                baseModel.setCallbackId(model.getCallbackId());
            }
            callback.onSuccess(toTransferModel);
        } catch (Throwable th) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                ExtraDataUtil.logError("Nac2006#onSuccess ex:", th);
            }
        }
    }
}

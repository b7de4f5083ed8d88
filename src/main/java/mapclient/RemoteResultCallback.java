/*
 * Adapts a ResultCallback to a MapApiCallback. Each outcome is converted with
 * ExtraDataUtil.toTransferModel and sent on: failures go through onModelChanged and successes
 * through onModelReceived. The stored request supplies the callback id stamped on each outgoing
 * model. Nothing is sent when the MapApiCallback is null.
 */
package mapclient;

import android.util.Log;

import app.eas.ipc.MapApiCallback;
import app.navi.map.ResultCallback;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.base.NaviErrorModel;

public final class RemoteResultCallback<T extends NaviBaseModel> implements ResultCallback<T> {
    public NaviBaseModel request;
    public MapApiCallback callback;

    public RemoteResultCallback(NaviBaseModel request, MapApiCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public final void onFail(NaviErrorModel naviErrorModel) {
        if (this.callback != null) {
            try {
                EASTransferModel transferModel = ExtraDataUtil.toTransferModel(naviErrorModel);
                NaviBaseModel naviBaseModel = this.request;
                // Both must be non-null; a null error model is still converted and sent, just
                // without a callback id.
                if (!(naviBaseModel == null || naviErrorModel == null)) {
                    naviErrorModel.setCallbackId(naviBaseModel.getCallbackId());
                }
                this.callback.onModelChanged(transferModel);
            } catch (Throwable e) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("MPC#2001, onFail ex: ", e);
                }
            }
        }
    }

    public final void onSuccess(T model) {
        if (this.callback != null) {
            try {
                EASTransferModel transferModel = ExtraDataUtil.toTransferModel(model);
                NaviBaseModel naviBaseModel = this.request;
                // When a request is stored, a null model throws on the id call, and the catch
                // below absorbs it.
                if (naviBaseModel != null) {
                    model.setCallbackId(naviBaseModel.getCallbackId());
                }
                this.callback.onModelReceived(transferModel);
            } catch (Throwable e) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("MPC#2001, onSuccess ex: ", e);
                }
            }
        }
    }
}

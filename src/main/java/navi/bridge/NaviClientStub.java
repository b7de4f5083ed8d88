/*
 * Binder stub that takes navigation client calls from the service and forwards them to one SDK
 * client: display calls go to an IDisplayClient and feedback updates go to an IDrPosClient. The
 * constructor fills at most one of the two fields, so calls for the other role only log. Each
 * forwarded call unwraps the NaviBaseModel from its EASTransferModel. Display calls with a reply
 * also wrap the caller's callback in a NaviCallbackAdapter tied to that model. Any Throwable, a
 * failed cast included, is caught and logged only when ERROR logging is on for EASNaviSDK.
 */
package navi.bridge;

import android.util.Log;

import com.jallatec.eas.mapsdk.model.response.DrInfo;
import com.jallatec.sdk.navi.IBaseNaviClient;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.model.base.EASTransferModel;
import com.jallatec.sdk.navi.model.base.ExtraDataUtil;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;

import jallatec.naviservice.INaviAPICallbackInterface;
import jallatec.naviservice.INaviClientInterface;

/**
 * 对具体的 Client 进行转换聚合转发
 */
public final class NaviClientStub extends INaviClientInterface.Stub {
    public IDisplayClient displayClient;
    public IDrPosClient drPosClient;

    public NaviClientStub(IBaseNaviClient baseNaviClient) {
        // A client that implements both interfaces is stored only as a display client, because
        // this check comes first; a client of neither type leaves both fields null.
        if (baseNaviClient instanceof IDisplayClient) {
            displayClient = (IDisplayClient) baseNaviClient;
        } else if (baseNaviClient instanceof IDrPosClient) {
            drPosClient = (IDrPosClient) baseNaviClient;
        }
    }

    //
    // DisplayClient
    //

    @Override
    public void applyDisplayMode(EASTransferModel modelTransfer, INaviAPICallbackInterface apiCallback) {
        if (displayClient != null) {
            try {
                // Expects a DimDisplayMode; any other model type throws ClassCastException, which
                // is logged, and apiCallback is never called.
                DimDisplayMode dimDisplayMode = (DimDisplayMode) modelTransfer.getNaviBaseModel();
                displayClient.applyDisplayMode(dimDisplayMode, new NaviCallbackAdapter(dimDisplayMode, apiCallback));
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NCISW2007#applyDisplayMode ex", th);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            // With no display client the call only logs, and apiCallback is never invoked, so the
            // caller gets no reply from this code.
            Log.e("EASNaviSDK", "NCISW2007#applyDisplayMode ex, MapClient is null");
        }
    }

    @Override
    public void dimDisplayOff(EASTransferModel modelTransfer, INaviAPICallbackInterface apiCallback) {
        if (displayClient != null) {
            try {
                NaviBaseModel naviBaseModel = modelTransfer.getNaviBaseModel();
                // Any model type is accepted here, and the same model gives the adapter the
                // callback id for the result.
                displayClient.dimDisplayOff(naviBaseModel, new NaviCallbackAdapter(naviBaseModel, apiCallback));
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NCISW2007#dimDisplayOff ex", th);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "NCISW2007#dimDisplayOff ex, MapClient is null");
        }
    }

    @Override
    public void getDisplayMode(INaviAPICallbackInterface apiCallback) {
        if (displayClient != null) {
            try {
                // There is no request model, so the adapter gets null and leaves result callback
                // ids as they are.
                displayClient.getDisplayMode(new NaviCallbackAdapter(null, apiCallback));
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NCISW2007#getDisplayMode ex", th);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "NCISW2007#getDisplayMode ex, MapClient is null");
        }
    }

    @Override
    public void requestSwitchDisplayMode(EASTransferModel modelTransfer, INaviAPICallbackInterface apiCallback) {
        if (displayClient != null) {
            try {
                DimDisplayMode dimDisplayMode = (DimDisplayMode) modelTransfer.getNaviBaseModel();
                // Same cast rule as applyDisplayMode: only a DimDisplayMode reaches the display
                // client.
                displayClient.requestSwitchDisplayMode(dimDisplayMode, new NaviCallbackAdapter(dimDisplayMode, apiCallback));
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NCISW2007#requestSwitchDisplayMode ex", th);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "NCISW2007#requestSwitchDisplayMode ex, MapClient is null");
        }
    }

    //
    // DrPosClient
    //

    @Override
    public void onFeedbackUpdate(EASTransferModel modelTransfer) {
        if (drPosClient != null) {
            try {
                // Feedback is one-way and has no callback; a model that is not a DrInfo throws
                // here and is only logged.
                DrInfo drInfo = (DrInfo) modelTransfer.getNaviBaseModel();
                drPosClient.onFeedbackUpdate(drInfo);
            } catch (Throwable th) {
                if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                    ExtraDataUtil.logError("NCISW2007#onFeedbackUpdate ex", th);
                }
            }
        } else if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
            Log.e("EASNaviSDK", "NCISW2007#onFeedbackUpdate ex, MapClient is null");
        }
    }

}

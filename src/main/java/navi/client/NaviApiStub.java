/*
 * Gives the NaviInteractionHost methods it overrides fixed do-nothing results: int methods return
 * 0, model methods return null, isConnected and setWidgetSurfaceInfo return false, and
 * registerEventListener and disconnect do nothing. Subclasses override only the calls they serve.
 * Unlike NaviApiClient, which returns -1 from async calls when disconnected, a stub returns 0, and
 * it returns null rather than an error model from client registration.
 */
package navi.client;

import com.jallatec.eas.mapsdk.model.request.GetRoutePlanStrategyRequest;
import com.jallatec.eas.mapsdk.model.response.DrAutoInfo;
import com.jallatec.sdk.navi.IDisplayClient;
import com.jallatec.sdk.navi.IDrPosClient;
import com.jallatec.sdk.navi.INaviAPICallback;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.NaviAPIVersionHelper;
import com.jallatec.sdk.navi.model.DisplayClientInfo;
import com.jallatec.sdk.navi.model.DrPosClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;
import com.jallatec.sdk.navi.model.client.DimDisplayMode;
import com.jallatec.sdk.navi.model.client.NaviEventConfig;
import com.jallatec.sdk.navi.model.client.NaviRoutePlan;
import com.jallatec.sdk.navi.model.client.SearchByKeyword;
import com.jallatec.sdk.navi.model.client.SpeedLimitInfo;
import com.jallatec.sdk.navi.model.client.SwitchMapPresentationRequest;
import com.jallatec.sdk.navi.model.service.RspDeadReckonFocus;
import com.jallatec.sdk.navi.model.service.RspShowOnDimFocus;
import com.jallatec.sdk.navi.model.service.RspSpeedLimitFocus;

import app.base.BaseComponent;
import app.navi.api.NaviInteractionHost;
import jallatec.naviservice.IWidgetSurfaceInfo;

public abstract class NaviApiStub extends BaseComponent implements NaviInteractionHost {

    public static final int DEFAULT_CODE;

    static {
        // The version code looked up for name 2.3.0 is discarded; only the lookup itself runs when
        // the class is initialized.
        DEFAULT_CODE = 0;
        // 获取sdk版本号
        NaviAPIVersionHelper.getSDKVersionCodeByName("2.3.0");
    }

    @Override
    public int backMap(INaviAPICallback callback) {
        return 0;
    }

    @Override
    public void registerEventListener(NaviEventConfig config, INaviEventListener forwarder) {
    }

    @Override
    public int dimDisplayOff(NaviBaseModel request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public void disconnect() {
    }

    @Override
    public NaviBaseModel getDimDisplayMode(DimDisplayMode request) {
        return null;
    }

    @Override
    @Deprecated
    public NaviBaseModel getNaviGuideFocus(NaviBaseModel request) {
        return null;
    }

    @Override
    public int getRoutePlanStrategy(GetRoutePlanStrategyRequest request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public int invokeAPIAsync(NaviBaseModel request, INaviAPICallback callback) {
        // Returns 0 without calling the callback, as do the other async methods here, so a
        // callback passed to a stub is never invoked.
        return 0;
    }

    @Override
    public NaviBaseModel invokeAPISync(NaviBaseModel request) {
        return null;
    }

    @Override
    public boolean isConnected() {
        // false even though the async methods still return 0 rather than the client's disconnected
        // code of -1.
        return false;
    }

    @Override
    public int launchMap(INaviAPICallback callback) {
        return 0;
    }

    @Override
    public NaviBaseModel notifyDimDisplayChange(DimDisplayMode request) {
        return null;
    }

    @Override
    public int notifyDrPosChanged(DrAutoInfo request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public NaviBaseModel registerDisplayClient(DisplayClientInfo info, IDisplayClient clientCallback) {
        // null here, whereas NaviApiClient returns an error model with code 10032 when
        // registration fails.
        return null;
    }

    @Override
    public NaviBaseModel registerDrPosClient(DrPosClientInfo info, IDrPosClient clientCallback) {
        return null;
    }

    @Override
    @Deprecated
    public int releaseGuideFocus(NaviBaseModel request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    @Deprecated
    public NaviBaseModel requestDeadReckonFocus(RspDeadReckonFocus request) {
        return null;
    }

    @Override
    @Deprecated
    public NaviBaseModel requestShowOnDimFocus(RspShowOnDimFocus request) {
        return null;
    }

    @Override
    public NaviBaseModel requestSpeedLimitFocus(RspSpeedLimitFocus request) {
        return null;
    }

    @Override
    public int routePlanOrNavi(NaviRoutePlan request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public int searchByKeyword(SearchByKeyword request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public int sendSpeedLimitInfo(SpeedLimitInfo request, INaviAPICallback callback) {
        return 0;
    }

    @Override
    public boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo info) {
        // false without touching the widget, so a null widget does not throw here as it does in
        // NaviApiClient.
        return false;
    }

    @Override
    public NaviBaseModel switchDimNaviMode(DimDisplayMode request) {
        return null;
    }

    @Override
    public int switchMapPresentation(SwitchMapPresentationRequest request, INaviAPICallback callback) {
        return 0;
    }
}

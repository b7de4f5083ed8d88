package navi.client;

import com.jallatec.eas.mapsdk.model.MapClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import app.navi.map.MapRequest;

public abstract class NaviApiBase extends com.blankj.utilcode.util.b_2 {

    /**
     * Default hooks: buildModel yields null and prepareRequests does nothing unless a subclass
     * overrides them.
     */
    public NaviBaseModel buildModel(MapClientInfo info, MapRequest... requests) {
        return null;
    }

    public void prepareRequests(MapRequest... requests) {
    }

}

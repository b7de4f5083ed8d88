package navi.client;

import com.jallatec.eas.mapsdk.model.MapClientInfo;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

import app.base.BaseComponent;
import app.navi.map.MapRequest;

public abstract class NaviApiBase extends BaseComponent {

    /**
     * Default hooks: registerMapClient yields null and unregisterMapClient does nothing unless a
     * subclass overrides them.
     */
    public NaviBaseModel registerMapClient(MapClientInfo info, MapRequest... requests) {
        return null;
    }

    public void unregisterMapClient(MapRequest... requests) {
    }

}

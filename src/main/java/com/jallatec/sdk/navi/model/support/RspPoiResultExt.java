/*
 * Keeps the POI list of an RspPoiResult as a parcelable ArrayList in the model's extra Bundle and
 * reads it back.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.service.RspPoiResult;

import java.util.ArrayList;
import java.util.List;

public class RspPoiResultExt extends BaseExtender<RspPoiResult> {
    /** 地图poi集合 */
    private static final String KEY_LST_MAPPOIS = "LST_MAPPOIS";

    public RspPoiResultExt(RspPoiResult model) {
        super(model);
    }

    /**
     * @return {@link ArrayList} of {@link MapPoiInfo}
     */
    public List<MapPoiInfo> getMapPoiInfoList() {
        // Returns null when no list has been stored.
        return getExtraData().getParcelableArrayList(KEY_LST_MAPPOIS);
    }

    public RspPoiResultExt setMapPoiInfoList(List<MapPoiInfo> poiList) {
        // A null list is ignored, so any list stored earlier stays in place. Any other List is
        // copied into an ArrayList, because the Bundle accepts only that type.
        if (poiList != null) {
            ArrayList<MapPoiInfo> list = new ArrayList<>(poiList);
            getExtraData().putParcelableArrayList(KEY_LST_MAPPOIS, list);
        }
        return this;
    }

}

/*
 * Attaches the start, end and via-point POIs of a route-plan result to the model's extra Bundle.
 * The start and end points are stored as single parcelables and the via points as a parcelable
 * ArrayList.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.eas.mapsdk.model.base.MapPoiInfo;
import com.jallatec.sdk.navi.model.service.RspRoutePlanResult;

import java.util.ArrayList;
import java.util.List;

public class RspRoutePlanResultExt extends BaseExtender<RspRoutePlanResult> {
    /** 起点POI信息 */
    private static final String KEY_OBJ_START_MAPPOI = "OBJ_START_MAPPOI";
    /** 终点POI信息 */
    private static final String KEY_OBJ_END_MAPPOI = "OBJ_END_MAPPOI";
    /** 经过点POI信息 */
    private static final String KEY_LIST_VIA_MAPPOIS = "LIST_VIA_MAPPOIS";

    public RspRoutePlanResultExt(RspRoutePlanResult model) {
        super(model);
    }

    public MapPoiInfo getEndMapPoi() {
        // Returns null when the end POI was never set, and getStartMapPoi works the same way.
        return getExtraData().getParcelable(KEY_OBJ_END_MAPPOI);
    }

    public MapPoiInfo getStartMapPoi() {
        return getExtraData().getParcelable(KEY_OBJ_START_MAPPOI);
    }

    public List<MapPoiInfo> getViaMapPois() {
        return getExtraData().getParcelableArrayList(KEY_LIST_VIA_MAPPOIS);
    }

    public RspRoutePlanResultExt setEndMapPoi(
            MapPoiInfo endMapPoi) {
        // Unlike setViaMapPois, a null argument is still written here and replaces any earlier end
        // POI with null.
        getExtraData().putParcelable(KEY_OBJ_END_MAPPOI, endMapPoi);
        return this;
    }

    public RspRoutePlanResultExt setStartMapPoi(
            MapPoiInfo startMapPoi) {
        getExtraData().putParcelable(KEY_OBJ_START_MAPPOI, startMapPoi);
        return this;
    }

    public RspRoutePlanResultExt setViaMapPois(List<MapPoiInfo> usablePoiList) {
        // A null list leaves the stored via points unchanged. Otherwise the list is copied into a
        // new ArrayList, as the Bundle requires, so later edits to the caller's list do not reach
        // the stored copy.
        if (usablePoiList != null) {
            ArrayList<MapPoiInfo> list = new ArrayList<>(usablePoiList);
            getExtraData().putParcelableArrayList(KEY_LIST_VIA_MAPPOIS, list);
        }
        return this;
    }
}

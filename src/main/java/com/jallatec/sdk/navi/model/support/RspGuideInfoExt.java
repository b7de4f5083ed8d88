/*
 * Reads and writes guidance extras for an RspGuideInfo as typed entries in the model's extra
 * Bundle: speed-camera distance, limit and type, car heading, an online TBT flag and a TBT JSON
 * string. Each getter returns a fixed fallback when its key is absent, so callers must compare
 * results with that fallback to tell an unset field from a real value.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.sdk.navi.model.service.RspGuideInfo;

public class RspGuideInfoExt extends BaseExtender<RspGuideInfo> {
    /** 电子眼距离 */
    private static final String KEY_INT_CAMERA_DISTANCE = "INT_CAMERA_DISTANCE";
    /** 电子眼限速 */
    private static final String KEY_INT_CAMERA_SPEEDLIMIT = "INT_CAMERA_SPEEDLIMIT";
    /** 电子眼类型 */
    private static final String KEY_INT_CAMERA_TYPE = "INT_CAMERA_TYPE";
    /** 车辆航向 */
    private static final String KEY_FLT_CAR_DIRECTION = "FLT_CAR_DIRECTION";
    /** 是否支持在线TBT */
    private static final String KEY_BOOL_SUPPORT_ONLINE_TBT = "BOOL_SUPPORT_ONLINE_TBT";
    /** JSON格式的TBT数据 */
    private static final String KEY_STR_TBT_POINT_JSON = "STR_TBT_POINT_JSON";

    public RspGuideInfoExt(RspGuideInfo model) {
        super(model);
    }

    public int getCameraDistance() {
        // Like the other camera getters, this falls back to -1 when the key is missing, so a
        // stored -1 reads the same as no data.
        return getExtraData().getInt(KEY_INT_CAMERA_DISTANCE, -1);
    }

    public RspGuideInfoExt setCameraDistance(int cameraDistance) {
        getExtraData().putInt(KEY_INT_CAMERA_DISTANCE, cameraDistance);
        return this;
    }

    public int getCameraSpeed() {
        return getExtraData().getInt(KEY_INT_CAMERA_SPEEDLIMIT, -1);
    }

    public RspGuideInfoExt setCameraSpeed(int cameraSpeed) {
        getExtraData().putInt(KEY_INT_CAMERA_SPEEDLIMIT, cameraSpeed);
        return this;
    }

    public int getCameraType() {
        return getExtraData().getInt(KEY_INT_CAMERA_TYPE, -1);
    }

    public RspGuideInfoExt setCameraType(int cameraType) {
        getExtraData().putInt(KEY_INT_CAMERA_TYPE, cameraType);
        return this;
    }

    public float getCarDirection() {
        // Falls back to -1000f when no heading is stored, so test against that value and not
        // against 0, because a caller can store 0.
        return getExtraData().getFloat(KEY_FLT_CAR_DIRECTION, -1000f);
    }

    public RspGuideInfoExt setCarDirection(float carDirection) {
        getExtraData().putFloat(KEY_FLT_CAR_DIRECTION, carDirection);
        return this;
    }

    public String getTBTInfoJson() {
        // Returns null when no JSON string is stored.
        return getExtraData().getString(KEY_STR_TBT_POINT_JSON, null);
    }

    public boolean isSupportOnlineTBT() {
        // Defaults to false, so a flag that was never set reads as no online TBT support.
        return getExtraData().getBoolean(KEY_BOOL_SUPPORT_ONLINE_TBT, false);
    }

    public RspGuideInfoExt setSupportOnlineTBT(boolean onlyTBT) {
        getExtraData().putBoolean(KEY_BOOL_SUPPORT_ONLINE_TBT, onlyTBT);
        return this;
    }

    public RspGuideInfoExt setTBTInfoJson(String jsonStr) {
        getExtraData().putString(KEY_STR_TBT_POINT_JSON, jsonStr);
        return this;
    }
}

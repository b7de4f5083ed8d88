package com.jallatec.sdk.navi.model.base;

import android.os.Bundle;
import android.os.Parcelable;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers around NaviBaseModel: wrapping for transfer, error answers, extra-data values, and the
 * SDK's log lines (tag "EASNaviSDK").
 */
public final class ExtraDataUtil {
    private static final String TAG = "EASNaviSDK";

    private ExtraDataUtil() {
    }

    /**
     * Wraps the model itself (no copy), so a callbackId set afterwards still travels.
     */
    public static EASTransferModel toTransferModel(NaviBaseModel model) {
        EASTransferModel transferModel = new EASTransferModel<>();
        transferModel.setNaviBaseModel(model);
        return transferModel;
    }

    /**
     * Error answer to a request: carries the request's base info (and so its callbackId).
     */
    public static NaviErrorModel createError(NaviBaseModel request, int errorCode) {
        NaviErrorModel error = new NaviErrorModel(request);
        error.setErrorCode(errorCode);
        return error;
    }

    public static int getInt(NaviBaseModel model, String key, int defaultValue) {
        Bundle extraData = model == null ? null : model.getExtraData();
        return extraData == null ? defaultValue : extraData.getInt(key, defaultValue);
    }

    public static void putList(String key, List<? extends Parcelable> list, Bundle extraData) {
        if (extraData != null && list != null) {
            extraData.putParcelableArrayList(key, new ArrayList<Parcelable>(list));
        }
    }

    /**
     * Fills an empty list with the items saved under key.
     */
    @SuppressWarnings("unchecked")
    public static void restoreList(String key, List list, Bundle extraData) {
        if (extraData == null || list == null || !list.isEmpty()) {
            return;
        }
        ArrayList<Parcelable> saved = extraData.getParcelableArrayList(key);
        if (saved != null) {
            list.addAll(saved);
        }
    }

    @SuppressWarnings("unchecked")
    public static void saveToExtraData(String key, Object value, Bundle extraData) {
        if (value instanceof List) {
            putList(key, (List<? extends Parcelable>) value, extraData);
        } else if (extraData != null && value instanceof Parcelable) {
            extraData.putParcelable(key, (Parcelable) value);
        }
    }

    /**
     * A parcelled object is already complete once read; only a list can be filled in place.
     */
    public static void restoreFromExtraData(String key, Object target, Bundle extraData) {
        if (target instanceof List) {
            restoreList(key, (List) target, extraData);
        }
    }

    public static void logError(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logException(String msg, Throwable e) {
        Log.e(TAG, msg, e);
    }

    public static void logWarning(String msg, Throwable e) {
        Log.w(TAG, msg, e);
    }
}

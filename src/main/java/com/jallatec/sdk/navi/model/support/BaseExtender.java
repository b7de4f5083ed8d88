/*
 * Wraps a navigation model and exposes its header fields through chainable getters and setters.
 * Each accessor forwards straight to the held model, so the extender keeps no data of its own and
 * any change shows up on the model. Subclasses store their own typed fields in the extra Bundle
 * through getExtraData, which creates that Bundle on first use.
 */
package com.jallatec.sdk.navi.model.support;

import android.os.Bundle;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class BaseExtender<T extends NaviBaseModel> {
    /**
     * The exact model instance passed to the constructor, held by reference and not copied.
     */
    private T mNaviBaseModel;

    public BaseExtender(T model) {
        mNaviBaseModel = model;
    }

    public T getNaviModel() {
        return mNaviBaseModel;
    }

    public int getProtocolID() {
        return mNaviBaseModel.getProtocolID();
    }

    /**
     * These setters return BaseExtender<T>, not the subclass type, so a chain that goes on into a
     * subclass setter must call the subclass setter first or cast.
     */
    public BaseExtender<T> setProtocolID(int protocolID) {
        mNaviBaseModel.setProtocolID(protocolID);
        return this;
    }

    public long getTimeout() {
        return mNaviBaseModel.getTimeout();
    }

    public BaseExtender<T> setTimeout(long timeout) {
        mNaviBaseModel.setTimeout(timeout);
        return this;
    }

    public int getProtocolVersion() {
        return mNaviBaseModel.getProtocolVersion();
    }

    public BaseExtender<T> setProtocolVersion(int protocolVersion) {
        mNaviBaseModel.setProtocolVersion(protocolVersion);
        return this;
    }

    public int getCallbackId() {
        return mNaviBaseModel.getCallbackId();
    }

    public BaseExtender<T> setCallbackId(int callbackId) {
        mNaviBaseModel.setCallbackId(callbackId);
        return this;
    }

    /**
     * If the model has no Bundle yet, an empty one is attached through setExtraData and then read
     * back from the model, so subclass reads and writes reach the model's own Bundle.
     */
    public Bundle getExtraData() {
        if(mNaviBaseModel.getExtraData() == null)
            setExtraData(new Bundle());
        return mNaviBaseModel.getExtraData();
    }

    public BaseExtender<T> setExtraData(Bundle data) {
        mNaviBaseModel.setExtraData(data);
        return this;
    }

    public String getPackageName() {
        return mNaviBaseModel.getPackageName();
    }

    public BaseExtender<T> setPackageName(String packageName) {
        mNaviBaseModel.setPackageName(packageName);
        return this;
    }

    public int getMapVendor() {
        return mNaviBaseModel.getMapVendor();
    }

    public BaseExtender<T> setMapVendor(int mapVendor) {
        mNaviBaseModel.setMapVendor(mapVendor);
        return this;
    }

}

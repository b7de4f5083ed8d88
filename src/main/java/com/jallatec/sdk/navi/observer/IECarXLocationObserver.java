package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.IECarXLocation;

/**
 * 定位信息回调
 *
 */
@Deprecated
public interface IECarXLocationObserver {


    /**
     * 定位数据回调
     * @param location
     */
    public void onLocation(IECarXLocation location);

    /**
     * 定位的城市码变更
     * @param newLocation
     */
    public void onCityChanged(IECarXLocation newLocation);

    /**
     * 定位的区县码变更
     * @param newLocation
     */
    public void onDistrictChanged(IECarXLocation newLocation);
}

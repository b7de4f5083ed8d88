/*
 * No-op adapter for INaviStateObserver, and subclasses override naviStateChange to react.
 */
package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.NaviStateType;

/**
 * 导航状态监听
 *
 */
@Deprecated
public abstract class NaviStateObserver implements INaviStateObserver {

    @Override
    public void naviStateChange(NaviStateType state) {

    }
}

package com.jallatec.sdk.navi.observer;

import com.jallatec.sdk.navi.entitys.NaviStateType;

/**
 * 导航状态监听
 *
 */
@Deprecated
public interface INaviStateObserver {


    /**
     * 状态变化回调接口
     *
     * @param state
     */
    public void naviStateChange(NaviStateType state);

}

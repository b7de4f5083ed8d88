/*
 * Connects a navigation event listener to a focus service: each event model received by
 * onNaviEvent is passed unchanged, with the stored service instance, to a static method of that
 * service.
 */
package alraria;

import com.jallatec.android.auto.navigation.focus.NaviServiceFocusImpl;
import com.jallatec.sdk.navi.INaviEventListener;
import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public final class NaviEventForwarder implements INaviEventListener
{
    public final NaviServiceFocusImpl service;

    public NaviEventForwarder(NaviServiceFocusImpl focusImpl)
    {
        this.service = focusImpl;
    }

    @Override
    public final void onNaviEvent(NaviBaseModel model)
    {
        NaviServiceFocusImpl.onNaviModelReceived(service, model);
    }
}

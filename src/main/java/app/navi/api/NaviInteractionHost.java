package app.navi.api;

import com.jallatec.sdk.navi.IMapInteraction;
import com.jallatec.sdk.navi.INaviAPI;
import com.jallatec.sdk.navi.IWidgetInteraction;
import com.jallatec.sdk.navi.model.client.NaviEventConfig;
import com.jallatec.sdk.navi.INaviEventListener;

/**
 * NaviInteractionHost is a composite interface derived from three sub-interfaces:
 * - {@link IMapInteraction} for map-related interactions,
 * - {@link INaviAPI} for navigation-based operations,
 * - {@link IWidgetInteraction} for interaction with widgets.
 * <p>
 * In addition to the inherited methods it declares a method to register
 * an event listener for the given event configuration.
 */
public interface NaviInteractionHost extends IMapInteraction, INaviAPI, IWidgetInteraction {
    /**
     * Registers a dispatcher for the events selected by config; this is the one method added to
     * those inherited from the three SDK interfaces.
     */
    void registerEventListener(NaviEventConfig config, INaviEventListener dispatcher);
}

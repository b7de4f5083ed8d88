// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

import jallatec.naviservice.IWidgetSurfaceInfo;

/** Navi widget part of the navi API. */
public interface IWidgetInteraction {
    boolean setWidgetSurfaceInfo(IWidgetSurfaceInfo info);
}

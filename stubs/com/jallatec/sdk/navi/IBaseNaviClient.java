// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi;

/** Marker of the client objects an app registers with the navi service. */
public interface IBaseNaviClient {
}

// Stand-in for the head-unit navi SDK (com.jallatec.sdk.navi), which is not published: the
// members this app calls, written from its callers.
package com.jallatec.sdk.navi.entitys;

/** Parameter type of the deprecated guide info observer. */
public class RoadConditions {
}

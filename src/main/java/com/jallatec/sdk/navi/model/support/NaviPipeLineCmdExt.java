/*
 * Turns a base model into a pipeline command by setting its protocol ID to 4104 and by keeping a
 * map priority and a sub-protocol ID as ints in its extra Bundle.
 */
package com.jallatec.sdk.navi.model.support;

import com.jallatec.sdk.navi.model.base.NaviBaseModel;

public class NaviPipeLineCmdExt extends BaseExtender<NaviBaseModel> {
    private static final String KEY_INT_MAPPRIORITY = "INT_MAPPRIORITY";
    private static final String KEY_INT_SUBPROTOCOL = "INT_SUBPROTOCOL";

    public NaviPipeLineCmdExt(NaviBaseModel model) {
        super(model);
        // Replaces any protocol ID the model already had, and a later setProtocolID call replaces
        // it again.
        setProtocolID(4104);
    }

    public int getMapPriority() {
        // Falls back to MapPriorities.DEFAULT_FIRST, which is 0, when no priority is stored.
        return getExtraData().getInt(KEY_INT_MAPPRIORITY, MapPriorities.DEFAULT_FIRST);
    }

    public int getSubProtocolID() {
        // Returns -1 when no sub-protocol is stored.
        return getExtraData().getInt(KEY_INT_SUBPROTOCOL, -1);
    }

    public NaviPipeLineCmdExt setMapPriority(int mapPriority) {
        getExtraData().putInt(KEY_INT_MAPPRIORITY, mapPriority);
        return this;
    }

    public NaviPipeLineCmdExt setSubProtocolID(int protocolID) {
        getExtraData().putInt(KEY_INT_SUBPROTOCOL, protocolID);
        return this;
    }


}

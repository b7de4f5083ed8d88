// Stand-in for the surround-camera (AVM) SDK's constants (vendor SDK, not available): only the
// connection status that app.avm hands to its AvmStateListeners.
package com.geely.cabin.avmsdk;

public final class AvmConst {
    private AvmConst() {
    }

    public enum AvmConnectStatus {
        CONNECTED,
        DISCONNECTED
    }
}

package app.avm;

import com.geely.cabin.avmsdk.AvmConst;

/**
 * State and docker callbacks fire only when the value changes. Connection callbacks fire on every
 * connect and disconnect.
 */
public interface AvmStateListener {

    /**
     * Called when the docker enable state changes.
     *
     * @param dockerisEnable new docker enable state
     */
    void onDockerEnableUpdate(boolean dockerisEnable);

    /**
     * Called when the AVM state changes.
     *
     * @param avmstate new AVM state
     */
    void onAvmStateChanged(int avmstate);

    /**
     * Called when the connection to the AVM service changes.
     *
     * @param status new connection status
     */
    void onAvmConnectChanged(AvmConst.AvmConnectStatus status);
}

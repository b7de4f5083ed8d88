/*
 * Opens profile proxies for A2DP sink, HFP client and PBAP client. It also registers
 * BluetoothReceiver, whose reports go through updateDeviceStates into a map of per-phone status
 * keyed by address. Two runnables on the task handler read that map: one retries HFP for the last
 * projected phone, and one drops A2DP from the phone in projection. Calls that need a proxy are
 * skipped while that proxy is null. Call init before using the proxies and release to undo it.
 */
package com.jallatec.android.auto.connect.bluetooth;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothA2dpSink;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothHeadsetClient;
import android.bluetooth.BluetoothPbapClient;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Handler;
import android.text.TextUtils;

import com.jallatec.android.auto.AndroidAutoApp;
import com.jallatec.android.auto.base.adapter.AdapterManager;
import com.jallatec.android.auto.base.repository.database.bean.Device;
import com.jallatec.android.auto.base.repository.sp.SPManager;
import com.jallatec.android.auto.base.utils.HandlerUtil;
import com.jallatec.android.auto.base.utils.LogUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Keeps the A2DP sink, HFP client and PBAP client state of each phone, registers the
 * BluetoothReceiver that feeds it, and drops or restores those profiles around projection.
 */
@SuppressLint("MissingPermission")
public final class BluetoothManager {
    private static final String TAG = "BluetoothManager";
    /**
     * Together with the limit below, the first retry comes 5 s after startHelpReconnectHfp. Six
     * connect attempts follow, at 5 to 30 s, and the run at 35 s ends the chain.
     */
    private static final long HFP_RECONNECT_INTERVAL_MS = 5000L;
    private static final int HFP_RECONNECT_MAX_TIMES = 6;

    /**
     * Volatile so that the double-checked locking in get() never hands out a half-built instance.
     */
    private static volatile BluetoothManager sInstance;

    private final Handler mHandler = HandlerUtil.getTaskHandler();
    /**
     * A concurrent map, because receiver callbacks, runnables and callers may read and write it
     * from different threads.
     */
    private final Map<String, BluetoothStatusInfo> mStatusInfoMap = new ConcurrentHashMap<>();
    private final BluetoothReceiver mBluetoothReceiver = new BluetoothReceiver();
    /**
     * Lets release unregister only once, since unregistering a receiver that is not registered
     * throws.
     */
    private boolean mReceiverRegistered;
    private volatile boolean mBtOpen;

    /**
     * Each proxy stays null until the service listener connects it and goes back to null when it
     * disconnects. Volatile so the handler thread sees the change.
     */
    private volatile BluetoothA2dpSink mA2dpSink;
    private volatile BluetoothHeadsetClient mHeadsetClient;
    private volatile BluetoothPbapClient mPbapClient;

    /**
     * These three fields are the shared state of the two runnables. Each setter hands its work to
     * mHandler.
     */
    private BluetoothDevice mReconnectHfpDevice;
    private int mReconnectHfpTimes;
    private String mProjectionDeviceAddress;

    private final BluetoothProfile.ServiceListener mProfileListener =
            new BluetoothProfile.ServiceListener() {
                @Override
                public void onServiceConnected(int profile, BluetoothProfile proxy) {
                    LogUtils.d(TAG, "onServiceConnected profile = " + profile);
                    if (profile == BluetoothProfile.A2DP_SINK) {
                        mA2dpSink = (BluetoothA2dpSink) proxy;
                    } else if (profile == BluetoothProfile.HEADSET_CLIENT) {
                        mHeadsetClient = (BluetoothHeadsetClient) proxy;
                    } else if (profile == BluetoothProfile.PBAP_CLIENT) {
                        mPbapClient = (BluetoothPbapClient) proxy;
                    }
                }

                @Override
                public void onServiceDisconnected(int profile) {
                    LogUtils.d(TAG, "onServiceDisconnected profile = " + profile);
                    if (profile == BluetoothProfile.A2DP_SINK) {
                        mA2dpSink = null;
                    } else if (profile == BluetoothProfile.HEADSET_CLIENT) {
                        mHeadsetClient = null;
                    } else if (profile == BluetoothProfile.PBAP_CLIENT) {
                        mPbapClient = null;
                    }
                }
            };

    // Connects HFP to the phone again until it is connected or the tries run out.
    private final Runnable mReconnectHfpRunnable = new Runnable() {
        @Override
        public void run() {
            BluetoothDevice device = mReconnectHfpDevice;
            // The chain stops when there is no target, when HFP is already up, or when the retries
            // are used up. Clearing the device marks the chain as finished.
            if (device == null || getStatusInfo(device.getAddress()).getHfpStatus()
                    == BluetoothProfile.STATE_CONNECTED || mReconnectHfpTimes >= HFP_RECONNECT_MAX_TIMES) {
                mReconnectHfpDevice = null;
                return;
            }
            mReconnectHfpTimes++;
            LogUtils.d(TAG, "reconnect hfp " + device.getAddress() + " times = " + mReconnectHfpTimes);
            if (mHeadsetClient != null) {
                mHeadsetClient.connect(device);
            }
            // Re-posts itself, so the next try comes 5 s later unless a stop condition above ends
            // the chain.
            mHandler.postDelayed(this, HFP_RECONNECT_INTERVAL_MS);
        }
    };

    // Keeps the projected phone off A2DP: projection carries its media audio.
    private final Runnable mProjectionStatusCheck = new Runnable() {
        @Override
        public void run() {
            String address = mProjectionDeviceAddress;
            if (TextUtils.isEmpty(address)) {
                return;
            }
            // Any state other than disconnected, including connecting, causes a disconnect. The
            // projected phone's media audio then comes only through projection.
            if (getStatusInfo(address).getA2dpStatus() != BluetoothProfile.STATE_DISCONNECTED) {
                BluetoothDevice device = BluetoothHelper.get().getRemoteDevice(address);
                if (device != null) {
                    disConnectA2dpProfile(device);
                }
            }
        }
    };

    private BluetoothManager() {
    }

    /**
     * The instance is checked twice: the first check avoids taking the lock after creation, and
     * the second stops two threads from both creating one.
     */
    public static BluetoothManager get() {
        if (sInstance == null) {
            synchronized (BluetoothManager.class) {
                if (sInstance == null) {
                    sInstance = new BluetoothManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * A phone with no entry gets a new default object that is not stored. A caller that changes it
     * must put it back into the map, as updateDeviceStates does.
     */
    private BluetoothStatusInfo getStatusInfo(String address) {
        BluetoothStatusInfo info = mStatusInfoMap.get(address);
        return info != null ? info : new BluetoothStatusInfo();
    }

    public void init() {
        Context context = AndroidAutoApp.get();
        mBtOpen = BluetoothHelper.get().isOpen();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // Proxies arrive later through mProfileListener. Until then the proxy fields are null and
        // the calls that use them do nothing.
        adapter.getProfileProxy(context, mProfileListener, BluetoothProfile.A2DP_SINK);
        adapter.getProfileProxy(context, mProfileListener, BluetoothProfile.HEADSET_CLIENT);
        adapter.getProfileProxy(context, mProfileListener, BluetoothProfile.PBAP_CLIENT);

        IntentFilter filter = new IntentFilter();
        filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
        filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
        filter.addAction(BluetoothA2dpSink.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothHeadsetClient.ACTION_CONNECTION_STATE_CHANGED);
        filter.addAction(BluetoothPbapClient.ACTION_CONNECTION_STATE_CHANGED);
        context.registerReceiver(mBluetoothReceiver, filter);
        mReceiverRegistered = true;
    }

    /**
     * Unregisters first so that no more state reports arrive. Then it stops the retry chain and
     * closes each proxy that is open.
     */
    public void release() {
        if (mReceiverRegistered) {
            AndroidAutoApp.get().unregisterReceiver(mBluetoothReceiver);
            mReceiverRegistered = false;
        }
        stopHelpReconnectHfp();
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (mA2dpSink != null) {
            adapter.closeProfileProxy(BluetoothProfile.A2DP_SINK, mA2dpSink);
        }
        if (mHeadsetClient != null) {
            adapter.closeProfileProxy(BluetoothProfile.HEADSET_CLIENT, mHeadsetClient);
        }
        if (mPbapClient != null) {
            adapter.closeProfileProxy(BluetoothProfile.PBAP_CLIENT, mPbapClient);
        }
        // Cleared here as well as by the listener, because closing a proxy may not call
        // onServiceDisconnected.
        mA2dpSink = null;
        mHeadsetClient = null;
        mPbapClient = null;
    }

    public boolean isBtOpen() {
        return mBtOpen;
    }

    public void setBtOpen(boolean btOpen) {
        mBtOpen = btOpen;
    }

    /**
     * Reads the connection state of every phone from the profile proxies, e.g. after boot.
     */
    public void checkBtConnectStatus() {
        // Only adds connected states to the map. Entries for phones that have since dropped off
        // are left as they were.
        if (mA2dpSink != null) {
            for (BluetoothDevice device : mA2dpSink.getConnectedDevices()) {
                updateDeviceStates(device, BluetoothProfile.STATE_CONNECTED, BluetoothProfile.A2DP_SINK);
            }
        }
        if (mHeadsetClient != null) {
            for (BluetoothDevice device : mHeadsetClient.getConnectedDevices()) {
                updateDeviceStates(device, BluetoothProfile.STATE_CONNECTED, BluetoothProfile.HEADSET_CLIENT);
            }
        }
        if (mPbapClient != null) {
            for (BluetoothDevice device : mPbapClient.getConnectedDevices()) {
                updateDeviceStates(device, BluetoothProfile.STATE_CONNECTED, BluetoothProfile.PBAP_CLIENT);
            }
        }
        LogUtils.d(TAG, "checkBtConnectStatus: " + mStatusInfoMap);
    }

    public void clearBluetoothStatus() {
        mStatusInfoMap.clear();
        stopHelpReconnectHfp();
    }

    public void updateDeviceStates(BluetoothDevice device, int state, int profile) {
        if (device == null) {
            return;
        }
        BluetoothStatusInfo info = getStatusInfo(device.getAddress());
        if (profile == BluetoothProfile.A2DP_SINK) {
            info.setA2dpStatus(state);
        } else if (profile == BluetoothProfile.HEADSET_CLIENT) {
            info.setHfpStatus(state);
        } else if (profile == BluetoothProfile.PBAP_CLIENT) {
            info.setPbapStatus(state);
        }
        // An entry that reports disconnected is removed, so the map holds only phones that are
        // still linked. Otherwise the entry is put back, which also stores a new object returned
        // by getStatusInfo.
        if (info.disconnected()) {
            mStatusInfoMap.remove(device.getAddress());
        } else {
            mStatusInfoMap.put(device.getAddress(), info);
        }
        LogUtils.d(TAG, "updateDeviceStates " + device.getAddress() + " " + info);
    }

    /**
     * Helps HFP of the last projected phone come back, in normal mode only.
     */
    public void startHelpReconnectHfp(BluetoothDevice device) {
        // Runs only for the phone whose address matches the last saved projection address, and
        // only while the UI is in normal mode.
        if (device == null || !device.getAddress().equals(SPManager.get().getLastMdMacAddress())
                || !AdapterManager.get().getUiAdapter().isNormalModel()) {
            return;
        }
        // Removing any pending run first means at most one retry chain is active, and each new
        // start gets a fresh count of six.
        mHandler.removeCallbacks(mReconnectHfpRunnable);
        mReconnectHfpDevice = device;
        mReconnectHfpTimes = 0;
        mHandler.postDelayed(mReconnectHfpRunnable, HFP_RECONNECT_INTERVAL_MS);
    }

    public void stopHelpReconnectHfp() {
        mHandler.removeCallbacks(mReconnectHfpRunnable);
        mReconnectHfpDevice = null;
    }

    public void setBluetoothStatusInProjection(String address) {
        mProjectionDeviceAddress = address;
        // The check runs on mHandler, the same thread as the retry chain, rather than on the
        // caller's thread.
        mHandler.post(mProjectionStatusCheck);
    }

    /**
     * Before a wireless connect to a bonded phone: forget its profile states and connect HFP, which
     * lets the phone start the wireless projection handshake.
     */
    public void resetConnectionStatus(BluetoothDevice device) {
        // The old entry is dropped so that the reports which follow build the phone's state from
        // nothing.
        mStatusInfoMap.remove(device.getAddress());
        if (mHeadsetClient != null) {
            mHeadsetClient.connect(device);
        }
    }

    public void disConnectA2dpProfile(BluetoothDevice device) {
        LogUtils.d(TAG, "disConnectA2dpProfile " + device.getAddress());
        if (mA2dpSink != null) {
            mA2dpSink.disconnect(device);
        }
    }

    public void disConnectHfpProfile(BluetoothDevice device) {
        LogUtils.d(TAG, "disConnectHfpProfile " + device.getAddress());
        if (mHeadsetClient != null) {
            mHeadsetClient.disconnect(device);
        }
    }

    public void disConnectPbapProfile(BluetoothDevice device) {
        LogUtils.d(TAG, "disConnectPbapProfile " + device.getAddress());
        if (mPbapClient != null) {
            mPbapClient.disconnect(device);
        }
    }

    public void disConnectProjectedDeviceHfp(Device device) {
        if (device == null || TextUtils.isEmpty(device.btAddress)) {
            return;
        }
        // Only HFP and PBAP are disconnected here. A2DP is left to mProjectionStatusCheck.
        BluetoothDevice remoteDevice = BluetoothHelper.get().getRemoteDevice(device.btAddress);
        if (remoteDevice != null) {
            disConnectHfpProfile(remoteDevice);
            disConnectPbapProfile(remoteDevice);
        }
    }
}

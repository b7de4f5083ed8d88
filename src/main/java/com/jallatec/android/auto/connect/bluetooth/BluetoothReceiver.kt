/*
 * Listens for adapter power changes, adapter connection changes, bond changes and connection
 * changes on the A2DP sink, headset client and PBAP client profiles, and turns each into calls on
 * the Bluetooth, transport, hotspot and wireless managers. Power-off stops discovery, clears the
 * status and schedules a retry that turns Bluetooth back on; power-on restarts discovery and tries
 * to reconnect HFP to the last saved address. Bond changes act on the head of the transport queue.
 * Each profile change is recorded before the code decides whether to keep or drop HFP, PBAP or
 * A2DP links. Profile actions are compared as literal strings, so they must match the broadcast
 * names exactly.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothProfile
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.base.repository.sp.SPManager
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.hotspot.HotSpotManager
import com.jallatec.android.auto.connect.transport.TransportBean
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import com.jallatec.android.auto.service.ServiceUtil

class BluetoothReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        if (BluetoothAdapter.ACTION_STATE_CHANGED == intent.action) {
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
            LogUtils.d(TAG, "onReceive: BluetoothAdapter.ACTION_STATE_CHANGED bluetooth state changed = $state")
            when (state) {
                BluetoothAdapter.STATE_OFF -> {
                    BluetoothManager.get().setBtOpen(false)
                    WPPManager.get().stopBluetoothExplorer()
                    BluetoothManager.get().clearBluetoothStatus()
                    // The check is posted to the task handler rather than run inline, so the
                    // re-enable decision happens 3000 ms after the off event, not during it.
                    HandlerUtil.taskHandler.postDelayed({ openBluetoothIfServiceConnected() }, 3000L)
                }
                BluetoothAdapter.STATE_ON -> {
                    BluetoothManager.get().setBtOpen(true)
                    WPPManager.get().startBluetoothExplorer()
                    // Only a non-empty saved address is passed on, so getRemoteDevice here never
                    // takes its empty-address null return.
                    if (!SPManager.get().getLastMdMacAddress().isNullOrEmpty()) {
                        BluetoothManager.get().startHelpReconnectHfp(BluetoothHelper.get()!!.getRemoteDevice(SPManager.get().getLastMdMacAddress()))
                    }
                }
                else -> {
                }
            }
        } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED == intent.action) {
            val state = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.STATE_DISCONNECTED)
            val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
            LogUtils.d(TAG, "onReceive: BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED state = $state , device : " + bluetoothDevice.address)
            // The hotspot is started as soon as a device begins connecting, and only when it is
            // not already on.
            if (state == BluetoothAdapter.STATE_CONNECTING && !HotSpotManager.get().isWifiApEnabled()) {
                HotSpotManager.get().startWifiAccessPoint()
            }
        } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED == intent.action) {
            val bondState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.BOND_NONE)
            val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            if (bluetoothDevice != null) {
                LogUtils.d(TAG, "onReceive: BluetoothDevice.ACTION_BOND_STATE_CHANGED bondState = $bondState device = ${bluetoothDevice.address}")
                // Transport handling runs only while bindProjectionState reports true; the
                // projection-status update below runs either way.
                if (AdapterManager.get().bluetoothAdapter.bindProjectionState()) {
                    // peek() returns null on an empty queue; that case takes the else branch below.
                    val transportBean: TransportBean? = TransportManager.get().getLinkedBlockingQueue().peek()
                    // The linkType == 1 check can only pass for a non-null bean, so Kotlin
                    // smart-casts transportBean and it is used without ?. inside; peek leaves the
                    // bean in the queue.
                    if (transportBean?.linkType == 1) {
                        // BOND_BONDING is ignored; a lost bond deletes and disconnects only if the
                        // queued bean is marked isBond.
                        when (bondState) {
                            BluetoothDevice.BOND_BONDED ->
                                TransportManager.get().setBtBondState(true)
                            BluetoothDevice.BOND_NONE -> {
                                LogUtils.d(TAG, "onReceive: BluetoothDevice.ACTION_BOND_STATE_CHANGED TransportBean : $transportBean")
                                if (transportBean.isBond) {
                                    TransportManager.get().deleteAndDisconnectAndroidAuto(bluetoothDevice.address)
                                }
                            }
                        }
                    } else if (bondState == BluetoothDevice.BOND_NONE) {
                        LogUtils.d(TAG, "onReceive: BluetoothDevice.ACTION_BOND_STATE_CHANGED TransportBean : $transportBean")
                        TransportManager.get().deleteAndDisconnectAndroidAuto(bluetoothDevice.address)
                    }
                }
                // Re-applies the in-projection status whenever the projected device finishes
                // bonding, whatever the transport checks did.
                if (DeviceManagement.get()!!.isCurProjectedDevice(bluetoothDevice.address) && bondState == BluetoothDevice.BOND_BONDED) {
                    BluetoothManager.get().setBluetoothStatusInProjection(bluetoothDevice.address)
                }
            }
        } else if ("android.bluetooth.a2dp-sink.profile.action.CONNECTION_STATE_CHANGED" == intent.action) {
            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
            val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            LogUtils.d(TAG, "onReceive: BluetoothA2dpSink.ACTION_CONNECTION_STATE_CHANGED state = $state , bluetoothDevice : ${bluetoothDevice?.address ?: ""}")
            // 11: A2DP sink profile
            BluetoothManager.get().updateDeviceStates(bluetoothDevice, state, 11)
            // A2DP sink links from the projected device are disconnected as soon as they report
            // connected; other devices keep theirs.
            if (state == BluetoothProfile.STATE_CONNECTED && bluetoothDevice != null) {
                if (DeviceManagement.get()!!.isCurProjectedDevice(bluetoothDevice.address)) {
                    BluetoothManager.get().disConnectA2dpProfile(bluetoothDevice)
                }
            }
        } else if ("android.bluetooth.headsetclient.profile.action.CONNECTION_STATE_CHANGED" == intent.action) {
            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
            val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            LogUtils.d(TAG, "onReceive: BluetoothHeadsetClient.ACTION_CONNECTION_STATE_CHANGED state = $state , bluetoothDevice ${bluetoothDevice?.address ?: ""}")
            // 16: headset client (HFP) profile
            BluetoothManager.get().updateDeviceStates(bluetoothDevice, state, 16)
            when (state) {
                // bluetoothDevice may be null here and is handed to the reconnect helper
                // unchanged.
                BluetoothProfile.STATE_DISCONNECTED -> {
                    LogUtils.i(TAG, "onReceive: BluetoothHeadsetClient.ACTION_CONNECTION_STATE_CHANGED bondedDevices = , bluetoothDevice = $bluetoothDevice")
                    BluetoothManager.get().startHelpReconnectHfp(bluetoothDevice)
                }
                BluetoothProfile.STATE_CONNECTED -> if (bluetoothDevice != null) {
                    // In normal model, only a projection in state 32 leads to any action. If the
                    // projected phone connects HFP, the reconnect helper stops; any other phone
                    // loses its HFP and PBAP links. For example, with projected btAddress A, phone
                    // B connecting HFP gets disconnected.
                    if (SPManager.get().isNormalModel()) {
                        val device: Device? = DeviceManagement.get()!!.curProjectedDevice
                        if (device != null && !TextUtils.isEmpty(bluetoothDevice.address) && device.projectionState == 32) {
                            if (bluetoothDevice.address == device.btAddress) {
                                BluetoothManager.get().stopHelpReconnectHfp()
                            } else {
                                BluetoothManager.get().disConnectHfpProfile(bluetoothDevice)
                                BluetoothManager.get().disConnectPbapProfile(bluetoothDevice)
                            }
                        }
                    } else {
                        // Outside normal model the rule is reversed: the phone at the last saved
                        // address is the one whose HFP and PBAP links are dropped, and other
                        // phones are left alone.
                        val lastMdMacAddress = SPManager.get().getLastMdMacAddress()
                        LogUtils.i(TAG, " onReceive: BluetoothHeadsetClient.ACTION_CONNECTION_STATE_CHANGED lastMdMacAddress : $lastMdMacAddress")
                        if (bluetoothDevice.address == lastMdMacAddress) {
                            BluetoothManager.get().disConnectHfpProfile(bluetoothDevice)
                            BluetoothManager.get().disConnectPbapProfile(bluetoothDevice)
                        }
                    }
                }
            }
        } else if ("android.bluetooth.pbapclient.profile.action.CONNECTION_STATE_CHANGED" == intent.action) {
            // PBAP client changes are only recorded; unlike the other profiles, no link is
            // connected or dropped.
            val state = intent.getIntExtra(BluetoothProfile.EXTRA_STATE, BluetoothProfile.STATE_DISCONNECTED)
            val bluetoothDevice = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)
            LogUtils.d(TAG, "onReceive: BluetoothPbapClient.ACTION_CONNECTION_STATE_CHANGED state = $state , bluetoothDevice ${bluetoothDevice?.address ?: ""}")
            // 17: PBAP client profile
            BluetoothManager.get().updateDeviceStates(bluetoothDevice, state, 17)
        }
    }

    companion object {
        private const val TAG = "BluetoothStateHandler"

        /**
         * Turns the adapter back on only if the service reports connected and Bluetooth is still
         * off when the task runs; otherwise it does nothing.
         */
        private fun openBluetoothIfServiceConnected() {
            if (ServiceUtil.get().isConnected()) {
                if (!BluetoothHelper.get()!!.isOpen) {
                    BluetoothHelper.get()!!.open()
                }
            }
        }
    }
}

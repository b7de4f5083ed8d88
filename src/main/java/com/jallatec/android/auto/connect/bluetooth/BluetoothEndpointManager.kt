/*
 * Manages the BluetoothEndpoint used to pair with the projecting phone. getBluetoothEndpoint
 * registers a BluetoothPairReceiver once, then builds a fresh endpoint and listener from the car's
 * Bluetooth address. A pairing request records the phone address, updates the projected device's
 * stored address and name, and replies according to the adapter state and the bond state.
 * sendAuthData forwards the auth data and starts a 30 s timeout. Then either
 * onAuthenticationResult or the timeout confirms or rejects the pending pairing through
 * BluetoothHelper and clears the address.
 */
package com.jallatec.android.auto.connect.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils

import com.blankj.utilcode.util.Utils
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.connect.transport.TransportManager
import com.jallatec.android.auto.service.ServiceUtil
import com.google.android.projection.protocol.BluetoothEndpoint
import com.google.android.projection.protocol.BluetoothEndpoint.BluetoothEventListener

/**
 * 管理与投屏手机进行蓝牙配对所用的BluetoothEndpoint
 * */
class BluetoothEndpointManager private constructor() {

    companion object {
        private const val TAG = "BluetoothEndpointManager"
        /**
         * 30 * 1000 = 30000 ms, the wait after sendAuthData before a pending pairing is rejected.
         */
        private const val CONNECT_TIMEOUT_IN_MILLIS = 30 * 1000

        @Volatile
        private var instance: BluetoothEndpointManager? = null

        fun get(): BluetoothEndpointManager? {
            if (instance == null) {
                synchronized(BluetoothHelper::class.java) {
                    if (instance == null) {
                        instance = BluetoothEndpointManager()
                    }
                }
            }
            return instance
        }
    }

    private val mHandler = HandlerUtil.taskHandler
    private var mBluetoothEventListener: BluetoothEventListener? = null
    private var mEndpoint: BluetoothEndpoint? = null

    /**
     * Passed unchanged to the BluetoothEndpoint constructor.
     */
    private val supportedBluetoothPairingMethods = intArrayOf(4, 2)

    /**
     * Set by onPairingRequest. Whichever of onAuthenticationResult or the timeout runs first sends
     * the confirmation and nulls this, so the other one skips it.
     */
    private var pairingDeviceAddress: String? = null

    private var receiver: BluetoothPairReceiver? = null

    private var stateReceiver: BroadcastReceiver? = null

    /**
     * Reports the endpoint ready once the adapter has reached STATE_ON.
     */
    private fun reportReadyWhenAdapterOn() {
        // Drops any earlier pending waiter first, so repeated STATE_OFF requests leave only one
        // registered receiver.
        stateReceiver?.let { Utils.getApp().unregisterReceiver(it) }
        stateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                if (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)
                    == BluetoothAdapter.STATE_ON
                ) {
                    Utils.getApp().unregisterReceiver(this)
                    // The identity check keeps a newer receiver, installed after this one, from
                    // being cleared.
                    if (stateReceiver === this) stateReceiver = null
                    mEndpoint?.onReadyForPairing(true)
                }
            }
        }
        Utils.getApp().registerReceiver(
            stateReceiver, IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        )
    }

    fun getBluetoothEndpoint(): BluetoothEndpoint {
        // The pair receiver is registered only on the first call. Every call still replaces the
        // endpoint and listener, and later replies go only to the newest endpoint.
        if (receiver == null) {
            receiver = BluetoothPairReceiver()
            receiver?.register(Utils.getApp())
        }
        val carBluetoothAddress = BluetoothHelper.get()!!.bluetoothAddress
        LogUtils.i(
            TAG, "getBluetoothEndpoint -> carBluetoothAddress : $carBluetoothAddress"
        )
        mBluetoothEventListener = MyBluetoothEventListener()
        mEndpoint = BluetoothEndpoint(
            mBluetoothEventListener,
            carBluetoothAddress,
            supportedBluetoothPairingMethods
        )
        return mEndpoint!!
    }

    fun release() {
        mBluetoothEventListener = null
        mEndpoint = null
        // Also cancels any pending wait for the adapter to turn on.
        stateReceiver?.let { Utils.getApp().unregisterReceiver(it) }
        stateReceiver = null
        if (receiver != null) {
            receiver?.unregister(Utils.getApp())
            receiver = null
        }
    }

    fun sendAuthData(authData: String?, pairingMethod: Int) {
        if (mEndpoint != null) {
            mEndpoint!!.sendAuthData(authData, pairingMethod)
            mEndpoint!!.onReadyForPairing(true)
        }
        // Removing before posting restarts the window. Two calls 10 s apart reject at 40 s, not at
        // 30 s.
        mHandler.removeCallbacks(timeoutRunnable)
        LogUtils.d(TAG, "start timeoutRunnable")
        mHandler.postDelayed(
            timeoutRunnable,
            CONNECT_TIMEOUT_IN_MILLIS.toLong()
        )
    }

    private val timeoutRunnable = Runnable {
        LogUtils.d(TAG, "sendAuthData timeout")
        // With no pairing request pending, the timeout only logs.
        if (pairingDeviceAddress != null) {
            BluetoothHelper.get()!!.setPairingConfirmation(pairingDeviceAddress!!, false)
            pairingDeviceAddress = null
        }
    }

    /**
     * Fills btAddress only if it is empty and phoneAddress is not. Replaces the name only if the
     * device reports a non-empty, different name. Each change is written to the database keyed by
     * usbSerialNum. If anything changed, the device list is notified and ServiceUtil is updated
     * once. For example, an empty stored address with an unchanged name gives one address write
     * and one notification.
     */
    fun updateDeviceInfo(phoneAddress: String, btDevice: BluetoothDevice?) {
        if (btDevice != null) {
            LogUtils.d(
                TAG,
                "updateDeviceInfo: phoneAddress = $phoneAddress, btDeviceName = ${btDevice.name}"
            )
        } else {
            LogUtils.d(TAG, "updateDeviceInfo: phoneAddress = $phoneAddress")
        }

        val curDeviceItem = DeviceManagement.get()!!.curProjectedDevice
        // With no projected device, nothing is updated.
        curDeviceItem?.run {
            var isNeedUpdate = false
            //更新蓝牙地址
            if (TextUtils.isEmpty(btAddress) && !TextUtils.isEmpty(phoneAddress)) {
                LogUtils.d(TAG, "updateBtAdd = $phoneAddress")
                btAddress = phoneAddress
                isNeedUpdate = true
                AppDatabase.getInstance()?.deviceDao()?.updateBtAddByUsb(usbSerialNum, btAddress)
            }
            //更新设备名称
            if (btDevice != null && !TextUtils.isEmpty(btDevice.name) && btDevice.name != name) {
                name = btDevice.name
                isNeedUpdate = true
                LogUtils.d(TAG, "updateNameByUsb = $name")
                AppDatabase.getInstance()?.deviceDao()?.updateNameByUsb(usbSerialNum, name)
            }

            if (isNeedUpdate) {
                DeviceManagement.get()!!.notifyDeviceListChange()
                ServiceUtil.get().updateProjectionDevice(btAddress, name)
            }
        }

    }

    /**
     * 处理手机发起的配对请求和认证结果
     */
    inner class MyBluetoothEventListener : BluetoothEventListener {
        @SuppressLint("MissingPermission")
        override fun onPairingRequest(phoneAddress: String, pairingMethod: Int) {
            LogUtils.d(
                TAG,
                "onPairingRequest: phoneAddress = $phoneAddress, pairingMethod = $pairingMethod"
            )
            // Requests that arrive after release are ignored.
            if (mEndpoint == null) {
                return
            }

            pairingDeviceAddress = phoneAddress
            DeviceManagement.get()!!.curProjectedDevice
            updateDeviceInfo(phoneAddress, BluetoothHelper.get()?.getRemoteDevice(phoneAddress))

            //根据本机蓝牙状态处理配对请求
            when (BluetoothHelper.get()?.state) {
                BluetoothAdapter.STATE_OFF -> {
                    // Defers the pairing and registers the STATE_ON waiter before turning the
                    // adapter on, so the state change that reports readiness is not missed.
                    mEndpoint!!.requestDelayedPairing()
                    reportReadyWhenAdapterOn()
                    BluetoothHelper.get()!!.open()

                }

                // Any adapter state other than OFF or ON, such as a transitional state or null,
                // falls through with no reply to the endpoint.
                BluetoothAdapter.STATE_ON -> {
                    val bondState =
                        BluetoothHelper.get()?.getRemoteDevice(phoneAddress)?.bondState
                    // An already bonded phone gets ready=true, the bond is recorded in
                    // TransportManager, and its A2DP profile is disconnected. An unbonded phone
                    // gets ready=false.
                    if (bondState == BluetoothDevice.BOND_BONDED) {
                        mEndpoint!!.onReadyForPairing(true)
                        TransportManager.get().setBtBondState(true)
                        BluetoothHelper.get()?.getRemoteDevice(phoneAddress)?.let {
                            BluetoothManager.get().disConnectA2dpProfile(it)
                        }
                        LogUtils.d(TAG, "onPairingRequest: BONDED onReadyForPairing = true")
                    } else {
                        mEndpoint!!.onReadyForPairing(false)
                        LogUtils.d(TAG, "onPairingRequest: UNBONDED onReadyForPairing = false ")
                    }
                }
            }

        }

        override fun onAuthenticationResult(status: Int) {
            LogUtils.d(TAG, "onAuthenticationResult: status = $status")
            // Cancels the timeout. A status of 0 accepts the pending pairing, and any other status
            // rejects it.
            mHandler.removeCallbacks(timeoutRunnable)
            if (pairingDeviceAddress != null) {
                BluetoothHelper.get()!!
                    .setPairingConfirmation(pairingDeviceAddress!!, status == 0)
                pairingDeviceAddress = null
            }
        }
    }

}

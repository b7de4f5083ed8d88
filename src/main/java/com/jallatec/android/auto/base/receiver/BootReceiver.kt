/*
 * On a boot-completed broadcast, starts USB enumeration and a Bluetooth connection status check,
 * but only when the UI adapter reports Android Auto enabled and normal mode.
 */
package com.jallatec.android.auto.base.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothManager
import com.jallatec.android.auto.connect.usb.UsbHostManager

class BootReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "BootReceiver"
    }

    override fun onReceive(context: Context, intent: Intent) {
        // The enable check runs before the action check, so when the feature is disabled the
        // receiver returns early for any intent, boot or not.
        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }
        LogUtils.d(TAG, " onReceive BOOT_COMPLETED")
        if (Intent.ACTION_BOOT_COMPLETED == intent.action) {
            if (AdapterManager.get().uiAdapter.isNormalModel()){
                UsbHostManager.get().usbEnumeration()
                BluetoothManager.get().checkBtConnectStatus()
            }
        }
    }
}

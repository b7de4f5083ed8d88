/*
 * Receives USB attach and detach broadcasts and drives UsbHostManager from them; it does nothing
 * while Android Auto is disabled. On attach it drops one event if flagged, clears the reset flag,
 * and runs checkUsbDevice for supported devices. On detach it decides, from the reset timestamp,
 * whether the next attach should be dropped. It then forgets the serial's rejection reason and
 * either deletes a stored record whose phone is no longer bonded, or marks that record as
 * unplugged.
 */
package com.jallatec.android.auto.connect.usb

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.hardware.usb.UsbDevice
import android.hardware.usb.UsbManager

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.repository.sp.SPManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.connect.bluetooth.BluetoothHelper
import com.jallatec.android.auto.connect.device.DeviceManagement

class UsbReceiver : BroadcastReceiver() {
    companion object {
        private const val TAG = "UsbReceiver"
    }

    /**
     * The lint suppression covers reading the Bluetooth bond state.
     */
    @SuppressLint("MissingPermission")
    override fun onReceive(context: Context, intent: Intent) {
        // Android Auto disable, no processing
        if (!AdapterManager.get().uiAdapter.isAndroidAutoEnable) {
            LogUtils.d(TAG, "onReceive: Android Auto is not enable")
            return
        }

        val device: UsbDevice? = intent.getParcelableExtra(UsbManager.EXTRA_DEVICE)
        LogUtils.d(TAG, "onReceive: ${intent.action} device: $device")
        if (UsbManager.ACTION_USB_DEVICE_ATTACHED == intent.action) {
            // isAbandonUsbDeviceAttached event, return
            if (UsbHostManager.get().isAbandonUsbDeviceAttached) {
                LogUtils.i(TAG, "onReceive: isProgrammaticReset abandon  event")
                UsbHostManager.get().isAbandonUsbDeviceAttached = false
                return
            }

            if (UsbHostManager.get().isProgrammaticReset) {
                LogUtils.d(TAG, "onReceive: isProgrammaticReset false")
                // Assigning false keeps the reset timestamp, since the setter records a time only
                // on true.
                UsbHostManager.get().isProgrammaticReset = false
            }

            if (UsbHostManager.get().isDeviceSupportAA(device)) {
                UsbHostManager.get().checkUsbDevice(device, true)
            }
        } else if (UsbManager.ACTION_USB_DEVICE_DETACHED == intent.action) {
            // The reset flag is cleared first, then the next attach is abandoned only if this
            // detach falls within 400 ms of when the flag was raised. Example: raised at 5000 ms
            // and detached at 5250 ms gives true; a detach at 5600 ms gives false.
            if (UsbHostManager.get().isProgrammaticReset) {
                UsbHostManager.get().isProgrammaticReset = false
                // update isAbandonUsbDeviceAttached
                UsbHostManager.get().isAbandonUsbDeviceAttached =
                        UsbHostManager.get().isTriggeredByProgrammaticReset()
                LogUtils.d(
                        TAG, "update " +
                        "isProgrammaticReset:${UsbHostManager.get().isProgrammaticReset} isAbandonUsbDeviceAttached :${UsbHostManager.get().isAbandonUsbDeviceAttached}"
                )
            }

            // A broadcast without a device skips all record updates.
            if (device != null) {
                // Clearing the stored reason here means a re-plugged device is checked from
                // scratch.
                UsbHostManager.get().removeUsbDeviceNotSupport(device.serialNumber)
                if (UsbHostManager.get().isDeviceSupportAA(device)) { // support AA
                    val queryDevice = AppDatabase.getInstance()?.deviceDao()
                            ?.queryDevice("", device.serialNumber)
                    // Deletion requires a stored Bluetooth address and normal mode in both
                    // SPManager and the UI adapter. A phone no longer bonded then loses its
                    // record, and the method returns before the USB state update below.
                    if (queryDevice?.btAddress != null && SPManager.get().isNormalModel()) {
                        val remoteDevice =
                                BluetoothHelper.get()!!.getRemoteDevice(queryDevice.btAddress)
                        if (remoteDevice != null && remoteDevice.bondState == BluetoothDevice.BOND_NONE && AdapterManager.get()
                                        .uiAdapter.isNormalModel()
                        ) {
                            LogUtils.d(TAG, "detached AA device , BT bond state = 10")
                            AppDatabase.getInstance()?.deviceDao()?.deleteDevice(
                                    queryDevice.btAddress, queryDevice.usbSerialNum
                            )
                            DeviceManagement.get()!!.notifyDeviceListChange()
                            return
                        }
                    }
                    // For any other supported device, the record is marked with USB state 15 and
                    // not wired. These calls do nothing if the database instance is null.
                    AppDatabase.getInstance()?.deviceDao()
                            ?.updateUsbState(
                                    serialNumber = device.serialNumber,
                                    usbState = 15
                            )
                    AppDatabase.getInstance()?.deviceDao()
                            ?.updateIsWiredConnected(device.serialNumber, false)
                }
            }
        }
    }
}

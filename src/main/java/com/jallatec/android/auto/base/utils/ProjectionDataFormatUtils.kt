/*
 * Converts the app's device records and status values into the projection library's device type
 * and integer codes. The device conversions copy the name, Bluetooth address and USB serial onto a
 * new ProjectionDevice, with the serial used both as serial and as tag. The status conversions are
 * fixed lookups: any unlisted input gives -1, and the VR flag gives 1 or 0.
 */
package com.jallatec.android.auto.base.utils

import com.jallatec.android.auto.base.repository.database.bean.Device
import com.jallatec.android.auto.common.bean.LinkDevice
import jallatec.projection.ProjectionDevice

/**
 * 投屏数据格式化工具类
 *
 */
object ProjectionDataFormatUtils {
    private const val ACTIVE = 1
    private const val INACTIVE = 0

    private const val TAG = "ProjectionFormat"

    /**
     * 格式化投屏设备
     */
    fun formatProjectionDevice(device: Device?): ProjectionDevice? {
        LogUtils.i(TAG, "formatProjectionDevice -> device : $device")

        // A null device is still logged above and then returns null.
        device ?: return null

        // 有线连接为1，否则为2
        val builder = ProjectionDevice.Builder(
            if (device.isWiredConnected) 1 else 2,
        )

        val btAddress = device.btAddress
        val name = device.name
        val usbSerialNum = device.usbSerialNum
        // The builder is only read for its type, which is passed as the second constructor
        // argument. No build call is made on it.
        val phoneDevice = ProjectionDevice(2, builder.type).apply {
            this.name = name
            serial = usbSerialNum
            tag = usbSerialNum
            address = btAddress
        }

        return phoneDevice
    }

    /**
     * 格式化投屏设备列表
     */
    fun formatProjectionDeviceList(deviceList: List<LinkDevice>?): List<ProjectionDevice> {
        return mutableListOf<ProjectionDevice>().apply {
            // A null list gives an empty result. The list starts empty and gains one item per
            // step, so add(index, ...) always inserts at the end and the output keeps the input
            // order.
            deviceList?.forEachIndexed { index, device ->
                val builder = ProjectionDevice.Builder(3)

                val btAddress = device.btAddress
                val name = device.name
                val usbSerialNum = device.usbSerialNum
                val phoneDevice = ProjectionDevice(
                    2, builder.type
                ).apply {
                    this.name = name
                    serial = usbSerialNum
                    tag = usbSerialNum
                    address = btAddress
                }
                add(index, phoneDevice)
            }
        }
    }

    /**
     * 格式化投屏状态
     */
    fun formatProjectionState(connectStatus: Int): Int {
        // For example, connectStatus 2 returns 5 and 4 returns 3, while 0 or 5 fall through to -1.
        return when (connectStatus) {
            1 -> {
                0
            }

            2 -> {
                5
            }

            3 -> {
                2
            }

            4 -> {
                3
            }

            else -> {
                -1
            }
        }
    }

    /**
     * 格式化投屏连接结果
     */
    fun formatProjectionResult(errorCode: Int): Int {
        // For example, errorCode 3 returns 13, and any code other than 1, 2 or 3 returns -1.
        return when (errorCode) {
            1 -> {
                0
            }

            2 -> {
                11
            }

            3 -> {
                13
            }

            else -> {
                -1
            }
        }
    }

    /**
     * 格式化VR状态
     */
    fun formatProjectionVrState(working: Boolean): Int {
        return if (working) {
            1
        } else {
            0
        }
    }
}

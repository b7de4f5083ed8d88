/*
 * Room entity for the device table, one row per device. Each row holds a name, wired and wireless
 * connection flags, three integer states, the Bluetooth address, USB serial number and instance id
 * used to find the row, a stop reason, flags and a timestamp. DeviceDao reads and writes these
 * rows, and its bulk disconnect query writes back the same 10, 15 and 20 state defaults declared
 * here.
 */
package com.jallatec.android.auto.base.repository.database.bean

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * 实体对象
 *
 */

@Entity(tableName = "device")
class Device {
    /**
     * Left at 0, Room generates the key on insert; DeviceDao.insertOrUpdate overwrites it with the
     * stored row's id before updating.
     */
    @JvmField
    @PrimaryKey(autoGenerate = true)
    var id: Int = 0

    @JvmField
    @ColumnInfo(name = "name")
    var name: String? = null

    @JvmField
    @ColumnInfo(name = "wired_connected")
    var isWiredConnected: Boolean = false

    @JvmField
    @ColumnInfo(name = "wireless_connected")
    var isWirelessConnected: Boolean = false

    /**
     * The defaults 10 here, 15 for usbState and 20 for projectionState are the values
     * updateAllDeviceDisconnected writes back, so a new Device starts in the same states as a
     * reset row.
     */
    @JvmField
    @ColumnInfo(name = "wpp_state")
    var wppState: Int = 10

    @JvmField
    @ColumnInfo(name = "usb_state")
    var usbState: Int = 15

    @JvmField
    @ColumnInfo(name = "projection_state")
    var projectionState: Int = 20

    @JvmField
    @ColumnInfo(name = "projection_from")
    var projectionFrom: String? = null

    @JvmField
    @ColumnInfo(name = "bt_address")
    var btAddress: String? = null

    @JvmField
    @ColumnInfo(name = "usb_serial_num")
    var usbSerialNum: String? = null

    @JvmField
    @ColumnInfo(name = "instance_id")
    var instance_id: String? = null

    @JvmField
    @ColumnInfo(name = "stop_reason")
    var stop_reason: Int = 0

    @JvmField
    @ColumnInfo(name = "agreement")
    var isAgreement: Boolean = false

    @JvmField
    @ColumnInfo(name = "time_stamp")
    var timeStamp: Long = 0

    @JvmField
    @ColumnInfo(name = "is_support_aa")
    var isSupportAA: Int = 0

    /**
     * Room does not map this function to a column; it is true when either connection flag is set,
     * so it can disagree with the integer states.
     */
    fun isConnected(): Boolean {
        return this.isWiredConnected || this.isWirelessConnected
    }

    /**
     * Lists every column value; string fields are wrapped in single quotes, and a null string
     * prints as null.
     */
    override fun toString(): String {
        return "Device{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", isWiredConnected=" + isWiredConnected +
                ", isWirelessConnected=" + isWirelessConnected +
                ", wppState=" + wppState +
                ", usbState=" + usbState +
                ", projectionState=" + projectionState +
                ", projectionFrom='" + projectionFrom + '\'' +
                ", btAddress='" + btAddress + '\'' +
                ", usbSerialNum='" + usbSerialNum + '\'' +
                ", instance_id='" + instance_id + '\'' +
                ", stop_reason=" + stop_reason +
                ", isAgreement=" + isAgreement +
                ", timeStamp=" + timeStamp +
                ", isSupportAA=" + isSupportAA +
                '}'
    }
}

/*
 * Room data-access interface over the device table, with the implementation generated from the
 * annotations. insertOrUpdate is a default method that looks the device up with queryDevice and
 * then either inserts it or updates it. Rows are found by Bluetooth address, USB serial number, or
 * either of the two. Apart from the instance-id lookup, every key test is guarded by IS NOT NULL
 * AND != '', so a null or empty argument matches nothing instead of rows whose column is empty.
 * Queries taking both keys OR the tests, so update and delete can change several rows.
 * updateAllDeviceDisconnected has no WHERE and resets every row, setting projection_from to an
 * empty string.
 */
package com.jallatec.android.auto.base.repository.database.dao

import android.text.TextUtils
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update
import com.jallatec.android.auto.base.repository.database.bean.Device

@Dao
interface DeviceDao {
    /**
     * Uses Room's default ABORT conflict strategy, so inserting an id that already exists fails;
     * an id of 0 lets Room generate one.
     */
    @Insert
    fun insert(device: Device?)

    /**
     * Matches by primary key id and overwrites every column from the object; if no row has that
     * id, nothing changes.
     */
    @Update
    fun update(device: Device?)

    /**
     * 查询所有device
     *
     * @return
     */
    @get:Query("SELECT * FROM device")
    val allDevices: MutableList<Device>

    /**
     * 插入或者更新device
     *
     * @param device
     */
    fun insertOrUpdate(device: Device) {
        // Without this return, queryDevice would match nothing for two empty keys and each call
        // would insert a new row that no key lookup can find.
        if (TextUtils.isEmpty(device.btAddress) && TextUtils.isEmpty(device.usbSerialNum)) {
            return
        }

        // This lookup chooses between the branches. On update, the stored row's id is copied onto
        // device.
        val deviceQuery = queryDevice(device.btAddress, device.usbSerialNum)
        // queryDevice returns one row even when two match. For example, stored row 1 has address A
        // and row 2 has serial S; a device with A and S finds only the first row in the result,
        // and only that row is updated.
        if (deviceQuery == null) {
            // The device keeps the id it was passed with, so callers should pass 0 to get a new
            // generated key.
            insert(device)
        } else {
            // This writes the row whose id equals device.id, which now holds the stored row's id.
            device.id = deviceQuery.id
            // Every column is replaced by this object's values, so fields the caller left unset
            // are stored as their defaults, such as a null name or wppState 10.
            update(device)
        }
    }

    /**
     * 通过蓝牙地址或usb serial查询device
     *
     * @param btAddress
     * @param usbSerialNum
     * @return
     */
    @Query(
        "SELECT * FROM device WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) " +
                "OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)"
    )
    /**
     * Returns null when neither key matches any row.
     */
    fun queryDevice(btAddress: String?, usbSerialNum: String?): Device?

    /**
     * 通过蓝牙地址查询device
     *
     * @param btAddress
     * @return
     */
    @Query("SELECT * FROM device WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress)")
    fun queryDeviceByBluetooth(btAddress: String?): Device?

    /**
     * 通过mobile device id查询device
     *
     * @param mobileDeviceId
     * @return
     */
    @Query("SELECT * FROM device WHERE instance_id = :mobileDeviceId")
    fun queryDeviceByMobileDeviceId(mobileDeviceId: String?): Device?

    /**
     * 通过usb设备serial number查询device
     *
     * @param serialNumber
     * @return
     */
    @Query("SELECT * FROM device WHERE ((:serialNumber IS NOT NULL AND :serialNumber != '') AND usb_serial_num = :serialNumber)")
    fun queryDeviceByUsb(serialNumber: String?): Device?

    /**
     * 查询projection_state不小于给定值的device
     *
     * @param projectionState
     * @return
     */
    @Query("SELECT * from device WHERE projection_state >= :projectionState")
    fun queryDeviceByProjectionState(projectionState: Int): MutableList<Device?>?

    /**
     * 更新device的usb状态
     *
     * @param serialNumber
     * @param usbState
     */
    @Query("UPDATE device SET usb_state = :usbState WHERE ((:serialNumber IS NOT NULL AND :serialNumber != '') AND usb_serial_num = :serialNumber)")
    fun updateUsbState(serialNumber: String?, usbState: Int)

    /**
     * 更新device的无线连接(wpp)状态
     *
     * @param btAddress
     * @param wppState
     */
    @Query("UPDATE device SET wpp_state = :wppState WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress)")
    fun updateWppState(btAddress: String?, wppState: Int)

    /**
     * 更新device的projection状态
     *
     * @param btAddress
     * @param usbSerialNum
     * @param projectionState
     */
    @Query("UPDATE device SET projection_state = :projectionState WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateProjectionState(btAddress: String?, usbSerialNum: String?, projectionState: Int)

    /**
     * 更新device是否usb连接状态
     *
     * @param serialNumber
     * @param isWiredConnected
     */
    @Query("UPDATE device SET wired_connected = :isWiredConnected WHERE ((:serialNumber IS NOT NULL AND :serialNumber != '') AND usb_serial_num = :serialNumber)")
    fun updateIsWiredConnected(serialNumber: String?, isWiredConnected: Boolean)

    /**
     * 更新device是否无线连接状态
     *
     * @param btAddress
     * @param wirelessConnected
     */
    @Query("UPDATE device SET  wireless_connected = :wirelessConnected WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress)")
    fun updateWirelessConnected(btAddress: String?, wirelessConnected: Boolean)

    /**
     * 更新device的instance_id
     *
     * @param btAddress
     * @param usbSerialNum
     * @param instance_id
     */
    @Query("UPDATE device SET instance_id = :instance_id WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateInstanceId(btAddress: String?, usbSerialNum: String?, instance_id: String?)

    /**
     * 更新device的stop_reason
     *
     * @param btAddress
     * @param usbSerialNum
     * @param stop_reason
     */
    @Query("UPDATE device SET stop_reason = :stop_reason WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateStopReason(btAddress: String?, usbSerialNum: String?, stop_reason: Int)

    /**
     * 更新device的agreement
     *
     * @param btAddress
     * @param usbSerialNum
     * @param isAgreement
     */
    @Query("UPDATE device SET agreement = :isAgreement WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateAgreement(btAddress: String?, usbSerialNum: String?, isAgreement: Boolean)

    /**
     * 更新device的projection_state,  agreement
     *
     * @param btAddress
     * @param projectionState
     * @param isAgreement
     */
    @Query("UPDATE device SET projection_state = :projectionState,agreement = :isAgreement WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress)")
    fun updateDevice(btAddress: String?, projectionState: Int, isAgreement: Boolean)

    /**
     * 更新所有device设备为断开状态
     *
     * @return
     */
    @Query("UPDATE device SET wired_connected = 0, wireless_connected = 0,wpp_state = 10, usb_state = 15,projection_state = 20,projection_from = ''")
    fun updateAllDeviceDisconnected(): Int

    /**
     * 更新name
     *
     * @param usbSerialNum
     * @param name
     */
    @Query("UPDATE device SET name = :name WHERE ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateNameByUsb(usbSerialNum: String?, name: String?)

    /**
     * 更新bt_address
     *
     * @param usbSerialNum
     * @param btAddress
     */
    @Query("UPDATE device SET bt_address = :btAddress WHERE ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateBtAddByUsb(usbSerialNum: String?, btAddress: String?)

    /**
     * 更新is_support_aa
     *
     * @param btAddress
     * @param usbSerialNum
     * @param isSupportAA
     */
    @Query("UPDATE device SET is_support_aa = :isSupportAA WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun updateSupportAA(btAddress: String?, usbSerialNum: String?, isSupportAA: Int)

    /**
     * 删除device
     *
     * @param btAddress
     * @param usbSerialNum
     */
    @Query("delete from device WHERE ((:btAddress IS NOT NULL AND :btAddress != '') AND bt_address = :btAddress) OR ((:usbSerialNum IS NOT NULL AND :usbSerialNum != '') AND usb_serial_num = :usbSerialNum)")
    fun deleteDevice(btAddress: String?, usbSerialNum: String?)
}

/*
 * Exercises the known-phones table through the DAO: inserts keyed by Bluetooth address or USB
 * serial, updates, the bulk disconnect and deletes. It also checks that a version 3 database file
 * is migrated without losing its rows. closeDatabase resets the singleton by reflection, so each
 * test opens the database afresh.
 */
package com.jallatec.android.auto.base.repository.database

import android.database.sqlite.SQLiteDatabase
import org.robolectric.RuntimeEnvironment
import com.jallatec.android.auto.base.repository.database.bean.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppDatabaseTest {

    /** The database is a process singleton; each test starts from its own files. */
    @After
    fun closeDatabase() {
        // sInstance is the static singleton. Closing it and setting it to null makes the next
        // getInstance open the file again. The migration test relies on this, because it writes
        // its old file before the first getInstance.
        val field = AppDatabase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
    }

    /**
     * Builds a Device with a name and optional Bluetooth and USB keys.
     */
    private fun phone(name: String, bt: String? = null, usb: String? = null) =
        Device().apply { this.name = name; btAddress = bt; usbSerialNum = usb }

    @Test
    fun knownPhonesTable() {
        val dao = AppDatabase.getInstance()!!.deviceDao()!!
        dao.insertOrUpdate(phone("Pixel", bt = "AA:BB:CC:DD:EE:01"))
        dao.insertOrUpdate(phone("Galaxy", usb = "SER123"))
        // Neither key: dropped without a write.
        dao.insertOrUpdate(phone("Nameless"))

        val pixel = dao.queryDeviceByBluetooth("AA:BB:CC:DD:EE:01")!!
        pixel.projectionState = 32
        // Writing back a row found by its Bluetooth address updates it rather than adding a new
        // one. The count stays at 2: Pixel and Galaxy, with Nameless never stored.
        dao.insertOrUpdate(pixel)
        assertEquals(2, dao.allDevices.size)
        assertEquals("Galaxy", dao.queryDeviceByUsb("SER123")!!.name)
        assertEquals(listOf("Pixel"), dao.queryDeviceByProjectionState(32)!!.map { it!!.name })

        // The return value is the number of rows touched, here both phones. Pixel's state then
        // moves from 32 to 20.
        assertEquals(2, dao.updateAllDeviceDisconnected())
        assertTrue(dao.queryDeviceByProjectionState(32)!!.isEmpty())
        assertEquals(20, dao.queryDeviceByBluetooth("AA:BB:CC:DD:EE:01")!!.projectionState)

        // A null Bluetooth address with a USB serial still deletes by the serial.
        dao.deleteDevice(null, "SER123")
        assertNull(dao.queryDeviceByUsb("SER123"))
        assertEquals(1, dao.allDevices.size)
    }

    @Test
    fun olderDatabaseIsMigratedKeepingItsPhones() {
        // Same file name that getInstance opens, so the hand-built version 3 file is the one it
        // finds.
        val file = RuntimeEnvironment.getApplication().getDatabasePath("android_auto_db")
        file.parentFile!!.mkdirs()
        // Version 3: before wpp_state, usb_state and is_support_aa existed.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            db.execSQL("CREATE TABLE device (id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, name TEXT, wired_connected INTEGER NOT NULL, wireless_connected INTEGER NOT NULL, projection_state INTEGER NOT NULL, projection_from TEXT, bt_address TEXT, usb_serial_num TEXT, instance_id TEXT, stop_reason INTEGER NOT NULL, agreement INTEGER NOT NULL, time_stamp INTEGER NOT NULL)")
            db.execSQL("INSERT INTO device (name, wired_connected, wireless_connected, projection_state, bt_address, stop_reason, agreement, time_stamp) VALUES (?, 0, 0, 20, ?, 0, 1, 0)", arrayOf("Old", "AA:00:00:00:00:01"))
            // Setting version 3 makes the next open run the upgrade path from 3.
            db.version = 3
        }
        val old = AppDatabase.getInstance()!!.deviceDao()!!.queryDeviceByBluetooth("AA:00:00:00:00:01")!!
        assertEquals("Old", old.name)
        // The stored agreement 1 reads back as true after migration.
        assertTrue(old.isAgreement)
        // A column that did not exist in version 3 reads back as 0 for the migrated row.
        assertEquals(0, old.isSupportAA)
    }
}

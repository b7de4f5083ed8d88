/*
 * Builds the car description sent over the projection protocol and maps vehicle values to protocol
 * values. It combines identity fields from the UI adapter, the device ANDROID_ID, the
 * driver-position property and a string resource. The result is cached after the first build.
 */
package com.jallatec.android.auto.base.car

import android.content.res.Resources
import android.provider.Settings

import com.blankj.utilcode.util.Utils
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.google.android.projection.protocol.GalReceiver

object CarInfoUtils {

    /**
     * Filled on the first getCarInfo call and never cleared, so later changes to adapter values or
     * the driver position are not reflected.
     */
    private var carInfo: GalReceiver.CarInfo? = null

    @JvmStatic
    fun isLeftHandDrive(): Boolean {
        // 356516106: driver position property of the vehicle
        return CarPropertyUtils.get()!!
            .getIntegerCarInfo(356516106, 1) == 1
    }

    fun getCarInfo(): GalReceiver.CarInfo? {
        // Returns the cached object; every later call reuses the first result.
        if (carInfo != null) return carInfo
        val adapter = AdapterManager.get().uiAdapter
        val make = adapter.make
        val model = adapter.model
        val modelYear = adapter.modelYear
        val androidId = Settings.Secure.getString(Utils.getApp().contentResolver, Settings.Secure.ANDROID_ID)
        // That one fixed ANDROID_ID value and a null ID both become an empty serial number; any
        // other ID is used as is.
        val serialNumber = if ("9774d56d682e549c" == androidId) "" else androidId ?: ""
        // If CarPropertyUtils.get() is null, the null reaches convertDriverPosition and yields 2.
        val driverPosition = convertDriverPosition(
            CarPropertyUtils.get()?.getIntegerCarInfo(356516106, 1)
        )
        val huModel = adapter.huModel
        val headUnitSoftwareVersion = adapter.headUnitSoftwareVersion
        // 2131558441: string resource id
        val headunitSoftwareBuild: String = try {
            Utils.getApp().getString(2131558441)
        } catch (e: Resources.NotFoundException) {
            e.printStackTrace()
            // On a missing resource, the id's decimal digits are used as the build string instead.
            2131558441.toString()
        }
        return GalReceiver.CarInfo(
            make,
            model,
            "$modelYear",
            serialNumber,
            driverPosition,
            "JALLATEC",
            huModel,
            "multi",
            headUnitSoftwareVersion,
            false,
            0,
            headunitSoftwareBuild
        ).also {
            carInfo = it
        }

    }

    /**
     * For example, 1 gives 0, 4 gives 1, and any other value, including null, gives 2.
     */
    private fun convertDriverPosition(driverSeat: Int?): Int {
        return when (driverSeat) {
            1 -> {
                0
            }
            4 -> {
                1
            }
            else -> {
                2
            }
        }
    }



    // Maps the vehicle gear value to the projection protocol gear value
    @JvmStatic
    fun formatGear(gear: Int): Int {
        // For example, gear 8 gives 100. Unknown values give 0, the same result as gear 1.
        return when (gear) {
            2 -> 102
            1 -> 0
            8 -> 100
            4 -> 101
            else -> 0
        }
    }
}

package com.jallatec.android.auto.sensors

import android.content.res.Configuration
import android.hardware.Sensor
import android.location.Location
import android.location.LocationManager
import com.google.android.projection.proto.EnergyModel
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.GalCore
import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.audio.PhoneSession.Companion.waitFor
import com.jallatec.android.auto.audio.ShadowVendorAudioAttributes
import com.jallatec.android.auto.audio.ShadowVendorAudioManager
import com.jallatec.android.auto.carinfo.LocationSource
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.shadows.SensorEventBuilder
import org.robolectric.shadows.ShadowSensor
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

/** Sensor reports to the phone: head-unit sensors and GPS, car properties, day/night. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [ShadowVendorAudioAttributes::class, ShadowVendorAudioManager::class])
@LazyApplication(LazyApplication.LazyLoad.ON)
class SensorManagerTest {
    private lateinit var session: PhoneSession
    private val app get() = RuntimeEnvironment.getApplication()
    private val sensorManager get() = shadowOf(app.getSystemService(android.hardware.SensorManager::class.java))
    private val locationManager get() = shadowOf(app.getSystemService(LocationManager::class.java))

    /** The head unit as the session finds it: these sensors, GPS on or off, parked, battery at 80 %. */
    private fun start(gps: Boolean, vararg sensors: Int) {
        HeadUnit.install()
        // LocationSource is process-wide: let it take this test's location manager.
        LocationSource::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        sensors.forEach { sensorManager.addSensor(ShadowSensor.newInstance(it)) }
        locationManager.setProviderEnabled(LocationManager.GPS_PROVIDER, gps)
        HeadUnit.car.setProperty(GEAR, 0, 4)
        HeadUnit.car.setProperty(SPEED, 0, 0f)
        HeadUnit.car.setProperty(BATTERY_PERCENT, 0, 80f)
        session = PhoneSession()
        // The first poll has gone out, fuel last.
        waitFor { reports("fuel").isNotEmpty() }
    }

    @After
    fun end() = session.close()

    private fun reports(sensor: String) = session.phone.received()
        .filter { it.serviceId == session.phone.serviceId("sensor_source") && it.type == GalCore.SENSOR_REPORT }
        .map { Protos.SensorReport.parseFrom(it.payload) }.filter { it.sensor == sensor }

    /** Lets the sensor thread's 100 ms poll run once. */
    private fun tick() {
        // the running poll has queued the next one, so the clock's step reaches it
        shadowOf(HandlerUtil.sensorHandler.looper).idle()
        val polls = reports("speed").size
        ShadowSystemClock.advanceBy(Duration.ofMillis(100))
        waitFor { reports("speed").size > polls }
    }

    @Test
    fun headUnitAndCarSensorsReachThePhone() {
        start(true, Sensor.TYPE_ACCELEROMETER)
        locationManager.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.23; longitude = 121.47; time = 1 })
        sensorManager.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(floatArrayOf(0f, 0f, 9.8f)).build()
        )
        HeadUnit.car.setProperty(GEAR, 0, 8)
        HeadUnit.car.setProperty(SPEED, 0, 12.5f)
        HeadUnit.car.setProperty(ODOMETER, 0, 1234.5f)
        waitFor { tick(); reports("location").isNotEmpty() && reports("speed").last().getValues(0) == 12.0 }

        assertEquals(listOf(31.23, 121.47), reports("location").single().valuesList.take(2))
        assertEquals(9.8, reports("accelerometer").last().getValues(2), 0.001)
        assertEquals(100.0, reports("gear").single().getValues(0), 0.0)
        assertEquals(1234.5, reports("odometer").single().getValues(0), 0.001)
        val energy = EnergyModel.VehicleEnergyModelData.parseFrom(reports("vehicle_energy_model").first().data)
        assertEquals(4960, energy.vehicleInfo.batteryLevelWh.mean)
    }

    @Test
    fun dayNightChangeReachesThePhone() {
        start(true)
        val night = !DayNightManager.get().isCurrentNight
        val config = Configuration(app.resources.configuration)
        config.uiMode = if (night) Configuration.UI_MODE_NIGHT_YES else Configuration.UI_MODE_NIGHT_NO
        app.onConfigurationChanged(config)
        waitFor { reports("night_mode").size == 2 }
        assertEquals(night, reports("night_mode").last().getFlags(0))
    }

    /** Each feed offers what the head unit has; the car's types are always there. */
    @Test
    fun offeredSensorTypesFollowTheHardware() {
        start(false, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_GYROSCOPE)
        assertEquals(setOf(3, 5, 6, 8, 10, 19, 20, 23), session.phone.services("sensor_source").single().sensorTypesList.toSet())
    }

    /** Speed goes out every 100 ms poll, fuel every tenth. */
    @Test
    fun pollSendsSpeedEveryTickAndFuelEveryTenth() {
        start(false)
        repeat(10) { tick() }
        assertEquals(listOf(11, 2), listOf(reports("speed").size, reports("fuel").size))
    }

    /** Vehicle gears are sent as the phone's gears; in reverse the speed is negative. */
    @Test
    fun reverseGearIsMappedAndSpeedTurnsNegative() {
        start(false)
        HeadUnit.car.setProperty(GEAR, 0, 2)
        HeadUnit.car.setProperty(SPEED, 0, 5f)
        waitFor { tick(); reports("speed").last().getValues(0) == -5.0 }
        assertEquals(102.0, reports("gear").single().getValues(0), 0.0)
    }

    /** The compass turns with the head unit's mounting, as the accelerometer does. */
    @Test
    fun compassUsesTheMountingOfTheAccelerometer() {
        start(false, Sensor.TYPE_ACCELEROMETER, Sensor.TYPE_MAGNETIC_FIELD)
        fun send(type: Int, vararg values: Float) = sensorManager.sendSensorEventToListeners(
            SensorEventBuilder.newBuilder().setSensor(ShadowSensor.newInstance(type)).setValues(values).build()
        )
        send(Sensor.TYPE_ACCELEROMETER, 0f, 0f, 9.8f)
        send(Sensor.TYPE_MAGNETIC_FIELD, 0f, 20f, -40f) // north lies ahead of the screen, which faces the rear
        waitFor { tick(); reports("compass").last().getValues(0) == 180.0 }
    }

    companion object {
        const val GEAR = 289408001
        const val SPEED = 291504647
        const val ODOMETER = 291504644
        const val BATTERY_PERCENT = 0x21E04000
    }
}

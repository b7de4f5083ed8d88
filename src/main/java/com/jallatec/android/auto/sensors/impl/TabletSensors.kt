/*
 * Reads the device accelerometer, magnetometer and gyroscope through Android's SensorManager,
 * rotates each reading into a configured frame, and caches the latest values for reporting.
 * discoverSensorsImpl adds an id to the given set for each sensor kind present.
 * registerSensorsImpl attaches one shared listener for each id that isHandled accepts. The
 * listener fills the cached arrays and recomputes compass angles after each accelerometer or
 * magnetic event. sendUpdateImpl copies the cached values into the sink, so the listener callbacks
 * and report calls share state through these fields.
 */
package com.jallatec.android.auto.sensors.impl

import android.annotation.SuppressLint
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.view.Display
import android.view.WindowManager
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.sensors.SensorConfig
import com.jallatec.android.auto.sensors.SensorSinkWrapper
import com.jallatec.android.auto.sensors.gyro.GyroCoordinateTransform
import kotlin.math.sqrt

class TabletSensors(private val mContext: Context) : SensorCollectorBase() {
    companion object {
        private const val TAG = "AHU.TabletSensors"
        private const val SAMPLE_INTERVAL = 100L

        /**
         * Euclidean length: squares are summed in Float and the root is taken in double; for
         * example, (3, 4, 0) gives 25 and then 5. No arguments give 0.
         */
        private fun getVectorNorm(vararg values: Float): Float {
            var sum = 0.0f
            for (value in values) {
                sum += value * value
            }
            return sqrt(sum.toDouble()).toFloat()
        }
    }


    private val mDisplay: Display
    private val mSensorManager: SensorManager
    private var gyroscopeLastUpdateTime: Long = 0
    private val mGravity = FloatArray(3)
    private val mMagneticField = FloatArray(3)
    private val mRotationSpeed = FloatArray(3)
    private val mRotationMatrix = FloatArray(9)
    private val mInclinationMatrix = FloatArray(9)
    private val mOrientation = FloatArray(3)

    private var mAzimuth = 0
    /**
     * Int.MIN_VALUE marks pitch and roll as not yet computed, so sendUpdateImpl reports them
     * invalid until updateCompass succeeds once. Azimuth has no such marker and starts at 0.
     */
    private var mPitch = Int.MIN_VALUE
    private var mRoll = Int.MIN_VALUE
    /**
     * If still null, this is loaded from AdapterManager on the first event of any type, and
     * registerSensorsImpl reloads it when the gyro id is handled. The later !! uses throw if that
     * call returned null.
     */
    var sensorConfig: SensorConfig? = null
    /**
     * These four are assigned on the first event of their sensor type; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var originAccelerometerData: DoubleArray
    lateinit var originGyroscopeData: DoubleArray
    lateinit var finalAccelerometerData: DoubleArray
    lateinit var finalGyroscopeData: DoubleArray

    init {
        val windowManager = mContext.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        mDisplay = windowManager.defaultDisplay
        mSensorManager = mContext.getSystemService(Context.SENSOR_SERVICE) as SensorManager
    }

    /**
     * Combines the latest stored gravity and magnetic vectors; whichever event arrives triggers it
     * using the other's last value. Before any accelerometer event, mGravity is all zeros, so its
     * norm of 0 fails the range check below.
     */
    private fun updateCompass() {
        val gravityNorm = getVectorNorm(*mGravity).toDouble()

        // Only use readings whose magnitude is within 10% of standard gravity
        if (gravityNorm > SensorManager.GRAVITY_EARTH * 1.1 || gravityNorm < SensorManager.GRAVITY_EARTH * 0.9) {
            // With standard gravity 9.80665 the accepted band is about 8.83 to 10.79; a norm of 12
            // is skipped and the previous angles stay in place.
            return
        }

        // getRotationMatrix returns false when the two vectors give no usable orientation, and the
        // stored angles are then left unchanged.
        if (SensorManager.getRotationMatrix(
                mRotationMatrix,
                mInclinationMatrix,
                mGravity,
                mMagneticField
            )
        ) {
            // getOrientation writes azimuth, pitch and roll in radians, in that order.
            SensorManager.getOrientation(mRotationMatrix, mOrientation)
            val azimuth = Math.round(Math.toDegrees(mOrientation[0].toDouble())).toInt()
            val pitch = Math.round(Math.toDegrees(mOrientation[1].toDouble())).toInt()
            val roll = Math.round(Math.toDegrees(mOrientation[2].toDouble())).toInt()
            // Maps the azimuth into 0..359, for example -90 becomes (-90 + 360) % 360 = 270 and
            // -180 becomes 180.
            mAzimuth = (azimuth % 360 + 360) % 360
            mPitch = pitch
            mRoll = roll
        }
    }

    /**
     * A single listener serves all three sensors and dispatches on the event's sensor type.
     */
    private val mSensorEventListener: SensorEventListener = object : SensorEventListener {
        override fun onSensorChanged(event: SensorEvent) {
            when (event.sensor.type) {
                Sensor.TYPE_MAGNETIC_FIELD -> {
                    if (sensorConfig == null) {
                        sensorConfig =
                            AdapterManager.get().carPropertyIdAdapter.sensorConfig()
                    }
                    // The field is rotated into the same axes as mGravity so that the rotation
                    // matrix is built from two vectors in one frame.
                    val finalMagneticData =
                        GyroCoordinateTransform.transform(
                            sensorConfig!!.gyroRotationType,
                            doubleArrayOf(
                                event.values[0].toDouble(),
                                event.values[1].toDouble(),
                                event.values[2].toDouble()
                            ),
                            doubleArrayOf(
                                sensorConfig!!.gyroPitchX,
                                sensorConfig!!.gyroRollY,
                                sensorConfig!!.gyroYawZ
                            )
                        )
                    // Stored back as Float because getRotationMatrix takes float arrays.
                    mMagneticField[0] = finalMagneticData[0].toFloat()
                    mMagneticField[1] = finalMagneticData[1].toFloat()
                    mMagneticField[2] = finalMagneticData[2].toFloat()
                    updateCompass()
                }

                // Accelerometer values include device motion as well as gravity, which is why
                // updateCompass checks the magnitude.
                Sensor.TYPE_ACCELEROMETER -> {
                    originAccelerometerData = doubleArrayOf(
                        event.values[0].toDouble(),
                        event.values[1].toDouble(),
                        event.values[2].toDouble()
                    )
                    if (sensorConfig == null) {
                        sensorConfig =
                            AdapterManager.get().carPropertyIdAdapter.sensorConfig()
                    }
                    // Same rotation type and angles as the magnetic branch, so gravity and field
                    // end up in one frame.
                    finalAccelerometerData =
                        GyroCoordinateTransform.transform(
                            sensorConfig!!.gyroRotationType,
                            originAccelerometerData,
                            doubleArrayOf(
                                sensorConfig!!.gyroPitchX,
                                sensorConfig!!.gyroRollY,
                                sensorConfig!!.gyroYawZ
                            )
                        )
                    mGravity[0] = finalAccelerometerData[0].toFloat()
                    mGravity[1] = finalAccelerometerData[1].toFloat()
                    mGravity[2] = finalAccelerometerData[2].toFloat()
                    updateCompass()
                }

                // Gyroscope rates are only cached for reporting and never feed the compass.
                Sensor.TYPE_GYROSCOPE -> {
                    originGyroscopeData = doubleArrayOf(
                        event.values[0].toDouble(),
                        event.values[1].toDouble(),
                        event.values[2].toDouble()
                    )
                    if (sensorConfig == null) {
                        sensorConfig =
                            AdapterManager.get().carPropertyIdAdapter.sensorConfig()
                    }
                    finalGyroscopeData =
                        GyroCoordinateTransform.transform(
                            sensorConfig!!.gyroRotationType,
                            originGyroscopeData,
                            doubleArrayOf(
                                sensorConfig!!.gyroPitchX,
                                sensorConfig!!.gyroRollY,
                                sensorConfig!!.gyroYawZ
                            )
                        )
                    mRotationSpeed[0] = finalGyroscopeData[0].toFloat()
                    mRotationSpeed[1] = finalGyroscopeData[1].toFloat()
                    mRotationSpeed[2] = finalGyroscopeData[2].toFloat()
                }
            }
        }

        // Accuracy changes are ignored.
        override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
        }
    }


    /**
     * Sensors are looked up directly, not through isHandled. The compass id needs both
     * accelerometer and magnetometer. If the set is null nothing is added, but the log lines still
     * run.
     */
    override fun discoverSensorsImpl(sensors: MutableSet<Int>?) {
        val accelerometer = mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER)
        val magnetic = mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD)
        val gyroscope = mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE)

        // 19: accelerometer data, 2: compass data, 20: gyroscope data
        if (accelerometer != null) {
            sensors?.add(19)
            LogUtils.i(TAG, "discoverSensorsImpl: add acc sensor")
        }
        if (accelerometer != null && magnetic != null) {
            sensors?.add(2)
            LogUtils.i(TAG, "discoverSensorsImpl: add compass sensor")
        }
        if (gyroscope != null) {
            sensors?.add(20)
            LogUtils.i(TAG, "discoverSensorsImpl: add gyroscope sensor")
        }
    }

    /**
     * SENSOR_DELAY_FASTEST asks for events as fast as the hardware delivers. The same listener
     * object is registered for every sensor, so one unregister call detaches it from all of them.
     */
    @SuppressLint("MissingPermission")
    override fun registerSensorsImpl() {
        if (this.isHandled(19)) {
            LogUtils.i(TAG, "registerListener: add acc sensor")
            mSensorManager.registerListener(
                mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }


        if (this.isHandled(2)) {
            LogUtils.i(TAG, "registerListener: add magnetic sensor")
            mSensorManager.registerListener(
                mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD),
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }

        if (this.isHandled(20)) {
            LogUtils.i(TAG, "registerListener: add gyro sensor")
            // The config is refreshed only in this branch; the other sensors load it lazily on
            // their first event.
            sensorConfig =
                AdapterManager.get().carPropertyIdAdapter.sensorConfig()
            mSensorManager.registerListener(
                mSensorEventListener,
                mSensorManager.getDefaultSensor(Sensor.TYPE_GYROSCOPE),
                SensorManager.SENSOR_DELAY_FASTEST
            )
        }
    }

    /**
     * Reports cached state and ignores value; returns true for the three known ids and false
     * otherwise. Before any event arrives, the arrays still hold zeros and those are reported.
     */
    override fun sendUpdateImpl(
        sink: SensorSinkWrapper,
        sensorType: Int,
        value: Any?
    ): Boolean {
        when (sensorType) {
            19 -> {
                // Every axis is flagged valid, and the values are the transformed ones.
                sink.reportAccelerometerData(
                    true, mGravity[0],
                    true, mGravity[1],
                    true, mGravity[2]
                )
                return true
            }

            2 -> {
                val azimuth: Int = mAzimuth
                // Validity comes from the Int.MIN_VALUE marker; azimuth is passed without a flag.
                val pitchValid: Boolean = mPitch != Int.MIN_VALUE
                val pitch: Int = mPitch
                val rollValid: Boolean = mRoll != Int.MIN_VALUE
                val roll: Int = mRoll
                sink.reportCompassData(
                    azimuth,
                    pitchValid, pitch,
                    rollValid, roll
                )
                return true
            }

            20 -> {
                // Reports the transformed gyroscope rates with every axis flagged valid.
                sink.reportGyroscopeData(
                    true, mRotationSpeed[0],
                    true, mRotationSpeed[1],
                    true, mRotationSpeed[2]
                )
                return true
            }

            else -> {
                return false
            }
        }
    }

    override fun unregisterSensorsImpl() {
        // Removes the shared listener from every sensor it was registered for.
        mSensorManager.unregisterListener(mSensorEventListener)
    }
}

package com.jallatec.android.auto.sensors

import kotlin.jvm.JvmField

/**
 * Plain holder for gyroscope settings. JvmField exposes the fields directly to Java.
 */
class SensorConfig {
    /**
     * get the rotation type of the gyroscope data
     */
    @JvmField
    var gyroRotationType = 0

    /**
     * get pitch component of angular velocity data
     */
    @JvmField
    var gyroPitchX = 0.0

    /**
     * get yaw component of angular velocity data
     */
    @JvmField
    var gyroYawZ = 0.0

    /**
     * get roll component of angular velocity data
     */
    @JvmField
    var gyroRollY = 0.0
}

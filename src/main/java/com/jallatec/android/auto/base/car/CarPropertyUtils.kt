/*
 * Reads vehicle information from the Android car property service, with a per-vehicle adapter
 * supplying property ids, override values and conversion factors. A lazily created singleton
 * registers with CarManager when it is built and only obtains its CarPropertyManager once that
 * callback reports ready. Until then, every read goes through checkPropAvailable, finds no manager
 * and returns the getter's default. Typed getters turn raw integer arrays into protobuf fuel and
 * connector enums. Derived values such as total range and remaining percentage combine those
 * readings according to the fuel types.
 */
package com.jallatec.android.auto.base.car

import android.app.UiModeManager
import android.car.VehiclePropertyIds
import android.car.hardware.CarPropertyValue
import android.car.hardware.property.CarPropertyManager
import android.content.Context
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.base.adapter.ICarPropertyIdAdapter
import com.jallatec.android.auto.base.utils.LogUtils
import com.google.android.projection.proto.Protos

class CarPropertyUtils {
    /**
     * Stays null until CarManager reports ready. This class only ever assigns it a non-null
     * manager, so once checkPropAvailable returns true the later !! dereferences hold.
     */
    private var mCarPropertyManager: CarPropertyManager? = null
    /**
     * Resolved once at construction. It supplies vehicle-specific property ids, fixed values and
     * override arrays that take precedence over the standard VehiclePropertyIds readings.
     */
    private val mCarPropertyIdAdapter: ICarPropertyIdAdapter = AdapterManager.get().carPropertyIdAdapter

    init {
        // The callback may run after construction, so getters called in between see a null manager
        // and return defaults. A callback with isReady false leaves any earlier manager in place.
        CarManager.get().registerCarManagerCallback { isReady ->
            if (isReady) {
                mCarPropertyManager = CarManager.get().carPropertyManager
            }
        }
    }

    /**
     * Gate used by every read. It returns false when the manager is missing or when
     * isPropertyAvailable throws, logging the ids in the second case. Only this query is wrapped,
     * so a failing getProperty or value cast in a caller still propagates.
     */
    private fun checkPropAvailable(propertyId: Int, areaType: Int): Boolean {
        if (mCarPropertyManager == null) {
            LogUtils.e(loggable, TAG, "CarPropertyManager is null")
            return false
        }
        try {
            return mCarPropertyManager!!.isPropertyAvailable(propertyId, areaType)
        } catch (e: Exception) {
            LogUtils.e(loggable, TAG, "propertyId=$propertyId, areaType=$areaType")
            LogUtils.e(loggable, TAG, "isPropertyAvailable error: ${e.message}")
        }
        return false
    }

    val fuelTypes: Array<out Protos.FuelType?>
        get() {
            // A non-null, non-empty adapter array wins outright. An empty one falls through to the
            // vehicle property.
            if (mCarPropertyIdAdapter.fuelTypes() != null && mCarPropertyIdAdapter.fuelTypes()!!.isNotEmpty()) {
                return mCarPropertyIdAdapter.fuelTypes()!!
            }
            if (checkPropAvailable(VehiclePropertyIds.INFO_FUEL_TYPE, 0)) {
                val intArray = mCarPropertyManager!!.getIntArrayProperty(VehiclePropertyIds.INFO_FUEL_TYPE, 0)
                // forNumber returns null for numbers the enum does not define, hence the nullable
                // element type: an unknown code leaves a null slot at its index.
                val result = arrayOfNulls<Protos.FuelType>(intArray.size)
                for (i in intArray.indices) {
                    result[i] = Protos.FuelType.forNumber(intArray[i])
                }
                LogUtils.d(loggable, TAG, "getFuelTypes -> " + result.contentToString())
                return result
            }
            // A single UNKNOWN entry when neither source answers, so isPureElectric is false and
            // enduranceMileage is 0.
            return arrayOf(Protos.FuelType.FUEL_TYPE_UNKNOWN)
        }

    val evConnectorTypes: Array<out Protos.EvConnectorType?>
        get() {
            // Same precedence as fuelTypes: a non-empty adapter override is returned without
            // querying the vehicle.
            if (mCarPropertyIdAdapter.connectorTypes() != null && mCarPropertyIdAdapter.connectorTypes()!!.isNotEmpty()) {
                return mCarPropertyIdAdapter.connectorTypes()!!
            }
            if (checkPropAvailable(VehiclePropertyIds.INFO_EV_CONNECTOR_TYPE, 0)) {
                val intArray =
                    mCarPropertyManager!!.getIntArrayProperty(VehiclePropertyIds.INFO_EV_CONNECTOR_TYPE, 0)
                val result = arrayOfNulls<Protos.EvConnectorType>(intArray.size)
                for (i in intArray.indices) {
                    result[i] = Protos.EvConnectorType.forNumber(intArray[i])
                }
                LogUtils.d(loggable, TAG, "getEvConnectorTypes -> " + result.contentToString())
                return result
            }
            // Fallback when neither the adapter nor the vehicle property provides connector types.
            return arrayOf(Protos.EvConnectorType.EV_CONNECTOR_TYPE_UNKNOWN)
        }

    val isPureElectric: Boolean
        get() {
            val types = fuelTypes
            // Requires exactly one type and that it be electric. A list of electric plus any other
            // entry, or a single null entry, gives false.
            return types.size == 1 && types[0] == Protos.FuelType.FUEL_TYPE_ELECTRIC
        }

    val vehicleSpeed: Float
        get() {
            var result = 0f;
            // Both the id and the divisor come from the adapter. For example, a raw value of 3600
            // with a factor of 100 gives 36.0. A factor of 0 would give Infinity or NaN under
            // float division.
            val available = checkPropAvailable(mCarPropertyIdAdapter.vehicleSpeedId(), 0)
            if (available) {
                result =
                    (mCarPropertyManager!!.getProperty<Any>(mCarPropertyIdAdapter.vehicleSpeedId(), 0).value as Number).toFloat() / mCarPropertyIdAdapter.speedConversionFactor()
            }
            LogUtils.d(loggable, TAG, "available = $available, getVehicleSpeed result = $result")
            return result
        }

    val vehicleSpeedUnit: Int
        get() {
            var result = 0
            // A fixed raw id rather than a VehiclePropertyIds constant. The getter returns 0 when
            // it is unavailable.
            val available = checkPropAvailable(289408516, 0)
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(289408516, 0).value as Number).toInt()
            }
            LogUtils.d(loggable, TAG, "available = $available, getVehicleSpeedUnitId result = $result")
            return result
        }

    val vehicleWeight: Float
        get() {
            // Taken from the adapter alone. The car property service is not queried.
            val result = mCarPropertyIdAdapter.vehicleWeight()
            LogUtils.d(loggable, TAG, "getVehicleWeight result = $result")
            return result
        }

    /**
     * Returns 0 when unavailable, so callers cannot tell a real 0 from a missing property.
     */
    fun getFloatProperty(propId: Int, areaId: Int): Float {
        var result = 0F
        if (checkPropAvailable(propId, areaId)) {
            result = (mCarPropertyManager!!.getProperty<Any>(propId, areaId).value as Number).toFloat()
        }
        return result
    }

    fun getIntProperty(propId: Int, areaId: Int): Int {
        var result = 0
        if (checkPropAvailable(propId, areaId)) {
            result = (mCarPropertyManager!!.getProperty<Any>(propId, areaId).value as Number).toInt()
        }
        return result
    }

    fun getBooleanProperty(propId: Int, areaId: Int): Boolean {
        var result = false
        if (checkPropAvailable(propId, areaId)) {
            // The stored value must be a Boolean. A numeric value would throw ClassCastException.
            result = mCarPropertyManager!!.getProperty<Any>(propId, areaId).value as Boolean
        }
        return result
    }

    /**
     * Signals unavailability with null rather than a default, unlike the typed getters above.
     */
    fun <E> getProperty(propId: Int, areaId: Int): CarPropertyValue<E>? {
        var result: CarPropertyValue<E>? = null
        if (checkPropAvailable(propId, areaId)) {
            mCarPropertyManager!!.getProperty<E>(propId, areaId)
            result = mCarPropertyManager!!.getProperty<E>(propId, areaId)
        }
        return result
    }

    fun unregisterCallback(callback: CarPropertyManager.CarPropertyEventCallback?) {
        // Does nothing if the manager has not been obtained yet.
        mCarPropertyManager?.unregisterCallback(callback)
    }

    fun registerCallback(callback: CarPropertyManager.CarPropertyEventCallback?, propId: Int, rate: Float): Boolean {
        // Returns false while the manager is not yet available; otherwise it returns the manager's
        // own registration result.
        return mCarPropertyManager?.registerCallback(callback, propId, rate) ?: false
    }

    fun <E> setProperty(clazz: Class<E>?, propId: Int, areaId: Int, value: E) {
        // There is no availability check here. If called before the manager is ready, the !!
        // throws NullPointerException.
        mCarPropertyManager!!.setProperty(clazz, propId, areaId, value)
    }

    /**
     * Always reads area 0 and returns defaultValue when the property is unavailable.
     */
    fun getStringCarInfo(propertyId: Int, defaultValue: String): String {
        var result = defaultValue
        if (checkPropAvailable(propertyId, 0)) {
            result = mCarPropertyManager!!.getProperty<Any>(propertyId, 0).value as String
        }
        return result
    }

    fun getIntegerCarInfo(propertyId: Int, defaultValue: Int): Int {
        var result = defaultValue
        if (checkPropAvailable(propertyId, 0)) {
            val carPropertyValue = mCarPropertyManager!!.getProperty<Any>(propertyId, 0)
            // Logs through the info overload without the loggable flag, using
            // VehiclePropertyIds.toString to get a readable id name.
            LogUtils.i(
                TAG,
                "getIntegerCarInfo -> " + VehiclePropertyIds.toString(propertyId) + " = " + carPropertyValue.value + " "
            )
            result = (carPropertyValue.value as Number).toInt()
        }
        return result
    }

    private val evEnduranceMileage: Float
        get() {
            // Adapter-provided value. No car property is read for the electric range.
            val value = mCarPropertyIdAdapter.evEnduranceMileage()
            LogUtils.d(loggable, TAG, "getEvEnduranceMileage result = $value")
            return value
        }

    val evBatteryCapacity: Int
        get() {
            var result = 0
            // Standard property id, read from area 0. The getter returns 0 when it is unavailable.
            val available = checkPropAvailable(VehiclePropertyIds.INFO_EV_BATTERY_CAPACITY, 0)
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(VehiclePropertyIds.INFO_EV_BATTERY_CAPACITY, 0).value as Number).toInt()
            }
            LogUtils.d(loggable, TAG, "available = $available, getEvBatteryCapacity result = $result")
            return result
        }

    val totalMileageTraveled: Float
        get() {
            var result = 0f
            // The odometer id comes from the adapter, so vehicles can map it to their own
            // property.
            val available = checkPropAvailable(mCarPropertyIdAdapter.totalMileageTraveledId(), 0)
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(mCarPropertyIdAdapter.totalMileageTraveledId(), 0).value as Number).toFloat()
            }
            LogUtils.d(loggable, TAG, "available = $available, getTotalMileageTraveled result = $result")
            return result
        }

    val evBatteryLevel: Int
        get() {
            var result = 0
            val available = checkPropAvailable(VehiclePropertyIds.EV_BATTERY_LEVEL, 0)
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(VehiclePropertyIds.EV_BATTERY_LEVEL, 0).value as Number).toInt()
            }
            LogUtils.d(loggable, TAG, "available = $available, getEvBatteryLevel result = $result")
            return result
        }

    private val batteryPercentage: Float
        get() {
            // Adapter-provided value, used as the divisor for the electric share in
            // fuelRemainingPercent.
            val value = mCarPropertyIdAdapter.batteryPercentage()
            LogUtils.d(loggable, TAG, "getBatteryPercentage result = $value")
            return value
        }

    private val fuelEnduranceMileage: Float
        get() {
            // Uses the adapter's id. The getter returns 0 when the property is unavailable, and 0
            // also drops the fuel term from fuelRemainingPercent.
            val available = checkPropAvailable(mCarPropertyIdAdapter.fuelEnduranceMileageId(), 0)
            var result = 0f
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(mCarPropertyIdAdapter.fuelEnduranceMileageId(), 0).value as Number).toFloat()
            }
            LogUtils.d(loggable, TAG, "available = $available, getFuelEnduranceMileage result = $result")
            return result
        }

    private val fuelPercentage: Float
        get() {
            val available = checkPropAvailable(mCarPropertyIdAdapter.fuelPercentageId(), 0)
            var result = 0f
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(mCarPropertyIdAdapter.fuelPercentageId(), 0).value as Number).toFloat()
            }
            LogUtils.d(loggable, TAG, "available = $available, getFuelPercentage result = $result")
            return result
        }

    val enduranceMileage: Float
        get() {
            val types = fuelTypes
            // More than one fuel type is treated as hybrid and both ranges are added, for example
            // 100 + 300 = 400. A single electric type uses the battery range. Anything else,
            // including the UNKNOWN fallback, gives 0.
            return if (types.size > 1) {
                evEnduranceMileage + fuelEnduranceMileage
            } else if (types.size == 1 && types[0] == Protos.FuelType.FUEL_TYPE_ELECTRIC) {
                evEnduranceMileage
            } else 0F
        }

    // For hybrids: remaining total range divided by the summed full ranges of both energy sources.
    val fuelRemainingPercent: Float
        get() {
            val types = fuelTypes
            val size = types.size
            // Accumulates range per percentage point of each energy source.
            var evRemainingPercent = 0f
            return if (size > 1) {
                val evEnduranceMileage = evEnduranceMileage
                val fuelEnduranceMileage = fuelEnduranceMileage
                val batteryPercentage = batteryPercentage
                val fuelPercentage = fuelPercentage
                // Reads both range properties again, so each of those getters runs and logs twice
                // per call.
                val totalEnduranceMileage = this.evEnduranceMileage + this.fuelEnduranceMileage
                // Worked example: a battery range of 100 at 50% adds 2, and a fuel range of 300 at
                // 60% adds 5. The sum is 7, the total is 400, and the result is 400 / 7 ≈ 57.1. A
                // source with zero range or percentage adds nothing, which keeps its division from
                // running.
                if (evEnduranceMileage > 0f && batteryPercentage > 0f) {
                    evRemainingPercent += evEnduranceMileage / batteryPercentage
                }
                if (fuelEnduranceMileage > 0f && fuelPercentage > 0f) {
                    evRemainingPercent += fuelEnduranceMileage / fuelPercentage
                }
                // When neither source contributed, or the total range is 0, the result is 0
                // instead of a division.
                if (evRemainingPercent > 0f && totalEnduranceMileage > 0f) {
                    totalEnduranceMileage / evRemainingPercent
                } else 0F
            } else if (types.size == 1 && types[0] == Protos.FuelType.FUEL_TYPE_ELECTRIC) {
                // Pure electric returns the adapter's battery percentage directly.
                batteryPercentage
            } else 0F
        }

    val envOutSideTemperature: Int
        get() {
            var result = 0
            val available = checkPropAvailable(VehiclePropertyIds.ENV_OUTSIDE_TEMPERATURE, 0)
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(VehiclePropertyIds.ENV_OUTSIDE_TEMPERATURE, 0).value as Number).toInt()
            }
            LogUtils.d(loggable, TAG, "available = $available, getEnvOutSideTemperature result = $result")
            return result
        }

    val currentGear: Int
        get() {
            // The adapter's default gear is kept when the property is unavailable.
            var result = mCarPropertyIdAdapter.defaultGear()
            val available = checkPropAvailable(VehiclePropertyIds.CURRENT_GEAR, 0)
            if (available) {
                result = (mCarPropertyManager!!.getProperty<Any>(VehiclePropertyIds.CURRENT_GEAR, 0).value as Number).toInt()
            }
            LogUtils.d(loggable, TAG, "available = $available, getCurrentGear result = $result")
            return result
        }

    val nightMode: Int
        get() {
            // Reads the system UiModeManager setting, not a car property. AndroidAutoApp.get()
            // must be non-null here or the !! throws.
            val systemService = AndroidAutoApp.get()!!.getSystemService(Context.UI_MODE_SERVICE)
            val modeManager = systemService as UiModeManager
            val result = modeManager.nightMode
            LogUtils.d(loggable, TAG, "getNightMode result = $result")
            return result
        }

    val isNightMode: Boolean
        get() {
            var result = false
            // A fixed raw id whose value is cast to Boolean. The getter returns false when it is
            // unavailable.
            val available = checkPropAvailable(287310855, 0)
            if (available) {
                result = mCarPropertyManager!!.getProperty<Any>(287310855, 0).value as Boolean
            }
            LogUtils.d(loggable, TAG, "available = $available, isNightMode result = $result")
            return result
        }

    companion object {
        private const val TAG = "CarPropertyUtils"
        private const val loggable = false

        /**
         * Volatile, so that the double-checked lock in get() publishes a fully constructed
         * instance to other threads.
         */
        @Volatile
        private var instance: CarPropertyUtils? = null

        @JvmStatic
        fun get(): CarPropertyUtils? {
            // The lock is taken only while no instance exists. The inner check stops two threads
            // that both saw null from building two instances, each of which would register its own
            // CarManager callback.
            if (instance == null) {
                synchronized(CarPropertyUtils::class.java) {
                    if (instance == null) {
                        instance = CarPropertyUtils()
                    }
                }
            }
            // Non-null by this point, even though the return type is nullable.
            return instance
        }
    }
}

/*
 * Holds one process-wide instance that owns a single concrete implementation for each
 * vehicle-integration concern: audio, Bluetooth, UI, connection state, hard keys, car properties,
 * navigation, usage mode and media center. Callers reach each one only through its interface type
 * via AdapterManager.get(). All nine adapters are built together, once, when the holder first
 * creates the instance.
 */
package com.jallatec.android.auto.base.adapter

import com.jallatec.android.auto.adapter.AudioAdapterImpl
import com.jallatec.android.auto.adapter.BluetoothAdapterImpl
import com.jallatec.android.auto.adapter.CarPropertyIdAdapterImpl
import com.jallatec.android.auto.adapter.ConnectAdapterImpl
import com.jallatec.android.auto.adapter.InputAdapterImpl
import com.jallatec.android.auto.adapter.MediaCenterAdapterImpl
import com.jallatec.android.auto.adapter.NavigationAdapterImpl
import com.jallatec.android.auto.adapter.UiAdapterImpl
import com.jallatec.android.auto.adapter.UsageModeAdapterImpl

class AdapterManager private constructor() {

    val audioAdapter: AudioPolicyAdapter = AudioAdapterImpl()

    val bluetoothAdapter: ProjectionBluetoothAdapter = BluetoothAdapterImpl()

    val uiAdapter: IUiAdapter = UiAdapterImpl()

    val connectAdapter: StateListener = ConnectAdapterImpl()

    val inputAdapter: HardKeyAdapter = InputAdapterImpl()

    val carPropertyIdAdapter: ICarPropertyIdAdapter = CarPropertyIdAdapterImpl()

    val navigationAdapter: MapStatusAdapter = NavigationAdapterImpl()

    val usageModeAdapter: Startable = UsageModeAdapterImpl()

    val mediaCenterAdapter: IMediaCenterAdapter = MediaCenterAdapterImpl()

    companion object {

        @JvmStatic
        fun get(): AdapterManager {
            return SingletonHolder.INSTANCE
        }
    }

    /**
     * The JVM runs this object's initializer only on first reference and only once, even if
     * threads race, so the first get() call constructs the manager and every adapter.
     */
    object SingletonHolder {
        val INSTANCE = AdapterManager()
    }

}

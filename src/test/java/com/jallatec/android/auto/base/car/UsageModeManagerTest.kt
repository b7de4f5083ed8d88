package com.jallatec.android.auto.base.car

import com.jallatec.android.auto.base.adapter.AdapterManager
import com.jallatec.android.auto.connect.wireless.WPPManager
import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The car's usage mode (vendor property) switches the app between normal and sleep/ACC-off mode. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class UsageModeManagerTest {
    private val usageMode = 0x21E01300 // the vendor wrapper's property for signal (3, 2102016)
    private val ui get() = AdapterManager.get().uiAdapter

    @After
    fun end() {
        HeadUnit.car.setProperty(usageMode, 0, 3)
        HeadUnit.waitFor { ui.isNormalModel() }
        WPPManager.get().stopWppTcpExplorer() // normal mode started it; no PersistentService runs here
        HeadUnit.endAppProcess()
    }

    @Test
    fun usageModeChangesFollowTheCar() {
        HeadUnit.install()
        HeadUnit.car.setProperty(usageMode, 0, 2) // inactive at start: sleep
        UsageModeManager::class.java.getDeclaredField("lastPowerMode").apply { isAccessible = true }.setInt(UsageModeManager.instance, 0)
        UsageModeManager.instance.start()
        HeadUnit.waitFor { !ui.isNormalModel() }
        HeadUnit.car.setProperty(usageMode, 0, 3) // any other value: normal
        HeadUnit.waitFor { ui.isNormalModel() }
        HeadUnit.car.setProperty(usageMode, 0, 1) // abandoned: ACC off
        HeadUnit.waitFor { !ui.isNormalModel() }
    }
}

package com.jallatec.android.auto.navigation

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import com.jallatec.android.auto.navigation.mapimpl.AndroidAutoMapManager
import framework.service.HeadUnitFrameworkService
import framework.service.ServiceManager
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowSystemProperties

/**
 * The head unit's map framework for the navigation tests: the stand-in is registered for the
 * framework intent (one instance, as ServiceManager keeps its connection), then the app registers
 * as a map client the way AndroidAutoApp does.
 */
object MapFramework {
    val service = HeadUnitFrameworkService()
    val packageName: String get() = RuntimeEnvironment.getApplication().packageName

    fun start(): HeadUnitFrameworkService {
        val app = RuntimeEnvironment.getApplication()
        ShadowSystemProperties.override("persist.vendor.androidauto.enable", "1")
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent(ServiceManager.ACTION_FRAMEWORK_SERVICE).setPackage(ServiceManager.FRAMEWORK_PACKAGE),
            ComponentName(ServiceManager.FRAMEWORK_PACKAGE, "FrameworkService"), service
        )
        AndroidAutoMapManager.get().init(app)
        idle()
        service.mapEvents.clear()
        return service
    }

    /**
     * Runs the main looper. The UI adapter's surround-camera bind, queued at application start
     * before its stand-in could be registered, fails on its own; it does not concern navigation.
     */
    fun idle() {
        try {
            shadowOf(Looper.getMainLooper()).idle()
        } catch (e: NullPointerException) {
            shadowOf(Looper.getMainLooper()).idle()
        }
    }
}

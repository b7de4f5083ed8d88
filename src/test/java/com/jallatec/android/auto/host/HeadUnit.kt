package com.jallatec.android.auto.host

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothHeadsetClient
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.os.IBinder
import android.os.Looper
import androidx.test.platform.app.InstrumentationRegistry
import com.android.car.CarServiceStandIn
import com.flyme.auto.mediacontrol.mediasession.DynamicSourceProvider
import com.geely.avm_app.AvmServiceStandIn
import com.jallatec.android.auto.base.repository.database.AppDatabase
import com.jallatec.android.auto.base.utils.DialogUtils
import com.jallatec.android.auto.base.utils.HandlerUtil
import com.jallatec.android.auto.base.utils.ThreadPoolUtils
import com.jallatec.android.auto.connect.device.DeviceManagement
import com.jallatec.android.auto.service.ServiceUtil
import framework.service.HeadUnitFrameworkService
import framework.service.ServiceManager
import jallatec.xsf.mediacenter.MediaCenterSvc
import org.robolectric.RuntimeEnvironment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowInstrumentation
import org.robolectric.shadows.ShadowSystemProperties
import java.time.Duration
import java.util.concurrent.SynchronousQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger

/**
 * The head unit around the app, as its system provides it. The stand-in services are registered
 * with Robolectric before the app starts (with @LazyApplication(LazyLoad.ON) the app starts at the
 * first RuntimeEnvironment.getApplication()); a new stand-in goes into [boundServices] and both the
 * host runner and the tests get it. The car service ("car_service") is always there
 * (ShadowCarServiceLookup, robolectric.properties).
 */
object HeadUnit {
    val car: CarServiceStandIn = CarServiceStandIn.get()
    val avm = AvmServiceStandIn()
    val mapFramework = HeadUnitFrameworkService()
    val mediaCenter = MediaCenterSvc()
    val mediaSources = DynamicSourceProvider()

    /** The head unit's services that the app binds: the intent it binds with, the component, the binder. */
    private fun boundServices(): List<Triple<Intent, ComponentName, IBinder>> = listOf(
        Triple(Intent().setComponent(AvmServiceStandIn.COMPONENT), AvmServiceStandIn.COMPONENT, avm),
        Triple(
            Intent("android.car.ICar").setPackage("com.android.car"),
            ComponentName("com.android.car", "com.android.car.CarService"), car.carService.asBinder()
        ),
        Triple(
            Intent(ServiceManager.ACTION_FRAMEWORK_SERVICE).setPackage(ServiceManager.FRAMEWORK_PACKAGE),
            ComponentName(ServiceManager.FRAMEWORK_PACKAGE, "jallatec.naviservice.FrameworkService"), mapFramework
        ),
        Triple(
            Intent("jallatec.xsf.mediacenter.IMediaCenterSvc").setPackage("jallatec.xsf.mediacenter"),
            ComponentName("jallatec.xsf.mediacenter", "jallatec.xsf.mediacenter.MediaCenterSvc"), mediaCenter
        ),
    )

    private val started = LinkedHashMap<String, ServiceController<*>>()

    /**
     * The app's cached pool, counting each task from its hand-over to its end. A pool's active
     * count misses a task between the thread that hands it over and the idle thread that takes it,
     * so a chain such as the start's reset and its list push looks done halfway.
     */
    private class CountingPool : ThreadPoolExecutor(0, Int.MAX_VALUE, 60, TimeUnit.SECONDS, SynchronousQueue()) {
        val pending = AtomicInteger()

        override fun execute(command: Runnable) {
            pending.incrementAndGet()
            super.execute { try { command.run() } finally { pending.decrementAndGet() } }
        }
    }

    private val pool = CountingPool()

    /** Registers the head unit's services and sets the feature switch, as the system image does. */
    fun install(enabled: Boolean = true) {
        ThreadPoolUtils.get().mCachedThreadPool = pool // the app's pool work is what poolIdle() waits for
        ShadowSystemProperties.override("persist.vendor.androidauto.enable", if (enabled) "1" else "0")
        ShadowContentResolver.registerProviderInternal(DynamicSourceProvider.AUTHORITY, mediaSources)
        val instrumentation = Shadow.extract<ShadowInstrumentation>(InstrumentationRegistry.getInstrumentation())
        val register = ShadowInstrumentation::class.java.getDeclaredMethod(
            "setComponentNameAndServiceForBindServiceForIntent",
            Intent::class.java, ComponentName::class.java, IBinder::class.java
        ).apply { isAccessible = true }
        for ((intent, component, binder) in boundServices()) {
            register.invoke(instrumentation, intent, component, binder)
        }
        // the head unit's Bluetooth stack has the hands-free client profile (16) the call receiver asks for
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileProxy(16, Shadow.newInstanceOf(BluetoothHeadsetClient::class.java))
        started.clear()
    }

    /** A privileged head-unit app holds every permission its manifest asks for. */
    fun grantPermissions() {
        val app = RuntimeEnvironment.getApplication()
        val info = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PERMISSIONS)
        shadowOf(app).grantPermissions(*info.requestedPermissions.orEmpty())
    }

    /**
     * Plays the activity manager for the services the app starts itself: each intent the app passed
     * to startService / startForegroundService creates its service once and delivers onStartCommand.
     */
    fun runStartedServices() {
        val app = RuntimeEnvironment.getApplication()
        while (true) {
            // Robolectric also lists the intents passed to bindService; those of other packages are
            // the head unit's services, answered by the stand-ins above.
            val intent = shadowOf(app).nextStartedService ?: return
            if (intent.component?.packageName != app.packageName) continue
            val name = intent.component!!.className
            @Suppress("UNCHECKED_CAST")
            val controller = started.getOrPut(name) {
                Robolectric.buildService(Class.forName(name) as Class<android.app.Service>, intent).create()
            }
            controller.withIntent(intent).startCommand(0, started.size)
        }
    }

    fun service(name: String): ServiceController<*>? = started[name]

    /** A service created by binding it: a later start of it goes to this instance. */
    fun bound(controller: ServiceController<*>) {
        started[controller.get().javaClass.name] = controller
    }

    fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits up to 5 s for [condition], letting the main looper run meanwhile. */
    fun waitFor(condition: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 5000
        while (!condition()) {
            check(System.currentTimeMillis() < deadline) { "timed out" }
            Thread.sleep(10)
            idle()
        }
    }

    /**
     * No phone answers here: lets the connection attempts the test started run into their 15 s
     * timeout (TransportManager's task looper) and their workers end.
     */
    fun timeOutConnectAttempts() {
        shadowOf(HandlerUtil.taskHandler.looper).idleFor(Duration.ofSeconds(16))
        poolIdle()
        idle()
    }

    /** Waits until the app's pool work is done, e.g. the start's reset of the known phones and its list push. */
    fun poolIdle() = waitFor { pool.pending.get() == 0 }

    /**
     * The app process ends with the test, but its singletons live on in the test JVM: close the
     * known-phones database and drop what holds the old process's context.
     */
    fun endAppProcess() {
        idle() // what the app posted still runs, e.g. the car service's "ready" to CarManager
        poolIdle() // and the database work it started ends before the database closes
        DialogUtils.get().onConfigurationChanged()
        ServiceUtil.get().setConnectStatus(1)
        ServiceUtil.get().isForeground = false
        DeviceManagement::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        val db = AppDatabase::class.java.getDeclaredField("sInstance").apply { isAccessible = true }
        (db.get(null) as AppDatabase?)?.close()
        db.set(null, null)
    }
}

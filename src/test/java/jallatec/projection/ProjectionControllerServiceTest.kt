/*
 * Builds a minimal controller on ProjectionControllerService and calls it over raw binder
 * transactions as a client would. The client first calls the manager binder from onBind with its
 * package and a callback, and gets the controller binder back on that callback's code 1. It then
 * registers a callback, reads the state and the device list, starts projection and unregisters.
 * Once the client is removed from the manager and the main looper idles, the service must keep no
 * death recipients.
 */
package jallatec.projection

import android.content.Intent
import android.os.Binder
import android.os.IBinder
import android.os.Looper
import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad
import com.jallatec.android.auto.host.HeadUnit

/** The controller half: a controller app's service built on ProjectionControllerService, called by its clients. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class ProjectionControllerServiceTest {
    /**
     * Every answer is fixed, so each reply can be checked: state 7, one device with a set address,
     * and a count of start calls.
     */
    class Controller : ProjectionControllerService() {
        var started = 0
        override fun getMode() = 1
        override fun getDevice() = ProjectionDevice(2, 3)
        override fun getDevices() = listOf(ProjectionDevice(2, 3).apply { address = "AA:BB:CC:DD:EE:03" })
        override fun getState() = 7
        override fun isSupported() = true
        override fun isConnected() = true
        override fun startProjection() { started++ }
        override fun stopProjection() {}
        override fun pauseProjection() {}
        override fun resumeProjection() {}
        override fun disconnect() {}
        override fun isReady() = true
        override fun release() {}
    }

    private val controllerDescriptor = "jallatec.projection.IProjectionController"

    @Test
    fun clientConnectsAndCallsTheController() {
        HeadUnit.install()
        val pkg = RuntimeEnvironment.getApplication().packageName
        val service = Robolectric.buildService(Controller::class.java).create().get()
        val manager = service.onBind(Intent("jallatec.projection.PROJECTION_CONTROLLER_SERVICE"))!!
        // Each callback is decoded as a strong binder, so code 1 yields the controller binder.
        val client = RecordingBinder("jallatec.projection.IProjectionManagerCallback") { _, p -> p.readStrongBinder() }
        RecordingBinder.call(manager, "jallatec.projection.IProjectionManager", 1) { writeString(pkg); writeStrongBinder(client) }
        val controller = client.next(1) as IBinder

        val callback = Binder()
        RecordingBinder.call(controller, controllerDescriptor, 1) { writeString(pkg); writeStrongBinder(callback) }
        // After registering, mCallbacks holds one entry for the callback binder.
        assertEquals(1, service.mCallbacks.size)
        assertEquals(7, RecordingBinder.call(controller, controllerDescriptor, 7).readInt())
        val devices = RecordingBinder.call(controller, controllerDescriptor, 11)
        // The list reply is a count followed by that many devices, each read with ParcelUtils.
        assertEquals(listOf("AA:BB:CC:DD:EE:03"), List(devices.readInt()) { ParcelUtils.readParcelable(devices, ProjectionDevice.CREATOR)!!.address })
        // Two zero ints go out as the start call's arguments; only the start count is checked.
        RecordingBinder.call(controller, controllerDescriptor, 14) { writeInt(0); writeInt(0) }
        assertEquals(1, service.started)

        // Unregistering with the same binder empties mCallbacks.
        RecordingBinder.call(controller, controllerDescriptor, 2) { writeStrongBinder(callback) }
        assertEquals(0, service.mCallbacks.size)
        RecordingBinder.call(manager, "jallatec.projection.IProjectionManager", 2) { writeStrongBinder(client) }
        // The main looper is idled before the check, so work the removal posts there has run.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(service.mRecipients.isEmpty())
        HeadUnit.endAppProcess()
    }
}

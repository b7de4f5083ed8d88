package com.jallatec.android.auto.ui

import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.widget.FrameLayout
import app.avm.AvmSdkManager
import com.geely.avm_app.AvmServiceStandIn
import com.jallatec.android.auto.host.HeadUnit
import com.jallatec.android.auto.projection.display.MainScreenProjectionManager
import com.jallatec.android.auto.service.ServiceUtil
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The projection overlay window driven by its string keys. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class AndroidAutoWindowManagerTest {
    private val manager = AndroidAutoWindowManager.get()
    /**
     * Every onWindowVisible call is added in order, so a test can check the exact sequence of
     * shows and hides.
     */
    private val visible = ArrayList<Boolean>()

    @Before
    fun start() {
        HeadUnit.install()
        HeadUnit.idle()
        MainScreenProjectionManager.get().init()
        manager.init() // as PersistentService.onCreate does
        manager.registerAAWindowManagerCallback(object : AndroidAutoWindowManager.AAWindowManagerCallback {
            override fun onWindowVisible(isShow: Boolean) { visible.add(isShow) }
        })
    }

    @After
    fun end() {
        manager.androidAutoWindowChange("AA_WINDOW_RELEASE")
        manager.registerAAWindowManagerCallback(null)
        HeadUnit.endAppProcess()
    }

    /**
     * Only views whose class is exactly FrameLayout count; a view of any subclass or other type is
     * left out.
     */
    private fun windows() = WindowManagerGlobal.getInstance().windowViews.filter { it.javaClass == FrameLayout::class.java }

    /**
     * single() throws unless there is exactly one such window, so width() also checks that no
     * window was stacked or lost.
     */
    private fun width() = (windows().single().layoutParams as WindowManager.LayoutParams).width

    @Test
    fun createHideShowAndReleaseTheWindow() {
        manager.androidAutoWindowChange("AA_WINDOW_CREATE")
        val params = windows().single().layoutParams as WindowManager.LayoutParams
        assertEquals(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY, params.type)
        // Shown, the window is 2560 wide; hidden, it keeps existing but shrinks to width 1 and the
        // foreground flag clears.
        assertEquals(2560, params.width)
        assertTrue(ServiceUtil.get().isForeground)
        manager.androidAutoWindowChange("AA_WINDOW_INVISIBLE")
        assertEquals(1, width())
        assertFalse(ServiceUtil.get().isForeground)
        manager.androidAutoWindowChange("AA_WINDOW_VISIBLE")
        assertEquals(2560, width())
        manager.androidAutoWindowChange("AA_WINDOW_RELEASE")
        // The window is removed only after the idle, so its removal is posted rather than done
        // inside the release call.
        HeadUnit.idle()
        assertTrue(windows().isEmpty())
        assertFalse(ServiceUtil.get().isForeground)
        // Create, invisible, visible and release give exactly true, false, true, false.
        assertEquals(listOf(true, false, true, false), visible)
    }

    @Test
    fun creatingAgainNeitherCrashesNorStacksListeners() {
        // The AVM listener count is taken first, so the repeated creates below must leave it
        // unchanged.
        val listeners = AvmSdkManager.instance.listeners.size
        manager.androidAutoWindowChange("AA_WINDOW_CREATE")
        // A second create while a window exists must neither throw nor add another window.
        manager.androidAutoWindowChange("AA_WINDOW_CREATE")
        assertEquals(1, windows().size)
        manager.androidAutoWindowChange("AA_WINDOW_RELEASE")
        HeadUnit.idle()
        // After a release and a new create, the texture view must have been moved from the old
        // window into the new one.
        manager.androidAutoWindowChange("AA_WINDOW_CREATE") // the texture view moves into the new window
        assertEquals(1, windows().size)
        assertTrue(MainScreenProjectionManager.get().textureView!!.parent === windows().single())
        assertEquals(listeners, AvmSdkManager.instance.listeners.size)
    }

    @Test
    fun backOnTheWindowHidesIt() {
        manager.androidAutoWindowChange("AA_WINDOW_CREATE")
        HeadUnit.idle()
        val window = windows().single()
        // Both the down and the up of BACK are dispatched; the result matches AA_WINDOW_INVISIBLE:
        // width 1 and not in the foreground.
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        window.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertFalse(ServiceUtil.get().isForeground)
        assertEquals(1, width())
    }

    @Test
    fun theSurroundCameraHidesTheProjectionWhileConnected() {
        AvmSdkManager.instance.serviceConnection.onServiceConnected(AvmServiceStandIn.COMPONENT, HeadUnit.avm)
        HeadUnit.avm.setAvmState(0)
        // Connect status 3 is set before the window is created, so the camera change below happens
        // while connected.
        ServiceUtil.get().setConnectStatus(3)
        manager.androidAutoWindowChange("AA_WINDOW_CREATE")
        HeadUnit.avm.setAvmState(1)
        assertFalse(ServiceUtil.get().isForeground)
        assertEquals(1, width())
        // The camera state is put back to 0 before teardown releases the window.
        HeadUnit.avm.setAvmState(0)
    }
}

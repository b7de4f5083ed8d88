/*
 * Starts TransparentActivity on an installed head unit and checks two ways it finishes: a click on
 * its content view, and the window manager's AA_WINDOW_VISIBLE command. Teardown clears the
 * window-manager callback, since that singleton outlives the test, and then ends the process.
 */
package com.jallatec.android.auto.ui

import com.jallatec.android.auto.host.HeadUnit
import org.junit.After
import org.junit.Before
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.experimental.LazyApplication
import org.robolectric.annotation.experimental.LazyApplication.LazyLoad

/** The invisible helper activity: a tap or the projection window showing closes it. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyLoad.ON)
class TransparentActivityTest {
    @Before
    fun start() = HeadUnit.install()

    @After
    fun end() {
        AndroidAutoWindowManager.get().registerAAWindowManagerCallback(null)
        HeadUnit.endAppProcess()
    }

    @Test
    fun aTapClosesIt() {
        val activity = Robolectric.buildActivity(TransparentActivity::class.java).setup().get()
        assertFalse(activity.isFinishing)
        shadowOf(activity).contentView.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theWindowShowingClosesIt() {
        val activity = Robolectric.buildActivity(TransparentActivity::class.java).setup().get()
        // No window was created; the command reaches the activity through the window manager's
        // callback, which is why teardown clears it.
        AndroidAutoWindowManager.get().androidAutoWindowChange("AA_WINDOW_VISIBLE")
        assertTrue(activity.isFinishing)
    }
}

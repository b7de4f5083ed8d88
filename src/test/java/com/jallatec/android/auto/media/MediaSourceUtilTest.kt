/*
 * Checks that MediaSourceUtil.updateMediaSourceStatus adds and removes the app's entry in the head
 * unit's media center. The test reads the result from the ids recorded on the app's client there.
 */
package com.jallatec.android.auto.media

import com.jallatec.android.auto.audio.PhoneSession
import com.jallatec.android.auto.host.HeadUnit
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.experimental.LazyApplication

@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class MediaSourceUtilTest {

    /** Projection on and off announce and withdraw the app's source in the media center. */
    @Test
    fun sourceIsAnnouncedAndWithdrawn() {
        HeadUnit.install()
        HeadUnit.grantPermissions()
        // Pending work runs before the lookup. getClient is forced non-null with !!, so the test
        // throws here if the app has no client in the media center yet.
        PhoneSession.idle()
        val client = HeadUnit.mediaCenter.getClient(RuntimeEnvironment.getApplication().packageName)!!
        MediaSourceUtil.updateMediaSourceStatus(true)
        // The whole ids array is compared, so an extra or repeated entry fails as surely as a
        // wrong value.
        assertArrayEquals(intArrayOf(14), client.ids)
        MediaSourceUtil.updateMediaSourceStatus(false)
        assertArrayEquals(intArrayOf(-1), client.ids)
        HeadUnit.endAppProcess()
    }
}

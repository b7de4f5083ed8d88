package com.jallatec.android.auto.projection.video

import android.view.MotionEvent
import android.view.TextureView
import org.junit.Assert.assertArrayEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Touches on the view are scaled into the video by the axis the video fills. */
@RunWith(RobolectricTestRunner::class)
class ProjectionRendererTest {
    private fun videoPoint(viewWidth: Int, viewHeight: Int, videoWidth: Int, videoHeight: Int, x: Float, y: Float): FloatArray {
        val listener = object : ProjectionRenderer.Listener {
            override fun onSurfaceCreated(width: Int, height: Int, layoutChanged: Boolean) {}
            override fun onSurfaceDestroyed(layoutChanged: Boolean) {}
            override fun onFrameRendered(sessionId: Int) {}
            override fun onVideoRendering() {}
        }
        val renderer = ProjectionRenderer(TextureView(RuntimeEnvironment.getApplication()), null, listener, null, null, viewWidth, viewHeight)
        renderer.prepareStart(videoWidth, videoHeight, null, 0f, false)
        val event = renderer.transformMotion(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0))
        return floatArrayOf(event.x, event.y)
    }

    @Test
    fun touchesScaleByTheAxisTheVideoFills() {
        // 2560x1440 is wider than 800x480: the width fills, scale 3.2.
        assertArrayEquals(floatArrayOf(400f, 225f), videoPoint(2560, 1440, 800, 480, 1280f, 720f), 0.01f)
        // 1920x2160 is narrower than 1920x1080: the height fills, scale 2.
        assertArrayEquals(floatArrayOf(480f, 540f), videoPoint(1920, 2160, 1920, 1080, 960f, 1080f), 0.01f)
    }
}

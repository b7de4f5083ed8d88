package com.jallatec.android.auto.projection

import com.google.android.projection.proto.Protos
import com.jallatec.android.auto.projection.display.ProjectionArea
import com.jallatec.android.auto.projection.video.FloatSize
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** How a display's size becomes the video configurations offered to the phone. */
@RunWith(RobolectricTestRunner::class)
class ProjectionUtilTest {
    private fun configFor(width: Int, height: Int, type: Protos.VideoCodecResolutionType, dpi: Int = 100): Protos.VideoConfiguration? {
        val area = ProjectionArea(width, height, dpi, ProjectionUtil.getSizeByVideoCodecResolutionType(type), FloatSize(224.4672f, 54.432f))
        return ProjectionUtil.nearestVideoConfiguration(area.width, area.height, area.dpi, area.realDpi, 60, 0, 700, 1.0f)
    }

    /** A wide cluster (1732x420) in 800x480 is letterboxed: 287 rows left over, the odd one on top. */
    @Test
    fun wideDisplayIsLetterboxedWithTheOddRowOnTop() {
        val config = configFor(1732, 420, Protos.VideoCodecResolutionType.VIDEO_800x480)!!
        assertEquals(Protos.VideoCodecResolutionType.VIDEO_800x480, config.codecResolution)
        assertEquals(listOf(0, 287), listOf(config.widthMargin, config.heightMargin))
        assertEquals(listOf(144, 143), listOf(config.uiConfig.margins.top, config.uiConfig.margins.bottom))
        // 193 rows used on a 54.432 mm (2.143 in) tall screen
        assertEquals(90, config.realDensity)
    }

    /** A 4:3 display in 1280x720 keeps the full height and leaves columns over. */
    @Test
    fun narrowDisplayIsPillarboxed() {
        val config = configFor(1024, 768, Protos.VideoCodecResolutionType.VIDEO_1280x720)!!
        assertEquals(Protos.VideoCodecResolutionType.VIDEO_1280x720, config.codecResolution)
        assertEquals(listOf(320, 0), listOf(config.widthMargin, config.heightMargin))
        assertEquals(listOf(160, 160), listOf(config.uiConfig.margins.left, config.uiConfig.margins.right))
    }

    /** Portrait displays step down through the portrait resolutions only, then to 800x480. */
    @Test
    fun portraitDisplayUsesPortraitResolutions() {
        val steps = generateSequence(ProjectionUtil.nextVideoCodecResolutionType(null, false)) {
            if (it == Protos.VideoCodecResolutionType.VIDEO_800x480) null else ProjectionUtil.nextVideoCodecResolutionType(it, false)
        }.toList()
        assertEquals(listOf(9, 8, 7, 6, 1), steps.map { it.number })
        assertEquals(Protos.VideoCodecResolutionType.VIDEO_1080x1920, configFor(1080, 1920, Protos.VideoCodecResolutionType.VIDEO_1080x1920)!!.codecResolution)
    }

    /** Nothing is offered for a size beyond the largest resolution. */
    @Test
    fun sizeBeyond3840HasNoConfiguration() {
        assertNull(ProjectionUtil.nearestVideoConfiguration(4096, 2160, 160, 160, 60, 0, null, null))
    }
}

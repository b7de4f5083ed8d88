/*
 * Fits a surface into a codec resolution and computes the unused width and height margins, then
 * derives realDpi from the used height and the physical height. Small surfaces (landscape up to
 * 800 wide, or otherwise up to 480 high) keep their own size, with margins measured against
 * 800x480. Larger surfaces are scaled, keeping aspect ratio, to fill the resolution along the
 * tighter axis, and the remaining pixels on the other axis become a margin clamped at zero.
 */
package com.jallatec.android.auto.projection.display

import android.util.Size
import com.jallatec.android.auto.GeneralConst
import com.jallatec.android.auto.base.utils.LogUtils
import com.jallatec.android.auto.projection.video.FloatSize
import kotlin.math.max

class ProjectionArea(
        surfaceWidth: Int,
        surfaceHeight: Int,
        dpi: Int,
        resolutionTypeSize: Size,
        physicalSize: FloatSize
) {
    var width: Int
    var height: Int
    var dpi: Int
    val realDpi: Int

    private var widthMargin: Int
    private var heightMargin: Int

    init {
        val surfaceRatio = surfaceWidth.toFloat() / surfaceHeight
        val resolutionRatio =
                resolutionTypeSize.width.toFloat() / resolutionTypeSize.height
        // millimetres to inches
        val verticalPhysicalSize = physicalSize.height * GeneralConst.UnitConversion.MILLIMETER_TO_INCHES
        width = 0
        height = 0
        widthMargin = 0
        heightMargin = 0

        // Worked example for the scaled case: surface 1920x720, resolution 1280x720. surfaceRatio
        // 2.667 is above 1.778, so width = 1280, height = 1280*720/1920 = 480 and heightMargin =
        // 240.
        if (surfaceWidth > surfaceHeight) {
            if (surfaceWidth <= 800) {
                width = surfaceWidth
                height = surfaceHeight
                widthMargin = 800 - surfaceWidth
                // Width cannot exceed 800 here, but height can: an 800x600 surface gives
                // widthMargin 0 and clamps heightMargin from -120 to 0.
                heightMargin = max(0.0, (480 - surfaceHeight).toDouble())
                        .toInt()
            } else {
                if (surfaceRatio > resolutionRatio) {
                    width = resolutionTypeSize.width
                    // Integer arithmetic truncates toward zero, so height can fall a pixel short
                    // of the exact ratio.
                    height = width * surfaceHeight / surfaceWidth
                    heightMargin = resolutionTypeSize.height - height
                    heightMargin = max(0.0, heightMargin.toDouble()).toInt()
                } else {
                    height = resolutionTypeSize.height
                    width = height * surfaceWidth / surfaceHeight
                    widthMargin = resolutionTypeSize.width - width
                    widthMargin = max(0.0, widthMargin.toDouble()).toInt()
                }
            }
        } else if (surfaceHeight <= 480) {
            width = surfaceWidth
            height = surfaceHeight
            widthMargin = max(0.0, (800 - surfaceWidth).toDouble()).toInt()
            heightMargin = 480 - surfaceHeight
        } else {
            if (surfaceRatio > resolutionRatio) {
                width = resolutionTypeSize.width
                height = width * surfaceHeight / surfaceWidth
                heightMargin = resolutionTypeSize.height - height
                heightMargin = max(0.0, heightMargin.toDouble()).toInt()
            } else {
                height = resolutionTypeSize.height
                width = height * surfaceWidth / surfaceHeight
                widthMargin = resolutionTypeSize.width - width
                widthMargin = max(0.0, widthMargin.toDouble()).toInt()
            }
        }

        LogUtils.e(TAG, "widthMargin = $widthMargin, heightMargin = $heightMargin")
        // The dpi argument is stored unchanged and is independent of the computed realDpi.
        this.dpi = dpi
        // Only heightMargin counts, so in the width-limited case the full resolution height is
        // used. In the worked example this is (720 - 240) / verticalPhysicalSize. A zero physical
        // height yields an infinite quotient, which Math.round turns into Int.MAX_VALUE.
        realDpi = Math.round((resolutionTypeSize.height - heightMargin) / verticalPhysicalSize)
        LogUtils.e(
                TAG,
                "(resolutionTypeSize.getHeight() - heightMargin) / verticalPhysicalSize = (" +
                        resolutionTypeSize.height + '-' + heightMargin + ")/" + verticalPhysicalSize)
    }

    override fun toString(): String {
        return "ProjectionArea{" +
                "width=" + width +
                ", height=" + height +
                ", dpi=" + dpi +
                ", realDpi=" + realDpi +
                ", heightMargin=" + heightMargin +
                ", widthMargin=" + widthMargin + '}'
    }

    companion object {
        private val TAG = ProjectionArea::class.java.simpleName
    }
}

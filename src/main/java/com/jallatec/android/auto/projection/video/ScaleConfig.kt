package com.jallatec.android.auto.projection.video

import android.graphics.PointF

import com.jallatec.android.auto.base.utils.LogUtils
import com.google.android.projection.proto.Protos

/**
 * Converts touch points from surface coordinates into video coordinates, using one uniform factor
 * for both axes.
 */
class ScaleConfig(surfaceWidth: Int, surfaceHeight: Int, videoWidth: Int, videoHeight: Int,
                  config: Protos.VideoConfiguration?) {
    companion object {
        private const val TAG = "ScaleConfig"
    }

    /** width of the rendering surface before scaling  */
    private val surfaceWidth: Int

    /** height of the rendering surface before scaling  */
    private val surfaceHeight: Int

    /** width of the video decoder output  */
    private val videoWidth: Int

    /** height of the video decoder output  */
    private val videoHeight: Int

    /**
     * Scale factor. X and Y coordinates of a touch point need to be divided by this factor to
     * convert to the phone's coordinate system
     */
    var scale: Float

    var scaleX = 1f
    var scaleY = 1f

    init {
        this.surfaceWidth = surfaceWidth
        this.surfaceHeight = surfaceHeight
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight

        // Takes the ratio of the axis where the surface is relatively wider, which is the larger
        // of the two ratios. For a 1920x720 surface and 1280x720 video, scale = 1920/1280 = 1.5. A
        // zero width or height gives Infinity or NaN rather than an exception.
        scale =
            if (surfaceWidth.toFloat() / surfaceHeight > videoWidth.toFloat() / videoHeight) surfaceWidth.toFloat() / videoWidth.toFloat() else surfaceHeight.toFloat() / videoHeight.toFloat()
        // Per-axis ratios are stored separately; transformPoint does not use them.
        scaleX = surfaceWidth.toFloat() /  videoWidth
        scaleY = surfaceHeight.toFloat() /  videoHeight

        LogUtils.d(TAG, "surfaceWidth=" + this.surfaceWidth + ", surfaceHeight=" + this.surfaceHeight + ", videoWidth=" + this.videoWidth + ", videoHeight=" + this.videoHeight)
        LogUtils.d(TAG, "scale=$scale")
    }

    override fun toString(): String {
        return "ScaleConfig(surfaceWidth=" + surfaceWidth +
                ", surfaceHeight=" + surfaceHeight +
                ", videoWidth=" + videoWidth +
                ", videoHeight=" + videoHeight +
                ", scale=" + scale +
                ", scaleX=" + scaleX +
                ", scaleY=" + scaleY +
                ')'
    }

    /**
     * With scale 1.5, the touch (300, 150) maps to (200, 100).
     */
    fun transformPoint(x: Float, y: Float): PointF {
        return PointF(x / scale, y / scale)
    }
}

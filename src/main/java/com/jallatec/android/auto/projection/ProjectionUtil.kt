/*
 * Maps display dimensions to protocol video configurations, and resolution enum values to pixel
 * sizes, for a projection video sink. nearestVideoConfiguration picks a fixed resolution tier at
 * least as large as the requested size and records the leftover as margins and UI insets.
 * addVideoConfig filters configurations by codec resolution number before registering them on a
 * VideoSink. The object holds no state apart from its log tag.
 */
package com.jallatec.android.auto.projection

import android.util.Size

import com.jallatec.android.auto.base.utils.LogUtils
import com.google.android.projection.proto.Protos
import com.google.android.projection.protocol.VideoSink

object ProjectionUtil {
    private val TAG = "ProjectionUtil"
    /**
     * Logs every call and returns without touching the sink when config is null. It registers the
     * config only when its codec resolution enum number is between 1 and 9; any other number is
     * logged and dropped.
     */
    @JvmStatic
    fun addVideoConfig(videoSink: VideoSink, config: Protos.VideoConfiguration?) {
        LogUtils.d(TAG, "addVideoConfig: config $config")
        if (config == null) return
        val codecResolution = config.codecResolution
        if (codecResolution.number in 1..9) {
            videoSink.addSupportedConfiguration(config)
        } else {
            LogUtils.d(TAG, "addVideoConfig: invalid config, not add $config")
        }
    }

    /**
     * Computes how many pixels of videoSize fall outside the surface's aspect ratio, trimming one
     * axis only. Example: surfaceAspectRatio 2.0 with 1920x1080 gives a video ratio of about 1.78,
     * so heightDiff = 1080 - 1920/2 = 120 and the result is Size(0, 120). A narrower surface trims
     * width instead.
     */
    private fun calWidthHeightMargin(surfaceAspectRatio: Float, videoSize: Size): Size {
        var widthDiff = 0
        var heightDiff = 0
        val videoAspectRatio = videoSize.width.toFloat() / videoSize.height
        if (surfaceAspectRatio > videoAspectRatio) {
            // The difference is truncated to Int before being clamped at zero, so fractional
            // pixels are dropped.
            heightDiff =
                Math.max(
                    0.0,
                    (videoSize.height - videoSize.width / surfaceAspectRatio).toInt().toDouble()
                ).toInt()
        } else {
            widthDiff =
                Math.max(
                    0.0,
                    (videoSize.width - videoSize.height * surfaceAspectRatio).toInt().toDouble()
                ).toInt()
        }
        return Size(widthDiff, heightDiff)
    }

    /**
     * Null, and any enum value not listed below, falls back to Size(800, 480).
     */
    fun getSizeByVideoCodecResolutionType(videoCodecResolutionType: Protos.VideoCodecResolutionType?): Size {
        return when (videoCodecResolutionType) {
            Protos.VideoCodecResolutionType.VIDEO_3840x2160 -> Size(3840, 2160)
            Protos.VideoCodecResolutionType.VIDEO_2160x3840 -> Size(2160, 3840)
            Protos.VideoCodecResolutionType.VIDEO_2560x1440 -> Size(2560, 1440)
            Protos.VideoCodecResolutionType.VIDEO_1440x2560 -> Size(1440, 2560)
            Protos.VideoCodecResolutionType.VIDEO_1920x1080 -> Size(1920, 1080)
            Protos.VideoCodecResolutionType.VIDEO_1080x1920 -> Size(1080, 1920)
            Protos.VideoCodecResolutionType.VIDEO_1280x720 -> Size(1280, 720)
            Protos.VideoCodecResolutionType.VIDEO_720x1280 -> Size(720, 1280)
            else -> Size(800, 480)
        }
    }

    /**
     * 辅助计算方法：根据输入的 width/height 寻找最接近但不小的预设 VideoConfiguration
     */
    fun nearestVideoConfiguration(
        width: Int,
        height: Int,
        dpi: Int,
        realDpi: Int,
        fps: Int,
        decoderAdditionalDepth: Int,
        viewingDistance: Int?,
        pixelAspectRatio: Float?
    ): Protos.VideoConfiguration? {
        // targetWidth is reassigned and compared only in the portrait branch; the landscape branch
        // compares width directly.
        var targetWidth = width
        var codecType: Protos.VideoCodecResolutionType
        var widthMargin: Int
        var heightMargin: Int
        val currentDpi = dpi

        // Input that is wider than tall picks the smallest landscape tier whose width is at least
        // width; otherwise, squares included, the tier is chosen by height. Margins are the tier
        // size minus the input size, with the cross axis clamped at zero. Example: 1000x600 gives
        // VIDEO_1280x720 with widthMargin 280 and heightMargin 120, while 800x700 gives
        // VIDEO_800x480 with heightMargin 0.
        if (width > height) {
            // 横屏
            when {
                width <= 800 -> {
                    codecType = Protos.VideoCodecResolutionType.VIDEO_800x480
                    widthMargin = 800 - width
                    heightMargin = Math.max(0.0, (480 - height).toDouble()).toInt()
                }

                width <= 1280 -> {
                    codecType = Protos.VideoCodecResolutionType.VIDEO_1280x720
                    widthMargin = 1280 - width
                    heightMargin = Math.max(0.0, (720 - height).toDouble()).toInt()
                }

                width <= 1920 -> {
                    codecType = Protos.VideoCodecResolutionType.VIDEO_1920x1080
                    widthMargin = 1920 - width
                    heightMargin = Math.max(0.0, (1080 - height).toDouble()).toInt()
                }

                width <= 2560 -> {
                    codecType = Protos.VideoCodecResolutionType.VIDEO_2560x1440
                    widthMargin = 2560 - width
                    heightMargin = Math.max(0.0, (1440 - height).toDouble()).toInt()
                }

                width <= 3840 -> {
                    codecType = Protos.VideoCodecResolutionType.VIDEO_3840x2160
                    widthMargin = 3840 - width
                    heightMargin = Math.max(0.0, (2160 - height).toDouble()).toInt()
                }

                else -> {
                    // No tier is wider than 3840, so no configuration is produced.
                    return null
                }
            }
        } else {
            // 竖屏
            targetWidth = height
            // Portrait has no 480-wide tier, so any height up to 1280 uses 720x1280; for example,
            // 600x1000 yields widthMargin 120 and heightMargin 280.
            if (targetWidth <= 1280) {
                codecType = Protos.VideoCodecResolutionType.VIDEO_720x1280
                widthMargin = Math.max(0.0, (720 - width).toDouble()).toInt()
                heightMargin = 1280 - height
            } else if (targetWidth <= 1920) {
                codecType = Protos.VideoCodecResolutionType.VIDEO_1080x1920
                widthMargin = Math.max(0.0, (1080 - width).toDouble()).toInt()
                heightMargin = 1920 - height
            } else if (targetWidth <= 2560) {
                codecType = Protos.VideoCodecResolutionType.VIDEO_1440x2560
                widthMargin = Math.max(0.0, (1440 - width).toDouble()).toInt()
                heightMargin = 2560 - height
            } else if (targetWidth <= 3840) {
                codecType = Protos.VideoCodecResolutionType.VIDEO_2160x3840
                widthMargin = Math.max(0.0, (2160 - width).toDouble()).toInt()
                heightMargin = 3840 - height
            } else {
                return null
            }
        }

        // Any fps below 60, including zero or negative values, maps to 30.
        val outputFps = if (fps >= 60) {
            Protos.VideoFrameRateType.VIDEO_FPS_60
        } else {
            Protos.VideoFrameRateType.VIDEO_FPS_30
        }
        val builder = Protos.VideoConfiguration.newBuilder()
            .setCodecResolution(codecType)
            .setFrameRate(outputFps)
            .setWidthMargin(widthMargin)
            .setHeightMargin(heightMargin)
            .setDensity(currentDpi)
            .setRealDensity(realDpi)
            .setDecoderAdditionalDepth(decoderAdditionalDepth)
        if (viewingDistance != null) {
            builder.setViewingDistance(viewingDistance)
        }
        // Margins are split into insets, with the odd pixel going right horizontally and top
        // vertically: widthMargin 5 gives left 2 and right 3, and heightMargin 5 gives top 3 and
        // bottom 2.
        builder.setUiConfig(
            Protos.UiConfig.newBuilder()
                .setMargins(
                    Protos.Insets.newBuilder()
                        .setLeft(widthMargin / 2)
                        .setRight((widthMargin + 1) / 2)
                        .setTop((heightMargin + 1) / 2)
                        .setBottom(heightMargin / 2)
                )
                .setUiTheme(Protos.UiTheme.UI_THEME_AUTOMATIC)
        )
        if (pixelAspectRatio != null) {
            // The ratio is stored in rounded ten-thousandths, so 1.25 becomes 12500.
            val pixelAspectRatioE4 = Math.round(pixelAspectRatio * 10000f)
            builder.setPixelAspectRatioE4(pixelAspectRatioE4)
        }
        return builder.build()
    }

    /**
     * 获取下一个更低的分辨率
     */
    fun nextVideoCodecResolutionType(
        current: Protos.VideoCodecResolutionType?,
        landScape: Boolean
    ): Protos.VideoCodecResolutionType {
        // Null starts from the 3840-pixel tier in the requested orientation.
        if (current == null) {
            return if (landScape)
                Protos.VideoCodecResolutionType.VIDEO_3840x2160
            else
                Protos.VideoCodecResolutionType.VIDEO_2160x3840
        }
        val value = current.number
        // Numbers 2 to 5 and 7 to 9 map to the enum whose number is one less; 1, 6 and any other
        // number return VIDEO_800x480. landScape is consulted only in the null case.
        val next = if ((value in 2..5) || value in 7..9) {
            Protos.VideoCodecResolutionType.forNumber(value - 1)
        } else {
            Protos.VideoCodecResolutionType.VIDEO_800x480
        }
        return next
    }
}

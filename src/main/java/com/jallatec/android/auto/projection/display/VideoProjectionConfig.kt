/*
 * Holds settings for a main display and a cluster display: pixel and physical sizes, pixel aspect
 * ratios, viewing distances, and per-resolution scaled dpi, scaled bias and margin-odd flags.
 * Values are written through the nested Builder and read either as properties or through four
 * lookups keyed by Protos.VideoCodecResolutionType. The status bar height is the exception, since
 * its setter is public. The Builder writes straight into a single instance, so fields can be set
 * in any order, and any field left unset keeps its default.
 */
package com.jallatec.android.auto.projection.display

import com.google.android.projection.proto.Protos

/**
 * Numeric size, dpi and bias fields default to zero, so a display whose values were never set
 * reports zeros rather than failing.
 */
class VideoProjectionConfig {

    var clusterDisplay480ScaledBias: Float = 0.0f
        private set
    var clusterDisplay480ScaledDpi: Int = 0
        private set
    var clusterDisplay720ScaledBias: Float = 0.0f
        private set
    var clusterDisplay720ScaledDpi: Int = 0
        private set
    var clusterDisplayPhysicalHeight: Float = 0.0f
        private set
    var clusterDisplayPhysicalWidth: Float = 0.0f
        private set
    var clusterDisplayPixelHeight: Int = 0
        private set
    var clusterDisplayPixelWidth: Int = 0
        private set
    var mainDisplay1080ScaledBias: Float = 0.0f
        private set
    var mainDisplay1080ScaledDpi: Int = 0
        private set
    var mainDisplay480ScaledBias: Float = 0.0f
        private set
    var mainDisplay480ScaledDpi: Int = 0
        private set
    var mainDisplay720ScaledBias: Float = 0.0f
        private set
    var mainDisplay720ScaledDpi: Int = 0
        private set
    var mainDisplayPhysicalHeight: Float = 0.0f
        private set
    var mainDisplayPhysicalWidth: Float = 0.0f
        private set
    var mainDisplayPixelHeight: Int = 0
        private set
    var mainDisplayPixelWidth: Int = 0
        private set
    /**
     * Unlike the other fields, this setter is public, so the value can also be changed on the
     * config after build().
     */
    var mainDisplayStatusBarPixelHeight: Int = 0

    /**
     * There is one margin flag per resolution: the main display covers 480, 720 and 1080, and the
     * cluster display only 480 and 720, matching the lookups below.
     */
    var isClusterDisplay480MarginIsOdd = false
        private set
    var isClusterDisplay720MarginIsOdd = false
        private set
    var isMainDisplay1080MarginIsOdd = false
        private set
    var isMainDisplay480MarginIsOdd = false
        private set
    var isMainDisplay720MarginIsOdd = false
        private set
    /**
     * Unlike the size fields, the aspect ratios default to 1.0, not zero.
     */
    var mainDisplayPixelAspectRatio = 1.0f
        private set
    var clusterDisplayPixelAspectRatio = 1.0f
        private set

    /**
     * These defaults are kept unless setMainDisplayViewingDistance or
     * setClusterDisplayViewingDistance overrides them; this class fixes no unit for them.
     */
    var mainDisplayViewingDistance = 900
        private set
    var clusterDisplayViewingDistance = 700
        private set

    /**
     * Maps the codec resolution to the matching cluster bias: VIDEO_1280x720 gives
     * clusterDisplay720ScaledBias and VIDEO_800x480 gives the 480 value. The cluster has no 1080
     * entry, so VIDEO_1920x1080 and every other type fall to 0.0f, the same as an unset bias.
     */
    fun getClusterDisplayScaledBias(resolutionType: Protos.VideoCodecResolutionType): Float {
        return when (resolutionType) {
            Protos.VideoCodecResolutionType.VIDEO_1280x720 -> clusterDisplay720ScaledBias
            Protos.VideoCodecResolutionType.VIDEO_800x480 -> clusterDisplay480ScaledBias
            else -> 0.0f
        }
    }

    /**
     * Uses the same mapping as getClusterDisplayScaledBias; any resolution other than 720 or 480,
     * including 1080, returns false.
     */
    fun isClusterDisplayMarginIsOdd(resolutionType: Protos.VideoCodecResolutionType): Boolean {
        return when (resolutionType) {
            Protos.VideoCodecResolutionType.VIDEO_1280x720 -> isClusterDisplay720MarginIsOdd
            Protos.VideoCodecResolutionType.VIDEO_800x480 -> isClusterDisplay480MarginIsOdd
            else -> false
        }
    }

    /**
     * The main display covers three resolutions; for example, VIDEO_1920x1080 returns
     * mainDisplay1080ScaledBias. An unlisted type returns 0.0f, which callers cannot tell apart
     * from a bias explicitly set to zero.
     */
    fun getMainDisplayScaledBias(resolutionType: Protos.VideoCodecResolutionType): Float {
        return when (resolutionType) {
            Protos.VideoCodecResolutionType.VIDEO_1920x1080 -> mainDisplay1080ScaledBias
            Protos.VideoCodecResolutionType.VIDEO_1280x720 -> mainDisplay720ScaledBias
            Protos.VideoCodecResolutionType.VIDEO_800x480 -> mainDisplay480ScaledBias
            else -> 0.0f
        }
    }

    /**
     * Mirrors getMainDisplayScaledBias with the margin flags; unlisted resolution types give
     * false.
     */
    fun isMainDisplayMarginIsOdd(resolutionType: Protos.VideoCodecResolutionType): Boolean {
        return when (resolutionType) {
            Protos.VideoCodecResolutionType.VIDEO_1920x1080 -> isMainDisplay1080MarginIsOdd
            Protos.VideoCodecResolutionType.VIDEO_1280x720 -> isMainDisplay720MarginIsOdd
            Protos.VideoCodecResolutionType.VIDEO_800x480 -> isMainDisplay480MarginIsOdd
            else -> false
        }
    }

    /**
     * Fluent builder: every setter writes one field of the held config and returns this, so calls
     * chain in any order.
     */
    class Builder {
        /**
         * Created once per Builder; build() does not copy it.
         */
        private val config = VideoProjectionConfig()

        /**
         * Returns the held instance itself, so repeated build() calls yield the same object and
         * setters called afterwards still change it.
         */
        fun build(): VideoProjectionConfig = config

        /**
         * Setters do no range checks; negative or zero values are stored as given.
         */
        fun setClusterDisplay480MarginIsOdd(isOdd: Boolean): Builder {
            config.isClusterDisplay480MarginIsOdd = isOdd
            return this
        }

        fun setClusterDisplay480ScaledBias(bias: Float): Builder {
            config.clusterDisplay480ScaledBias = bias
            return this
        }

        fun setClusterDisplay480ScaledDpi(dpi: Int): Builder {
            config.clusterDisplay480ScaledDpi = dpi
            return this
        }

        fun setClusterDisplay720MarginIsOdd(isOdd: Boolean): Builder {
            config.isClusterDisplay720MarginIsOdd = isOdd
            return this
        }

        fun setClusterDisplay720ScaledBias(bias: Float): Builder {
            config.clusterDisplay720ScaledBias = bias
            return this
        }

        fun setClusterDisplay720ScaledDpi(dpi: Int): Builder {
            config.clusterDisplay720ScaledDpi = dpi
            return this
        }

        fun setClusterDisplayPhysicalHeight(height: Float): Builder {
            config.clusterDisplayPhysicalHeight = height
            return this
        }

        fun setClusterDisplayPhysicalWidth(width: Float): Builder {
            config.clusterDisplayPhysicalWidth = width
            return this
        }

        /**
         * Overrides the 1.0 default; a value of zero is stored unchanged.
         */
        fun setClusterDisplayPixelAspectRatio(aspectRatio: Float): Builder {
            config.clusterDisplayPixelAspectRatio = aspectRatio
            return this
        }

        fun setClusterDisplayPixelHeight(height: Int): Builder {
            config.clusterDisplayPixelHeight = height
            return this
        }

        fun setClusterDisplayPixelWidth(width: Int): Builder {
            config.clusterDisplayPixelWidth = width
            return this
        }

        /**
         * Replaces the default of 700.
         */
        fun setClusterDisplayViewingDistance(distance: Int): Builder {
            config.clusterDisplayViewingDistance = distance
            return this
        }

        fun setMainDisplay1080MarginIsOdd(isOdd: Boolean): Builder {
            config.isMainDisplay1080MarginIsOdd = isOdd
            return this
        }

        fun setMainDisplay1080ScaledBias(bias: Float): Builder {
            config.mainDisplay1080ScaledBias = bias
            return this
        }

        fun setMainDisplay1080ScaledDpi(dpi: Int): Builder {
            config.mainDisplay1080ScaledDpi = dpi
            return this
        }

        fun setMainDisplay480MarginIsOdd(isOdd: Boolean): Builder {
            config.isMainDisplay480MarginIsOdd = isOdd
            return this
        }

        fun setMainDisplay480ScaledBias(bias: Float): Builder {
            config.mainDisplay480ScaledBias = bias
            return this
        }

        fun setMainDisplay480ScaledDpi(dpi: Int): Builder {
            config.mainDisplay480ScaledDpi = dpi
            return this
        }

        fun setMainDisplay720MarginIsOdd(isOdd: Boolean): Builder {
            config.isMainDisplay720MarginIsOdd = isOdd
            return this
        }

        fun setMainDisplay720ScaledBias(bias: Float): Builder {
            config.mainDisplay720ScaledBias = bias
            return this
        }

        fun setMainDisplay720ScaledDpi(dpi: Int): Builder {
            config.mainDisplay720ScaledDpi = dpi
            return this
        }

        fun setMainDisplayPhysicalHeight(height: Float): Builder {
            config.mainDisplayPhysicalHeight = height
            return this
        }

        fun setMainDisplayPhysicalWidth(width: Float): Builder {
            config.mainDisplayPhysicalWidth = width
            return this
        }

        fun setMainDisplayPixelAspectRatio(aspectRatio: Float): Builder {
            config.mainDisplayPixelAspectRatio = aspectRatio
            return this
        }

        fun setMainDisplayPixelHeight(height: Int): Builder {
            config.mainDisplayPixelHeight = height
            return this
        }

        fun setMainDisplayPixelWidth(width: Int): Builder {
            config.mainDisplayPixelWidth = width
            return this
        }

        fun setMainDisplayStatusBarPixelHeight(height: Int): Builder {
            config.mainDisplayStatusBarPixelHeight = height
            return this
        }

        /**
         * Replaces the default of 900.
         */
        fun setMainDisplayViewingDistance(distance: Int): Builder {
            config.mainDisplayViewingDistance = distance
            return this
        }
    }
}

/*
 * Sorts audio focus requests into media, navigation and voice categories by comparing the
 * request's usage with fixed constants, and exposes those constants to the policy through getters.
 * Requests from this app's own package are never placed in any category, so its own projected
 * audio is left alone. Track usages and focus usages are separate numbers, with each focus usage
 * built from a track usage plus an offset.
 */
package com.jallatec.android.auto.adapter

import android.media.AudioFocusInfo
import com.jallatec.android.auto.AndroidAutoApp
import com.jallatec.android.auto.base.adapter.AudioPolicyAdapter

class AudioAdapterImpl : AudioPolicyAdapter {

    override fun getAudioSource(): Int {
        return AUDIO_SOURCE
    }

    /**
     * The package check runs before the usage check, so the app's own media is never restricted;
     * AndroidAutoApp.get() must be non-null here or the !! throws.
     */
    override fun isCarMedia(afi: AudioFocusInfo): Boolean {
        //  若是AA投屏，不做限制
        return if (afi.packageName == AndroidAutoApp.get()!!.packageName) {
            false
        } else USAGE_AUDIO_TRACK_MEDIA == afi.attributes.usage
    }

    /**
     * Same rule as isCarMedia, but it matches navigation usage 12.
     */
    override fun isCarNavi(afi: AudioFocusInfo): Boolean {
        //  若是AA投屏，不做限制
        return if (afi.packageName == AndroidAutoApp.get()!!.packageName) {
            false
        } else USAGE_NAVI == afi.attributes.usage
    }

    /**
     * Same rule again, matching voice usage 16.
     */
    override fun isCarVr(afi: AudioFocusInfo): Boolean {
        //  若是AA投屏，不做限制
        return if (afi.packageName == AndroidAutoApp.get()!!.packageName) {
            false
        } else USAGE_AUDIO_TRACK_VR == afi.attributes.usage

    }

    override fun isSupportMixNaviAndCall(): Boolean {
        return false
    }

    override fun getMediaAudioTrackUsage(): Int {
        return USAGE_AUDIO_TRACK_MEDIA
    }

    override fun getNaviUsage(): Int {
        return USAGE_NAVI
    }

    override fun getVrAudioTrackUsage(): Int {
        return USAGE_AUDIO_TRACK_VR
    }

    override fun getMediaFocusUsage(): Int {
        return USAGE_FOCUS_MEDIA
    }

    override fun getVrFocusUsage(): Int {
        return USAGE_FOCUS_VR
    }

    override fun getCompatibleUsage(isFocusUsage: Boolean): Int {
        // A focus request maps to the voice focus usage 46; anything else maps to the navigation
        // track usage 12.
        return if (isFocusUsage) USAGE_FOCUS_VR else USAGE_NAVI
    }

    companion object {
        /**
         * audio过滤的音源
         */
        val AUDIO_SOURCE = 1999

        // audio category

        /**
         * car mixing group category
         */
        const val USAGE_ALARM = 4

        /**
         * car media group category
         */
        const val USAGE_AUDIO_TRACK_MEDIA = 1

        /**
         * car voice group category
         */
        const val USAGE_AUDIO_TRACK_VR = 16


        /**
         * car navi group category
         */
        const val USAGE_NAVI = 12


        //  audio focus category
        const val USAGE_FOCUS_MEDIA = 1 + 44

        /**
         * Media focus is 1+44=45 and voice focus is 16+30=46, so neither matches the track usages
         * 1, 4, 12 or 16.
         */
        const val USAGE_FOCUS_VR = 16 + 30
    }
}

/*
 * Connects projected media playback to the head unit's media center. A caller registers a
 * MediaCenterCallback to receive playback-status strings, initializes the center, inserts or
 * removes the projection source, pushes nullable metadata and status, and requests play or idle.
 */
package com.jallatec.android.auto.base.adapter

import com.jallatec.android.auto.media.bean.GalMediaMetadata
import com.jallatec.android.auto.media.bean.GalMediaStatus

interface IMediaCenterAdapter {

    fun registerListener(listener: MediaCenterCallback)

    fun initMediaCenter(): Boolean

    fun insertSource()

    fun removeSource()

    fun setMediaMetadata(galMediaMetadata: GalMediaMetadata?)

    fun setMediaStatus(galMediaStatus: GalMediaStatus?)

    fun requestPlay()

    fun requestIdle()

    interface MediaCenterCallback {
        fun playbackStatusChange(status: String)
    }

}

/*
 * Declares what a platform supplies for audio: usage values for media, navi and Vr tracks and
 * focus, the audio source, and checks that classify focus requests.
 */
package com.jallatec.android.auto.base.adapter;

import android.media.AudioFocusInfo;

public interface AudioPolicyAdapter {
    int getAudioSource();

    int getCompatibleUsage(boolean compatible);

    int getMediaAudioTrackUsage();

    int getMediaFocusUsage();

    int getNaviUsage();

    int getVrAudioTrackUsage();

    int getVrFocusUsage();

    boolean isCarMedia(AudioFocusInfo audioFocusInfo);

    boolean isCarNavi(AudioFocusInfo audioFocusInfo);

    boolean isCarVr(AudioFocusInfo audioFocusInfo);

    boolean isSupportMixNaviAndCall();
}

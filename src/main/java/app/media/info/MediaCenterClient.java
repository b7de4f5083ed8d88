/*
 * Media center contract: openSession registers a music client and returns an opaque token, which
 * each other method takes to set mode or delay, query focus, push playback info, subscribe to
 * events or close the session.
 */
package app.media.info;

import com.jallatec.android.auto.media.bean.AAMusicPlaybackInfo;
import com.jallatec.eas.sdk.mediacenter.exception.MediaCenterNoConnectedException;

public interface MediaCenterClient {
    boolean abandonFocus(Object token);

    void closeSession(Object token);

    void setState(int clientMode, Object token);

    Object openSession(MusicClientCallback musicClientCallback, MediaSnapshot mediaSnapshot);

    void setDelay(Object token, long delay);

    String queryCurrentFocusClient(Object token) throws MediaCenterNoConnectedException;

    boolean updatePlaybackInfo(Object token, AAMusicPlaybackInfo aAMusicPlaybackInfo);

    boolean subscribeEvents(int[] eventIds, Object token);
}

package app.media.info;

import com.jallatec.android.auto.media.bean.AAMusicPlaybackInfo;
import com.jallatec.eas.sdk.mediacenter.exception.MediaCenterNoConnectedException;

/**
 * Tokens are passed as Object, and the implementation rejects anything that is not a ClientToken
 * with IllegalArgumentException.
 */
public interface MediaCenterClient {
    boolean abandonFocus(Object obj);

    void closeSession(Object obj);

    void setState(int i, Object obj);

    Object openSession(MusicClientCallback musicClientCallback, MediaSnapshot mediaSnapshot);

    void setDelay(Object obj, long j);

    /**
     * This is the only method that throws when no service is bound; the others return false or do
     * nothing.
     */
    String queryCurrentFocusClient(Object obj) throws MediaCenterNoConnectedException;

    boolean updatePlaybackInfo(Object obj, AAMusicPlaybackInfo aAMusicPlaybackInfo);

    boolean subscribeEvents(int[] iArr, Object obj);
}

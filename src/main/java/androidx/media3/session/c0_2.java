/*
 * Remote session task carrying a controller and a MediaItem. Run forwards both, plus the session
 * binder and int it receives, to MediaControllerImplBase.w for kind 0 or to n0 for any other kind.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.MediaItem;

public final class c0_2 implements MediaControllerImplBase.RemoteSessionTask {
    public final int a;
    public final MediaControllerImplBase b;
    /**
     * Passed unchanged to whichever method runs; no check is made on it here.
     */
    public final MediaItem c;

    public c0_2(MediaControllerImplBase mediaControllerImplBase, MediaItem mediaItem, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = mediaItem;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.w(this.b, this.c, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.n0(this.b, this.c, iMediaSession, i);
                return;
        }
    }
}

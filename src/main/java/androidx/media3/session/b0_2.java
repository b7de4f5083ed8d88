/*
 * Single holder of an int, a long and one object that implements three task interfaces. No run
 * method has a kind switch; each instead casts c to its own expected type (List,
 * MediaControllerImplBase or MediaSessionStub), so an instance only works through the interface
 * that matches what c holds.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

public final class b0_2 implements MediaControllerImplBase.RemoteSessionTask, MediaSessionStub.ControllerPlayerTask, MediaSessionStub.SessionTask {
    public final Object c;
    public final int a;
    /**
     * Long value forwarded unchanged, right after a, in every call.
     */
    public final long b;

    public b0_2(int index, long param, Object value) {
        this.c = value;
        this.a = index;
        this.b = param;
    }

    @Override // androidx.media3.session.MediaSessionStub.SessionTask
    public final Object run(MediaSessionImpl mediaSessionImpl, MediaSession.ControllerInfo controllerInfo, int i) {
        return MediaSessionStub.K0((List) this.c, this.a, this.b, mediaSessionImpl, controllerInfo, i);
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        MediaControllerImplBase.M((MediaControllerImplBase) this.c, this.a, this.b, iMediaSession, i);
    }

    @Override // androidx.media3.session.MediaSessionStub.ControllerPlayerTask
    public final void run(PlayerWrapper playerWrapper, MediaSession.ControllerInfo controllerInfo) {
        MediaSessionStub.l0((MediaSessionStub) this.c, this.a, this.b, playerWrapper, controllerInfo);
    }
}

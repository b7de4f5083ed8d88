/*
 * Session task that carries a controller and a list, and forwards both to one of two static
 * MediaControllerImplBase methods when it is run with a session binder and an int.
 */
package androidx.media3.session;

import android.os.RemoteException;

import java.util.List;

public final class a0_2 implements MediaControllerImplBase.RemoteSessionTask {
    /**
     * Branch selector: 0 calls a1, and every other value calls E.
     */
    public final int a;
    public final MediaControllerImplBase b;
    public final List c;

    public a0_2(MediaControllerImplBase mediaControllerImplBase, List list, int kind) {
        this.a = kind;
        this.b = mediaControllerImplBase;
        this.c = list;
    }

    @Override // androidx.media3.session.MediaControllerImplBase.RemoteSessionTask
    public final void run(IMediaSession iMediaSession, int i) throws RemoteException {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.a1(this.b, this.c, iMediaSession, i);
                return;
            default:
                MediaControllerImplBase.E(this.b, this.c, iMediaSession, i);
                return;
        }
    }
}

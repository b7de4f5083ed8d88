/*
 * Wraps one Player.Commands value and hands it to the controller-side static Z or the session-side
 * static e, depending on which of the two task interfaces the caller runs it through. There is no
 * kind switch.
 */
package androidx.media3.session;

import android.os.RemoteException;

import androidx.media3.common.Player;

public final class c1 implements MediaControllerStub.ControllerTask, MediaSessionImpl.RemoteControllerTask {
    public final Player.Commands a;

    public c1(Player.Commands commands) {
        this.a = commands;
    }

    @Override // androidx.media3.session.MediaControllerStub.ControllerTask
    public final void run(MediaControllerImplBase mediaControllerImplBase) {
        MediaControllerStub.Z(this.a, mediaControllerImplBase);
    }

    @Override // androidx.media3.session.MediaSessionImpl.RemoteControllerTask
    public final void run(MediaSession.ControllerCb controllerCb, int i) throws RemoteException {
        MediaSessionImpl.e(this.a, controllerCb, i);
    }
}

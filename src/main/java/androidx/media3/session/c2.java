/*
 * Legacy-stub session task holding a stub and a long; kind 0 runs y and any other kind runs f,
 * each receiving the long before the controller.
 */
package androidx.media3.session;

public final class c2 implements MediaSessionLegacyStub.SessionTask {
    public final int a;
    public final MediaSessionLegacyStub b;
    /**
     * Long payload passed as the second argument in both branches.
     */
    public final long c;

    public c2(MediaSessionLegacyStub mediaSessionLegacyStub, long param, int kind) {
        this.a = kind;
        this.b = mediaSessionLegacyStub;
        this.c = param;
    }

    @Override // androidx.media3.session.MediaSessionLegacyStub.SessionTask
    public final void run(MediaSession.ControllerInfo controllerInfo) {
        switch (this.a) {
            case 0:
                MediaSessionLegacyStub.y(this.b, this.c, controllerInfo);
                return;
            default:
                MediaSessionLegacyStub.f(this.b, this.c, controllerInfo);
                return;
        }
    }
}

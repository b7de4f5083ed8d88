/*
 * Runnable that performs one action on a single stored object chosen by kind: a static controller
 * or service call for 0 and 2, release for 1, and quitting a HandlerThread otherwise.
 */
package androidx.media3.session;

import android.os.HandlerThread;

public final class d0_2 implements Runnable {
    public final int a;
    public final Object b;

    public d0_2(int kind, Object value) {
        this.a = kind;
        this.b = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                MediaControllerImplBase.d1((MediaControllerImplBase) this.b);
                return;
            case 1:
                ((SequencedFutureManager) this.b).release();
                return;
            case 2:
                MediaSessionService.c((MediaSessionService) this.b);
                return;
            default:
                ((HandlerThread) this.b).quit();
                return;
        }
    }
}

/*
 * Runnable carrying a kind and up to five untyped arguments. Run casts them to the parameter types
 * of one of six static methods across the session, library, notification and token classes, and
 * then calls it.
 */
package androidx.media3.session;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.common.Timeline;
import androidx.media3.common.util.ConditionVariable;

import com.google.common.collect.ImmutableList;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

public final class b_2 implements Runnable {
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    /**
     * f is declared before e, but only the slot names matter to the casts in run, not the
     * declaration order.
     */
    public final Object f;
    public final Object e;

    /**
     * Fixes kind 0 and stores the record in f and the second flag in e, the reverse of the general
     * constructor's fourth-then-fifth slot order; case 0 reads them back from the same slots.
     */
    public b_2(ConnectedControllersManager connectedControllersManager, ConnectedControllersManager.AsyncCommand asyncCommand, AtomicBoolean atomicBoolean, ConnectedControllersManager.ConnectedControllerRecord connectedControllerRecord, AtomicBoolean secondAtomicBoolean) {
        this.a = 0;
        this.b = connectedControllersManager;
        this.c = asyncCommand;
        this.d = atomicBoolean;
        this.f = connectedControllerRecord;
        this.e = secondAtomicBoolean;
    }

    /**
     * General form: fourth goes into e and fifth into f, and the kind comes last.
     */
    public b_2(Object first, Object second, Object third, Object fourth, Object fifth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
        this.f = fifth;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.a) {
            case 0:
                // Passes f before e, matching where the dedicated constructor put the record and
                // the second flag.
                ConnectedControllersManager.c((ConnectedControllersManager) this.b, (ConnectedControllersManager.AsyncCommand) this.c, (AtomicBoolean) this.d, (ConnectedControllersManager.ConnectedControllerRecord) this.f, (AtomicBoolean) this.e);
                return;
            case 1:
                MediaLibraryServiceLegacyStub.i((MediaLibraryServiceLegacyStub) this.b, (AtomicReference) this.c, (MediaSession.ControllerInfo) this.d, (MediaLibraryService.LibraryParams) this.e, (ConditionVariable) this.f);
                return;
            case 2:
                MediaLibraryServiceLegacyStub.g((MediaLibraryServiceLegacyStub) this.b, (AtomicInteger) this.c, (ImmutableList) this.d, (List) this.e, (com.google.common.util.concurrent.o_2) this.f);
                return;
            case 3:
                MediaNotificationManager.h((MediaNotificationManager) this.b, (MediaSession) this.c, (String) this.d, (Bundle) this.e, (MediaController) this.f);
                return;
            case 4:
                MediaSessionLegacyStub.ControllerLegacyCbForBroadcast.a((MediaSessionLegacyStub.ControllerLegacyCbForBroadcast) this.b, (AtomicInteger) this.c, (List) this.d, (List) this.e, (Timeline) this.f);
                return;
            default:
                // Any kind other than 0 to 4 runs this call, so its five objects must arrive as
                // Context, String, token, MediaControllerCompat and o_2, in that order.
                SessionToken.a((Context) this.b, (String) this.c, (MediaSessionCompat.Token) this.d, (MediaControllerCompat) this.e, (com.google.common.util.concurrent.o_2) this.f);
                return;
        }
    }
}

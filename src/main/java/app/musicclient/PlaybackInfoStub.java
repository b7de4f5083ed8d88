/*
 * Answers the media center's Binder calls for playback info by reading the PlaybackInfo of the
 * PlaybackInfoHolder that this stub is part of. onTransact answers the interface query itself and
 * passes codes outside 1 to 8 to Binder. Each code from 1 to 8 is checked against DESCRIPTOR and
 * answered with a no-exception header followed by one value. If no info has been set, empty
 * defaults are sent instead.
 */
package app.musicclient;

import android.net.Uri;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import app.media.info.PlaybackInfo;
import app.media.info.PlaybackInfoHolder;

/**
 * Server-side Binder stub through which the media center reads the playback info held by a
 * PlaybackInfoHolder ("jallatec.xsf.mediacenter.IPlaybackInfo"). Every getter replies with no
 * exception and then its value.
 */
public abstract class PlaybackInfoStub extends Binder implements IInterface {
    /**
     * The client must write this same token into each call, because enforceInterface below
     * compares it with the one in the call.
     */
    public static final String DESCRIPTOR = "jallatec.xsf.mediacenter.IPlaybackInfo";
    public static final int TRANSACTION_getTitle = 1;
    public static final int TRANSACTION_getArtist = 2;
    public static final int TRANSACTION_getAlbum = 3;
    public static final int TRANSACTION_getDuration = 4;
    public static final int TRANSACTION_getPlaybackStatus = 5;
    public static final int TRANSACTION_getArtwork = 6;
    public static final int TRANSACTION_getPackageName = 7;
    public static final int TRANSACTION_getSourceType = 8;

    public PlaybackInfoStub() {
        attachInterface(this, DESCRIPTOR);
    }

    @Override
    protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // The interface query carries no token, so it is answered before enforceInterface runs.
        if (code == INTERFACE_TRANSACTION) {
            reply.writeString(DESCRIPTOR);
            return true;
        }
        // Any code outside 1 to 8 goes to Binder's own handling, so the switch below only ever
        // sees known codes.
        if (code < TRANSACTION_getTitle || code > TRANSACTION_getSourceType) {
            return super.onTransact(code, data, reply, flags);
        }
        data.enforceInterface(DESCRIPTOR);
        // The cast requires every concrete subclass to be a PlaybackInfoHolder. Any other subclass
        // would fail with a ClassCastException here.
        PlaybackInfo info = ((PlaybackInfoHolder) this).info;
        // When nothing has been set yet, the call is answered from a fresh PlaybackInfo, so the
        // reply still carries a value instead of failing.
        if (info == null) {
            info = new PlaybackInfo();
        }
        // The client reads the exception header before the value, so this must be written before
        // the switch.
        reply.writeNoException();
        switch (code) {
            case TRANSACTION_getTitle:
                reply.writeString(info.getTitle());
                break;
            case TRANSACTION_getArtist:
                reply.writeString(info.getArtist());
                break;
            case TRANSACTION_getAlbum:
                reply.writeString(info.getAlbum());
                break;
            case TRANSACTION_getDuration:
                reply.writeLong(info.getDuration());
                break;
            case TRANSACTION_getPlaybackStatus:
                reply.writeInt(info.getPlaybackStatus());
                break;
            case TRANSACTION_getArtwork:
                Uri artwork = info.getArtwork();
                // Binder has no Uri writer used here, so the artwork goes out as its string form,
                // or as null when there is none.
                reply.writeString(artwork == null ? null : artwork.toString());
                break;
            case TRANSACTION_getPackageName:
                reply.writeString(info.getPackageName());
                break;
            // After the range check, only code 8 (getSourceType) can reach this branch.
            default:
                reply.writeInt(info.getSourceType());
                break;
        }
        return true;
    }

    @Override
    public final IBinder asBinder() {
        return this;
    }
}

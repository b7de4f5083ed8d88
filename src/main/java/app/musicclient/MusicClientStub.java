/*
 * Receives IMusicClient calls over Binder and hands each one to the MusicClientCallback held in
 * the MusicClientWrapper subclass, then writes the callback's answer into the reply parcel.
 * onTransact switches on the transaction code, checks the interface token, reads the arguments in
 * the order the caller wrote them, calls the listener and writes a no-exception header followed by
 * the result. Handlers that consult the listener skip the call when it is null and reply with a
 * default such as false, 0, -1, an empty array, or a null list or binder. Parcelled or binder
 * arguments become app types before the call: an IMedia becomes a MediaInfo, a recommend binder
 * becomes a local object or proxy, and CommercialInfo results become content objects.
 */
package app.musicclient;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Log;

import jallatec.xsf.mediacenter.IMedia;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import app.media.info.CommercialInfo;
import app.media.info.CommercialInfoHelper;
import app.media.info.MediaInfo;
import app.media.info.MusicClientCallback;
import app.media.info.MusicClientWrapper;
import app.media.info.PlaybackInfoHolder;

/**
 * Server-side Binder stub for the "jallatec.xsf.mediacenter.IMusicClient" interface. Every handler
 * casts this to MusicClientWrapper and reads its listener, so an instance of any other subclass
 * fails with ClassCastException on the first call.
 */
public abstract class MusicClientStub extends Binder implements IInterface {
    /**
     * Transaction codes the caller sends as the first argument of transact; each value must match
     * the caller's numbering exactly, or the call reaches a different handler or falls through to
     * Binder's default handling. Codes 10, 25, 27, 28 and 33 are matched by literal case labels
     * instead of a named constant.
     */
    static final int TRANSACTION_ctrlCollect = 32;
    static final int TRANSACTION_ctrlCollectWithId = 34;
    static final int TRANSACTION_ctrlPauseMediaList = 31;
    static final int TRANSACTION_ctrlPlayMediaList = 30;
    static final int TRANSACTION_getCurrentProgress = 13;
    static final int TRANSACTION_getCurrentSourceType = 12;
    static final int TRANSACTION_getMediaSourceTypeList = 11;
    static final int TRANSACTION_getMultiMediaList = 29;
    static final int TRANSACTION_getPlayList = 14;
    static final int TRANSACTION_onCancelRecommend = 20;
    static final int TRANSACTION_onCollect = 15;
    static final int TRANSACTION_onDownload = 16;
    static final int TRANSACTION_onExit = 26;
    static final int TRANSACTION_onForward = 5;
    static final int TRANSACTION_onJump = 23;
    static final int TRANSACTION_onLoopModeChange = 7;
    static final int TRANSACTION_onMediaQualityChange = 24;
    static final int TRANSACTION_onMediaSelected = 9;
    static final int TRANSACTION_onMediaSelectedWithId = 21;
    static final int TRANSACTION_onNext = 3;
    static final int TRANSACTION_onPause = 2;
    static final int TRANSACTION_onPlay = 1;
    static final int TRANSACTION_onPlayRecommend = 19;
    static final int TRANSACTION_onPrevious = 4;
    static final int TRANSACTION_onReplay = 18;
    static final int TRANSACTION_onRewind = 6;
    static final int TRANSACTION_onSourceChanged = 17;
    static final int TRANSACTION_onSourceSelected = 8;
    static final int TRANSACTION_onStop = 22;

    /**
     * Registers this object under the IMusicClient descriptor, so queryLocalInterface with that
     * descriptor returns this object in the same process and the caller can skip parcelling
     * entirely.
     */
    public MusicClientStub() {
        attachInterface(this, "jallatec.xsf.mediacenter.IMusicClient");
    }

    /**
     * Final so subclasses cannot change the wire format; the argument reads in each case must
     * follow the exact order and types the caller wrote, because Parcel has no field names and a
     * single misplaced read shifts every later value.
     */
    @Override // android.os.Binder
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        // Locals declared once and reused by several cases, since all cases share one switch
        // scope.
        List<CommercialInfo> bean;
        ArrayList playlist;
        ArrayList iContents;
        int type;
        MusicClientCallback listener;
        // Every handled case returns true to tell Binder the code was consumed; only unknown codes
        // reach the default branch.
        switch (code) {
            case TRANSACTION_onPlay /* 1 */:
                // Throws SecurityException when the caller's interface token differs from this
                // descriptor, before any argument is read or the listener is touched.
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // The listener field is read afresh in every case, so a listener set or cleared on
                // the wrapper takes effect from the next transaction on.
                listener = ((MusicClientWrapper) this).listener;
                // Short-circuit: with no listener the callback is never invoked and the answer is
                // false.
                boolean result = listener != null && listener.onPlay();
                // The no-exception header must come before the result, because the caller reads
                // the exception status first and then the value.
                reply.writeNoException();
                // Booleans travel as ints: 1 for true, 0 for false.
                reply.writeInt(result ? 1 : 0);
                return true;
            case TRANSACTION_onPause /* 2 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result2 = listener != null && listener.onPause();
                reply.writeNoException();
                reply.writeInt(result2 ? 1 : 0);
                return true;
            case TRANSACTION_onNext /* 3 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result3 = listener != null && listener.onNext();
                reply.writeNoException();
                reply.writeInt(result3 ? 1 : 0);
                return true;
            case TRANSACTION_onPrevious /* 4 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result4 = listener != null && listener.onPrevious();
                reply.writeNoException();
                reply.writeInt(result4 ? 1 : 0);
                return true;
            case TRANSACTION_onForward /* 5 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result5 = listener != null && listener.onForward();
                reply.writeNoException();
                reply.writeInt(result5 ? 1 : 0);
                return true;
            case TRANSACTION_onRewind /* 6 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result6 = listener != null && listener.onRewind();
                reply.writeNoException();
                reply.writeInt(result6 ? 1 : 0);
                return true;
            case TRANSACTION_onLoopModeChange /* 7 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // The argument is read before the listener is fetched; reading it unconditionally
                // keeps the parcel position correct even when there is no listener.
                int modeFlag = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                boolean result7 = listener != null && listener.onLoopModeChange(modeFlag);
                reply.writeNoException();
                reply.writeInt(result7 ? 1 : 0);
                return true;
            case TRANSACTION_onSourceSelected /* 8 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int sourceType = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                boolean result8 = listener != null && listener.onSourceSelected(sourceType);
                reply.writeNoException();
                reply.writeInt(result8 ? 1 : 0);
                return true;
            case TRANSACTION_onMediaSelected /* 9 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // Nullable parcelable encoding: a leading int of 0 means null, any other value
                // means the IMedia body follows and is built by its CREATOR.
                IMedia media = data.readInt() != 0 ? IMedia.CREATOR.createFromParcel(data) : null;
                listener = ((MusicClientWrapper) this).listener;
                boolean result9 = false;
                // A null media or a missing listener both give false without calling back.
                if (listener != null && media != null) {
                    // Copy the parcelled media into the app's own media model
                    MediaInfo info = new MediaInfo();
                    // Only the fields assigned here reach the listener; anything else in the
                    // parcelled media is dropped when it is copied into MediaInfo.
                    info.mediaId = media.a;
                    info.title = media.b;
                    info.artist = media.c;
                    info.album = media.d;
                    info.artwork = media.k;
                    info.duration = media.l;
                    info.sourceType = media.s;
                    info.mediaType = media.t;
                    info.playState = media.u;
                    info.collected = media.v;
                    info.downloaded = media.w;
                    info.quality = media.x;
                    info.lyric = media.y;
                    info.extra = media.A;
                    info.playlistId = media.B;
                    info.radioFrequency = media.z;
                    result9 = listener.onMediaSelected(info);
                }
                reply.writeNoException();
                reply.writeInt(result9 ? 1 : 0);
                return true;
            case 10:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                PlaybackInfoHolder holder;
                if (listener != null) {
                    // PlaybackInfoHolder is written with writeStrongBinder, so it is an IBinder
                    // and the caller receives a binder reference to the holder rather than a
                    // flattened copy of the playback info.
                    holder = new PlaybackInfoHolder(listener.getMusicPlaybackInfo());
                } else {
                    holder = null;
                }
                reply.writeNoException();
                // With no listener a null binder is written, and the caller must be ready for a
                // null result.
                reply.writeStrongBinder(holder);
                return true;
            case TRANSACTION_getMediaSourceTypeList /* 11 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                // An empty array is sent instead of null, so the caller reads length 0 instead of
                // the -1 null marker.
                int[] sourceTypes = listener != null ? listener.getMediaSourceTypeList() : new int[0];
                reply.writeNoException();
                reply.writeIntArray(sourceTypes);
                return true;
            case TRANSACTION_getCurrentSourceType /* 12 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                // Defaults to source type 0 when no listener is set.
                int type2 = listener != null ? listener.getCurrentSourceType() : 0;
                reply.writeNoException();
                reply.writeInt(type2);
                return true;
            case TRANSACTION_getCurrentProgress /* 13 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                // Defaults to a progress of 0L when no listener is set.
                long currentProgress = listener != null ? listener.getCurrentProgress() : 0L;
                reply.writeNoException();
                reply.writeLong(currentProgress);
                return true;
            case TRANSACTION_getPlayList /* 14 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int sourceType2 = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                if (listener == null) {
                    // Without a listener the list stays null, and writeTypedList(null) writes the
                    // -1 length marker, which the caller reads back as null rather than as an
                    // empty list.
                    playlist = null;
                } else {
                    playlist = listener.getPlaylist(sourceType2);
                }
                reply.writeNoException();
                reply.writeTypedList(playlist);
                return true;
            case TRANSACTION_onCollect /* 15 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int flag = data.readInt();
                // Boolean argument sent as int; any non-zero value counts as true, so 2 still
                // means collect.
                boolean collect = data.readInt() != 0;
                listener = ((MusicClientWrapper) this).listener;
                boolean result10 = listener != null && listener.onCollect(flag, collect);
                reply.writeNoException();
                reply.writeInt(result10 ? 1 : 0);
                return true;
            case TRANSACTION_onDownload /* 16 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int downloadFlag = data.readInt();
                boolean download = data.readInt() != 0;
                listener = ((MusicClientWrapper) this).listener;
                boolean result11 = listener != null && listener.onDownload(downloadFlag, download);
                reply.writeNoException();
                reply.writeInt(result11 ? 1 : 0);
                return true;
            case TRANSACTION_onSourceChanged /* 17 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int sourceType3 = data.readInt();
                // readString returns null when the caller wrote a null string, and that null is
                // passed to the listener as is.
                String sourceInfo = data.readString();
                listener = ((MusicClientWrapper) this).listener;
                boolean result12 = listener != null && listener.onSourceChanged(sourceType3, sourceInfo);
                reply.writeNoException();
                reply.writeInt(result12 ? 1 : 0);
                return true;
            case TRANSACTION_onReplay /* 18 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result13 = listener != null && listener.onReplay();
                reply.writeNoException();
                reply.writeInt(result13 ? 1 : 0);
                return true;
            case TRANSACTION_onPlayRecommend /* 19 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // A null binder from the caller is passed to the listener as a null
                // RecommendInterface.
                IBinder recommendBinder = data.readStrongBinder();
                RecommendInterface recommend;
                if (recommendBinder == null) {
                    recommend = null;
                } else {
                    // In the same process queryLocalInterface returns the actual
                    // RecommendInterface object; across processes it does not, and the binder is
                    // wrapped in a Proxy so that listener calls become transactions.
                    IInterface localRecommend = recommendBinder.queryLocalInterface("jallatec.xsf.mediacenter.IRecommend");
                    recommend = localRecommend instanceof RecommendInterface
                            ? (RecommendInterface) localRecommend
                            : new RecommendInterface.RecommendStub.Proxy(recommendBinder);
                }
                listener = ((MusicClientWrapper) this).listener;
                boolean result14 = listener != null && listener.onPlayRecommend(recommend);
                reply.writeNoException();
                reply.writeInt(result14 ? 1 : 0);
                return true;
            case TRANSACTION_onCancelRecommend /* 20 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // Same unwrapping as in onPlayRecommend: the local object when available,
                // otherwise a Proxy, or null for a null binder.
                IBinder recommendBinder2 = data.readStrongBinder();
                RecommendInterface recommend2;
                if (recommendBinder2 == null) {
                    recommend2 = null;
                } else {
                    IInterface localRecommend2 = recommendBinder2.queryLocalInterface("jallatec.xsf.mediacenter.IRecommend");
                    recommend2 = localRecommend2 instanceof RecommendInterface
                            ? (RecommendInterface) localRecommend2
                            : new RecommendInterface.RecommendStub.Proxy(recommendBinder2);
                }
                listener = ((MusicClientWrapper) this).listener;
                boolean result15 = listener != null && listener.onCancelRecommend(recommend2);
                reply.writeNoException();
                reply.writeInt(result15 ? 1 : 0);
                return true;
            case TRANSACTION_onMediaSelectedWithId /* 21 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // Selects by type and media id instead of a parcelled media, and goes to the
                // two-argument onMediaSelected overload.
                int selectType = data.readInt();
                String mediaId = data.readString();
                listener = ((MusicClientWrapper) this).listener;
                boolean result16 = false;
                if (listener != null) {
                    Log.e("MusicClientWrapper", "getOriginClazz  onMediaSelected");
                    result16 = listener.onMediaSelected(selectType, mediaId);
                }
                reply.writeNoException();
                reply.writeInt(result16 ? 1 : 0);
                return true;
            case TRANSACTION_onStop /* 22 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // The int argument is read and discarded so the parcel is consumed; the reply is
                // always 0 and the listener is not consulted.
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case TRANSACTION_onJump /* 23 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // Like onStop, one int is read and ignored, and 0 is written whatever the state of
                // the listener.
                data.readInt();
                reply.writeNoException();
                reply.writeInt(0);
                return true;
            case TRANSACTION_onMediaQualityChange /* 24 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // The quality level is passed to the listener unchanged; no range check is done
                // here.
                int level = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                boolean result17 = listener != null && listener.onMediaQualityChange(level);
                reply.writeNoException();
                reply.writeInt(result17 ? 1 : 0);
                return true;
            // Focus change notification: after the no-exception header nothing follows, so the
            // caller must not read a result value.
            case 25:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                String focus = data.readString();
                listener = ((MusicClientWrapper) this).listener;
                if (listener != null) {
                    listener.onMediaCenterFocusChanged(focus);
                }
                reply.writeNoException();
                return true;
            case TRANSACTION_onExit /* 26 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                boolean result18 = listener != null && listener.onExit();
                reply.writeNoException();
                reply.writeInt(result18 ? 1 : 0);
                return true;
            case 27:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // Three arguments are read in fixed order: list type, index within the list, then
                // media id.
                int listType = data.readInt();
                int listIndex = data.readInt();
                String listMediaId = data.readString();
                listener = ((MusicClientWrapper) this).listener;
                boolean selectResult = listener != null && listener.selectListMediaPlay(listType, listIndex, listMediaId);
                reply.writeNoException();
                reply.writeInt(selectResult ? 1 : 0);
                return true;
            case TRANSACTION_getMultiMediaList /* 29 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                // createIntArray returns null when the caller sent a null array, and that null
                // goes to the listener.
                int[] mediaTypes = data.createIntArray();
                listener = ((MusicClientWrapper) this).listener;
                if (listener != null) {
                    listener.getMultiMediaList(mediaTypes);
                }
                reply.writeNoException();
                // Whatever the listener does with the media types, the reply carries a constant 0.
                reply.writeInt(0);
                return true;
            case TRANSACTION_ctrlPlayMediaList /* 30 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int id = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                boolean result19 = listener != null && listener.ctrlPlayMediaList(id);
                reply.writeNoException();
                reply.writeInt(result19 ? 1 : 0);
                return true;
            case TRANSACTION_ctrlPauseMediaList /* 31 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int id2 = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                boolean result20 = listener != null && listener.ctrlPauseMediaList(id2);
                reply.writeNoException();
                reply.writeInt(result20 ? 1 : 0);
                return true;
            case TRANSACTION_ctrlCollect /* 32 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int id3 = data.readInt();
                int collectFlag = data.readInt();
                // Any non-zero flag means collect, the same as the boolean encoding used
                // elsewhere.
                boolean collect2 = collectFlag != 0;
                listener = ((MusicClientWrapper) this).listener;
                if (listener == null) {
                    // With no listener, -1 is sent; otherwise the int returned by the listener is
                    // forwarded unchanged.
                    type = -1;
                } else {
                    int type3 = listener.ctrlCollect(id3, collect2);
                    type = type3;
                }
                reply.writeNoException();
                reply.writeInt(type);
                return true;
            // Like case 25, only the exception header is written and no value follows.
            case 33:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int operation = data.readInt();
                listener = ((MusicClientWrapper) this).listener;
                if (listener != null) {
                    listener.operationType(operation);
                }
                reply.writeNoException();
                return true;
            // Three-argument ctrlCollect overload keyed by a string id; unlike code 32 it returns
            // nothing to the caller.
            case TRANSACTION_ctrlCollectWithId /* 34 */:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                int operationType = data.readInt();
                String sourceId = data.readString();
                boolean collect3 = data.readInt() != 0;
                listener = ((MusicClientWrapper) this).listener;
                if (listener != null) {
                    listener.ctrlCollect(operationType, sourceId, collect3);
                }
                reply.writeNoException();
                return true;
            // The listener's CommercialInfo list is converted item by item with
            // CommercialInfoHelper.createContent. A null or empty list gives an empty result list,
            // which the caller reads as size 0.
            case 28:
                data.enforceInterface("jallatec.xsf.mediacenter.IMusicClient");
                listener = ((MusicClientWrapper) this).listener;
                if (listener == null) {
                    iContents = null;
                } else {
                    bean = listener.getContentList();
                    // The try covers the conversion only, not the getContentList call above it. If
                    // any conversion throws, the partly built list is dropped and null is sent:
                    // with three items where the second fails, the caller gets null and not a
                    // one-item list.
                    try {
                        Log.d("CommercialInfoHelper", "convertToIContent");
                        iContents = new ArrayList<>();
                        if (bean != null && bean.size() > 0) {
                            Iterator<CommercialInfo> it = bean.iterator();
                            while (it.hasNext()) {
                                CommercialInfo musicBean = it.next();
                                iContents.add(CommercialInfoHelper.createContent(musicBean));
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        iContents = null;
                    }
                }
                reply.writeNoException();
                // writeTypedList writes each element with its own Parcelable writeToParcel, so the
                // objects returned by createContent must be Parcelable for this to compile.
                reply.writeTypedList(iContents);
                return true;
            // Binder's built-in descriptor query: it is answered without enforceInterface or an
            // exception header, and only the descriptor string is written.
            case INTERFACE_TRANSACTION:
                reply.writeString("jallatec.xsf.mediacenter.IMusicClient");
                return true;
            default:
                // Unknown codes go to Binder.onTransact, which handles the system codes it knows
                // and returns false for the rest.
                return super.onTransact(code, data, reply, flags);
        }
    }

    /**
     * The stub is itself the Binder, so it returns this and no separate binder object is involved.
     */
    @Override // android.os.IInterface
    public final IBinder asBinder() {
        return this;
    }
}

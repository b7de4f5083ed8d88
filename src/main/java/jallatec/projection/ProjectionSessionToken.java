/*
 * Parcelable handle that names a projection session by caller uid, type, transport and session
 * binder. It is written as three ints followed by a strong binder and read back in the same order.
 * On read, a binder from this process resolves to the local IProjectionSession, and a remote one
 * is wrapped in a proxy. Equality compares binders, so two tokens that each wrap the same remote
 * binder in their own proxy still compare equal.
 */
package jallatec.projection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.Objects;

public class ProjectionSessionToken implements Parcelable {

    public int uid;
    public int type;
    public int transport;
    public IProjectionSession session;

    /**
     * The field order must match writeToParcel: uid, type, transport, then the binder.
     */
    public ProjectionSessionToken(Parcel in) {
        this.uid = in.readInt();
        this.type = in.readInt();
        this.transport = in.readInt();
        IBinder binder = in.readStrongBinder();
        if (binder == null) {
            this.session = null;
        } else {
            IInterface iin = binder.queryLocalInterface("jallatec.projection.IProjectionSession");
            this.session = (iin != null && iin instanceof IProjectionSession)
                    ? (IProjectionSession) iin : new IProjectionSession.Stub.Proxy(binder);
        }
    }

    public ProjectionSessionToken(int uid, int type, int transport,
                                  ProjectionSession.SessionStub session) {
        this.uid = uid;
        this.type = type;
        this.transport = transport;
        this.session = session;
    }

    /**
     * Compares the three ints first, then the sessions by their asBinder() result, because two
     * proxy objects for one remote binder are distinct objects. When either session is null, the
     * tokens are equal only if both are null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ProjectionSessionToken obj = (ProjectionSessionToken) o;

        if (uid != obj.uid) {
            return false;
        }

        if (transport != obj.transport) {
            return false;
        }
        if (type != obj.type) {
            return false;
        }

        if (session != null && obj.session != null) {
            return Objects.equals(session.asBinder(), obj.session.asBinder());
        } else {
            return session == obj.session;
        }
    }

    @Override
    public int hashCode() {
        // Hashes the binder rather than the session object, to stay consistent with equals; for
        // example, two tokens with uid 1000, type 2, transport 0 and the same binder get the same
        // hash.
        return Objects.hash(uid, type, transport, session == null ? null : session.asBinder());
    }

    @NonNull
    @Override
    public String toString() {
        // The session binder is left out of the text.
        return "ProjectionSessionToken uid: " + uid + " type: " + type
                + " transport: " + transport;
    }

    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeInt(uid);
        dest.writeInt(type);
        dest.writeInt(transport);
        // Writes the binder reference itself, so the receiver talks to this same session rather
        // than to a copy.
        dest.writeStrongBinder(session.asBinder());
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ProjectionSessionToken> CREATOR =
            new Creator<ProjectionSessionToken>() {
                @Override
                public ProjectionSessionToken createFromParcel(Parcel in) {
                    return new ProjectionSessionToken(in);
                }

                @Override
                public ProjectionSessionToken[] newArray(int size) {
                    return new ProjectionSessionToken[size];
                }
            };
}

/*
 * Keeps one value in the public listener field and uses it in one of two ways, depending on which
 * constructor built the object. Built from a MapEventCallback, isConnected reports whether that
 * callback's binder exists, is alive and answers a ping. Built from a separator string,
 * appendJoined writes a collection's items into a StringBuilder with that string between them.
 * Each method casts the field to its own type, so each must only be called on an instance built by
 * the matching constructor.
 */
package mapclient;

import android.os.IBinder;
import android.util.Log;

import app.eas.ipc.MapEventCallback;
import app.navi.map.MapEventListener2;

import java.io.IOException;
import java.util.AbstractCollection;
import java.util.Iterator;
import java.util.Objects;

public final class MapEventListener implements MapEventListener2 {
    /**
     * Holds either a MapEventCallback or a String, and nothing here records which one it is.
     */
    public Object listener;

    /**
     * The callback may be null, in which case isConnected returns false.
     */
    public MapEventListener(MapEventCallback callback) {
        this.listener = callback;
    }

    public final boolean isConnected() {
        if (((MapEventCallback) this.listener) == null) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MEL2003#mMapEventListener is null ");
            }
            return false;
        }
        // The checks run cheapest first (null binder, dead process, then a ping round trip), and
        // only a successful ping yields true.
        IBinder asBinder = ((MapEventCallback) this.listener).asBinder();
        if (asBinder == null) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MEL2003#mMapClientInterface binder is be null");
            }
            return false;
        } else if (!asBinder.isBinderAlive()) {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MEL2003#mMapClientInterface binder not alive");
            }
            return false;
        } else if (asBinder.pingBinder()) {
            return true;
        } else {
            if (Log.isLoggable("EASNaviSDK", Log.ERROR)) {
                Log.e("EASNaviSDK", "MEL2003#mMapClientInterface binder cant not ping");
            }
            return false;
        }
    }

    // Appends the items, separated by the separator string held in listener.
    public final void appendJoined(StringBuilder builder, AbstractCollection<?> abstractCollection) {
        // An empty collection appends nothing; for items a, b, c with separator ", " the builder
        // receives "a, b, c".
        Iterator<?> it = abstractCollection.iterator();
        try {
            if (it.hasNext()) {
                Object next = it.next();
                // A null element throws NullPointerException, and any items before it stay
                // appended.
                Objects.requireNonNull(next);
                ((Appendable) builder).append(next instanceof CharSequence ? (CharSequence) next : next.toString());
                while (it.hasNext()) {
                    ((Appendable) builder).append((String) this.listener);
                    Object item = it.next();
                    Objects.requireNonNull(item);
                    ((Appendable) builder).append(item instanceof CharSequence ? (CharSequence) item : item.toString());
                }
            }
        } catch (IOException e) {
            // StringBuilder's append never throws IOException, so this catch exists only because
            // Appendable declares it.
            throw new AssertionError(e);
        }
    }

    public MapEventListener(String separator) {
        // A null separator is rejected here rather than later, when items are appended.
        Objects.requireNonNull(separator);
        this.listener = separator;
    }
}

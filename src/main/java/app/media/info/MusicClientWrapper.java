/*
 * Receives service callback events, logs each one, and turns selected action codes into calls on
 * the MusicClientCallback passed in at construction. Action 1 on registration and on
 * unregistration both ask the callback to refetch the media list. Action 5 on registration reads a
 * seek position from a JSON payload. Every call is skipped while listener is null.
 */
package app.media.info;

import android.os.IBinder;
import android.util.Log;

import org.json.JSONObject;

import app.musicclient.MusicClientStub;

public final class MusicClientWrapper extends MusicClientStub implements CallbackRegistry.ServiceCallback {
    public MusicClientCallback listener;

    public MusicClientWrapper(MusicClientCallback groupManagerTemp) {
        listener = groupManagerTemp;
    }

    @Override
    public final void onRegistered(int action, String port, String string, IBinder binder) {
        Log.d("MusicClientWrapper", "onAction:" + action + "," + port + "," + string + "," + binder);
        long position;
        switch (action) {
            case 1:
                try {
                    MusicClientCallback client = listener;
                    if (client != null) {
                        client.getMultiMediaList(null);
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                break;
            case 5:
                MusicClientCallback client = listener;
                if (client != null) {
                    try {
                        // optLong yields 0 when "progress" is absent. For example,
                        // {"progress":3000} seeks to 3000. A payload that is null or not valid
                        // JSON throws, so position becomes -1 instead.
                        position = new JSONObject(string).optLong("progress");
                    } catch (Exception pos) {
                        pos.printStackTrace();
                        position = -1;
                    }
                    client.onSeek(position);
                    break;
                }
            case 2:
            case 4:
            default:
                break;
        }
    }

    @Override
    public final void onUnregistered(int action, String port, String string, IBinder binder) {
        Log.d("MusicClientWrapper", "onAction:" + action + "," + port + "," + string + "," + binder);
        if (action == 1) {
            try {
                MusicClientCallback client = listener;
                if (client != null) {
                    client.getMultiMediaList(null);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
    }
}

/*
 * Process-wide singleton created lazily by getInstance with double-checked locking. The volatile
 * field lets callers skip the lock once it is set, and the second null check stops two threads
 * from creating two instances.
 */
package app.cache;

import app.base.BaseComponent;
import app.musicclient.MediaCenterService;

import java.util.HashMap;

public final class StateCache extends BaseComponent {
    public static volatile StateCache instance = null;
    public MediaCenterService registry;
    public StateCache() {
        new HashMap<>();
    }
    public static StateCache getInstance() {
        if (instance == null) {
            synchronized (StateCache.class) {
                if (instance == null) {
                    try {
                        instance = new StateCache();
                    } catch (Exception e) {
                        // If construction throws, getInstance returns null and the next call tries
                        // again.
                        instance = null;
                    }
                }
            }
        }
        return instance;
    }
}

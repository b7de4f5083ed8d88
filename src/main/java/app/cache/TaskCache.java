/*
 * Process-wide singleton created lazily by getInstance with double-checked locking. The volatile
 * field lets callers skip the lock once it is set, and the inner null check stops two threads from
 * each creating an instance.
 */
package app.cache;

import app.base.BaseComponent;
import app.musicclient.MediaCenterService;

import java.util.ArrayList;
import java.util.HashMap;

public final class TaskCache extends BaseComponent {
    public static volatile TaskCache instance = null;
    public MediaCenterService registry;
    public TaskCache() {
        new HashMap<>();
        new ArrayList<>();
    }

    public static TaskCache getInstance() {
        if (instance == null) {
            synchronized (TaskCache.class) {
                if (instance == null) {
                    try {
                        instance = new TaskCache();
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

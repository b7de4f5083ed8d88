/*
 * Process-wide singleton created lazily by getInstance with double-checked locking. The volatile
 * field lets callers skip the lock once it is set, and the second null check stops two threads
 * from creating two instances.
 */
package app.cache;

import app.base.BaseComponent;
import app.musicclient.MediaCenterService;

import java.util.HashMap;

public final class ConfigCache extends BaseComponent {
    public static volatile ConfigCache instance = null;
    public MediaCenterService registry;
    public ConfigCache() {
        new HashMap<>();
    }
    public static ConfigCache getInstance() {
        if (instance == null) {
            synchronized (ConfigCache.class) {
                if (instance == null) {
                    try {
                        instance = new ConfigCache();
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

/*
 * Copies label, index and count out of a Builder at construction, so later edits to that builder
 * do not reach the snapshot.
 */
package app.media.info;

public final class MediaSnapshot {
    public String label;
    public int index;
    public int count;

    public static final class Builder {
        public String label;
        public int index;
        public int count;
    }

    public MediaSnapshot(Builder builder) {
        label = builder.label;
        index = builder.index;
        count = builder.count;
    }
}

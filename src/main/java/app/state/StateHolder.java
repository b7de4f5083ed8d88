/*
 * Keeps one shared StateHolder reference that any thread can read or replace.
 */
package app.state;

public final class StateHolder {

    /**
     * Starts null until assigned; volatile makes each write visible to other threads' later reads.
     */
    public volatile static StateHolder instance;

}

/*
 * Shares one volatile static ServiceHolder reference across threads; nothing here assigns it.
 */
package app.holder;

public final class ServiceHolder {

    public volatile static ServiceHolder instance;

}

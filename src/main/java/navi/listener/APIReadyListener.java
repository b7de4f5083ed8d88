package navi.listener;

/**
 * 通知 API 是否就绪
 */
public interface APIReadyListener {
    /**
     * Takes false as well as true, so listeners must handle the API becoming unusable.
     */
    void onAPIReady(boolean ready);
}

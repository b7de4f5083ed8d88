/*
 * Runnable that defers one of two calls on the stored MediaBrowserService: mode 0 runs
 * releasePlayerOnDestroy, and any other mode runs applySessionPositionUpdateDelay. Both calls pass
 * the service to a static method.
 */
package com.jallatec.android.auto.media;

public final class MediaBrowserTask implements Runnable{

    public final MediaBrowserService service;

    // Selects which deferred action run() performs
    public final int mode;

    public MediaBrowserTask(MediaBrowserService mediaBrowserService, int mode){
        this.mode = mode;
        this.service = mediaBrowserService;
    }

    @Override
    public final void run(){
        switch (this.mode){
            case 0:
                MediaBrowserService.releasePlayerOnDestroy(this.service);
                return;
            default:
                MediaBrowserService.applySessionPositionUpdateDelay(this.service);
        }
    }
}

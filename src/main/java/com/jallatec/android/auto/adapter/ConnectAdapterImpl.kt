package com.jallatec.android.auto.adapter

import com.jallatec.android.auto.base.adapter.StateListener

/**
 * Connection lifecycle hooks of the head unit; this head unit needs none, so each does nothing.
 */
class ConnectAdapterImpl : StateListener {
    override fun pause() {
    }

    override fun release() {
    }

    override fun reset() {
    }

    override fun resume() {
    }

    override fun stop() {
    }
}

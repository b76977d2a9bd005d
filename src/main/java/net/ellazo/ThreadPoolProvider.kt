package net.ellazo

import threading.ThreadPool

/**
 * Single-method source of the ThreadPool; implementations choose its lifetime and sharing.
 */
interface ThreadPoolProvider {
    fun getThreadPool(): ThreadPool
}

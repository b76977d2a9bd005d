/*
 * Single accessor returning the BackgroundExecutor, imported here as ThreadPool, for callers
 * needing background work.
 */
package net.ellazo

import executors.BackgroundExecutor as ThreadPool

interface ThreadPoolProvider {
    fun getThreadPool(): ThreadPool
}

package net.ellazo

import com.birbit.android.jobqueue.JobManager

/**
 * Exposes the JobManager as a read-only property; implementations decide whether it is shared.
 */
interface PlaceApi {
    val jobManager: JobManager
}

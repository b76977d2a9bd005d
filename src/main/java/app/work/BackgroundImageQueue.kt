/*
 * Forwards succeeded WorkManager work tagged queue_background_image to a caller's observer for a
 * given lifecycle owner, and records its construction time in milliseconds.
 */
package app.work

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.WorkQuery

class BackgroundImageQueue(context: Context) {

    private val context: Context
    val creationTime: Long

    fun observeBackgroundImageWork(owner: LifecycleOwner, observer: Observer<List<WorkInfo>>) {
        val tag = "queue_background_image"
        val workInstance = WorkManager.getInstance(context)
        // Only the SUCCEEDED state is queried, so enqueued, running or failed work never reaches
        // the observer.
        val query = WorkQuery.Builder.fromTags(listOf(tag))
            .addStates(listOf(WorkInfo.State.SUCCEEDED))
            .build()
        // Observing under owner stops updates once that lifecycle is destroyed.
        workInstance.getWorkInfosLiveData(query).observe(owner) { workInfos ->
            // Pass on only the work that carries this queue's tag
            observer.onChanged(workInfos.filter { tag in it.tags })
        }
    }

    init {
        this.context = context
        creationTime = System.currentTimeMillis()
    }
}

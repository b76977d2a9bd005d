/*
 * Collects input for a one-time WorkManager request. addInputItem turns a Uri, adventure, review,
 * user vintage or challenge action into entries in one Data builder and appends an identifier to a
 * tag. build wraps that data, the tag and a network constraint into the request.
 */
package app.work

import android.util.Log
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import com.soltator.databasemanager.othermodels.Challenge
import com.soltator.databasemanager.othermodels.Progress
import com.soltator.databasemanager.vivinomodels.Review
import com.soltator.databasemanager.vivinomodels.UserAdventure
import com.soltator.databasemanager.vivinomodels.UserVintage
import com.soltator.workers.ConnectedWorker
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectOutputStream
import java.io.Serializable
import android.net.Uri

class WorkRequestBuilder(workerClass: Class<out ListenableWorker?>) {

    private val workerClass: Class<out ListenableWorker?>
    /**
     * Tag for the request. It starts as the worker class's simple name and grows by one identifier
     * for each recognised input, so a worker named SyncWorker given a Review with local_id 7 is
     * tagged SyncWorker7.
     */
    var nameSuffix: String
    private val builder: Data.Builder
    /**
     * Required network type for the constraint; it stays CONNECTED unless changed before build.
     */
    var networkType: NetworkType

    /**
     * Inputs of any other type are ignored. Two items of the same type write the same Data keys,
     * so the later values replace the earlier ones while both identifiers stay in the tag.
     */
    fun addInputItem(any: Any) {
        if (any is Uri) {
            builder.putString("uri", any.toString())
            nameSuffix = nameSuffix + any
        } else if (any is UserAdventure) {
            builder.putLong("adventure_id", any.adventureId)
            val progress: Progress = any.progress
            val byteArrayOutputStream = ByteArrayOutputStream()
            var objectOutputStream: ObjectOutputStream? = null
            try {
                objectOutputStream = ObjectOutputStream(byteArrayOutputStream)
                objectOutputStream.writeObject(progress)
            } catch (ex: IOException) {
                Log.e("WorkRequestBuilder", "IOException", ex)
            } finally {
                if (objectOutputStream != null) {
                    try {
                        objectOutputStream.close()
                    } catch (ex: IOException) {
                        Log.e("WorkRequestBuilder", "IOException", ex)
                    }
                }
            }
            builder.putByteArray("adventure_progress", byteArrayOutputStream.toByteArray())
            nameSuffix = nameSuffix + any.adventureId
        } else if (any is Review) {
            builder.putString("note", any.note)
            builder.putFloat("rating", any.rating)
            builder.putLong("local_review_id", any.local_id)
            nameSuffix = nameSuffix + any.local_id
        } else if (any is UserVintage) {
            builder.putLong("local_user_vintage_id", any.local_id)
            nameSuffix = nameSuffix + any.local_id
        } else if (any is Challenge.Action) {
            builder.putByteArray("action", ConnectedWorker.serialize(any as Serializable))
            nameSuffix = nameSuffix + any
        }
    }

    fun build(): OneTimeWorkRequest {
        val constraints = Constraints.Builder().setRequiredNetworkType(networkType).build()
        val builder2 = OneTimeWorkRequest.Builder(workerClass)
        builder2.setConstraints(constraints)
        // The tag is read at build time, so inputs added afterwards do not change a request that
        // is already built.
        return builder2.setInputData(builder.build()).addTag(nameSuffix).build()
    }

    init {
        this.workerClass = workerClass
        nameSuffix = workerClass.simpleName
        builder = Data.Builder()
        networkType = NetworkType.CONNECTED
    }
}

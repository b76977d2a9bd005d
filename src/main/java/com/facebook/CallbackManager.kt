package com.facebook

import android.content.Intent
import com.facebook.internal.CallbackManagerImpl

/**
 * Manages Facebook callbacks in an application
 */
interface CallbackManager {
    /**
     * Called when an activity completes.
     *
     * @param requestCode The request code the activity was started with.
     * @param resultCode The result code returned by the activity.
     * @param data The result data returned by the activity, if any.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?): Boolean

    
    /**
     * Groups the three onActivityResult arguments into one value. Data-class equality compares all
     * three, and data may be null.
     */
    data class ActivityResultParameters (
            val requestCode: Int,
            val resultCode: Int,
            val data: Intent?,)
    

    /**
     * The Factory used to create CallbackManager
     */
    object Factory {
        /**
         * Creates a callback manager
         */
        @JvmStatic
        fun create(): CallbackManager = CallbackManagerImpl()
    }
}

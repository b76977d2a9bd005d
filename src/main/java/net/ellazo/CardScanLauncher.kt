package net.ellazo

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import checkout3.ScannedCardData

/**
 * Interface for launching card scanning functionality
 */
interface CardScanLauncher {
    /**
     * Initialize the card scanner with the given context
     */
    fun initialize(context: Context)

    /**
     * Launch the card scanner
     */
    fun launch(
        activity: Activity,
        launcher: ActivityResultLauncher<Intent>
    )

    /**
     * Create a card scan result from intent data
     */
    fun createResult(intent: Intent): ScannedCardData?
}

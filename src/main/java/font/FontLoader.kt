/*
 * Declares suspending and blocking ways to load a Compose Font, plus clearCache.
 */
package font

import android.graphics.Typeface
import androidx.compose.ui.text.font.Font

internal interface FontLoader {
    suspend fun awaitLoad(font: Font): Any?

    fun loadBlocking(font: Font): Typeface

    fun clearCache()
}

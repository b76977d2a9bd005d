/*
 * Wraps an already loaded Typeface as a Compose FontFamily.
 */
package font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontFamily

internal data class LoadedFontFamily(
    private val typeface: Typeface
) : FontFamily(true)

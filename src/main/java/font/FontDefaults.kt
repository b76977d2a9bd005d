package font

import androidx.compose.ui.text.font.FontWeight

/**
 * Lets callers adjust the weight requested for a font before it is used.
 */
interface FontDefaults {
    /** Returns the font weight to use for [fontWeight]; unchanged by default. */
    fun resolveFontWeight(fontWeight: FontWeight): FontWeight = fontWeight

    companion object {
        // Instance that keeps every font weight unchanged
        val Default: FontDefaults = object : FontDefaults {}

        @Suppress("ConstPropertyName")
        const val DEFAULT_INDEX = 0
    }
}

package font

import android.graphics.Typeface

/**
 * Holds an already loaded typeface as a font family.
 */
internal data class LoadedFontFamily(
    private val typeface: Typeface
) : FontFamily()

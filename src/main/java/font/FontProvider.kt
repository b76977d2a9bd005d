/*
 * Turns a weight and style, optionally with a generic family (imported as FontRequest), into an
 * Android Typeface.
 */
package font

import android.graphics.Typeface
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.font.GenericFontFamily as FontRequest

interface FontProvider {
    fun createFallbackTypeface(weight: FontWeight, style: FontStyle): Typeface
    fun loadFont(familyRequest: FontRequest, weight: FontWeight, style: FontStyle): Typeface
}

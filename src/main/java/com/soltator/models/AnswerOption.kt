/*
 * Pairs an option value with its display text; both start null.
 */
package com.soltator.models

import java.io.Serializable

class AnswerOption : Serializable {
    @JvmField
    var option: String? = null
    @JvmField
    var text: String? = null
}

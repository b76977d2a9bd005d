/*
 * Describes an input field error with its message type and text; clickability defaults to false
 * and the clickable pattern defaults to null.
 */
package com.soltator.models

import com.soltator.views.designcomponents.ClickablePatternType
import com.soltator.views.designcomponents.ErrorMessageType

data class InputFieldErrorModel(
    val errorMessageType: ErrorMessageType,
    val errorString:String,
    val errorClickable: Boolean=false,
    val clickablePatternType: ClickablePatternType?=null
)

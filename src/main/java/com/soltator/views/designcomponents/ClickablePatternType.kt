/*
 * Chooses which regex CustomTextInputFieldWithError uses to find the tappable part of an error
 * message.
 */
package com.soltator.views.designcomponents

enum class ClickablePatternType {

    EMAIL
}

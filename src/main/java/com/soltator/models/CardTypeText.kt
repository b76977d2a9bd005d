/*
 * Card type names as string constants whose values equal their names, so raw type strings compare
 * directly.
 */
package com.soltator.models

object CardTypeText {
    const val NUMBER_ONE_WINE: String = "NUMBER_ONE_WINE"
    const val WORTH_TASTING_AGAIN: String = "WORTH_TASTING_AGAIN"
    const val TOPLIST: String = "TOPLIST"
    const val BEST_SOLTATOR_DEAL: String = "BEST_SOLTATOR_DEAL"
}

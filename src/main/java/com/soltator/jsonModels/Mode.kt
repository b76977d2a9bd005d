/*
 * Codes whose toString gives the number, so PERSISTED prints "1", not its name.
 */
package com.soltator.jsonModels

enum class Mode(private val intValue: Int) {
    TEMPORARY(0),
    PERSISTED(1),
    QUEUED(2),
    LISTED(3);

    override fun toString(): String {
        return intValue.toString()
    }
}

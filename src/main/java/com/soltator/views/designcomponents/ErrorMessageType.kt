/*
 * Error severity: WARNING only recolours the message; BLOCKER also flags the field.
 */
package com.soltator.views.designcomponents

enum class ErrorMessageType {
    WARNING,
    BLOCKER
}

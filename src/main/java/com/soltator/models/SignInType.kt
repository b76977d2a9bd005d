/*
 * Distinct Int codes for sign-in types, matched by plain equality.
 */
package com.soltator.models

object SignInType {

    const val SIGN_IN_TYPE_UNREGISTERED = 7
    const val SIGN_IN_TYPE_EMAIL = 1
    const val SIGN_IN_TYPE_FB = 2
    const val SIGN_IN_TYPE_GOOGLE = 3
}

package com.soltator.viewModels

/**
 * How the user is signing in or up; the sign-in view model keeps the current one for the
 * registration and sign-in analytics.
 */
enum class SiSuMethod {
    EMAIL,
    FACEBOOK,
    GOOGLE,
    UNREGISTERED
}

package com.facebook.login

import com.facebook.AccessToken
import com.facebook.AuthenticationToken

/**
 * This class represents the result of a log in. It contains the Access Token and other related
 * information.
 *
 * @property accessToken The [com.facebook.AccessToken] of the log in.
 * @property authenticationToken The [com.facebook.AuthenticationToken] of the log in, if any.
 */
data class LoginResult
/**
 * Constructor for LoginResult
 *
 * @param accessToken               The AccessToken.
 * @param authenticationToken       The AuthenticationToken.
 * @param recentlyGrantedPermissions The set of granted permissions.
 * @param recentlyDeniedPermissions  The set of denied permissions.
 */
@JvmOverloads
constructor(
        val accessToken: AccessToken,
        val authenticationToken: AuthenticationToken? = null,
        val recentlyGrantedPermissions: Set<String>,
        val recentlyDeniedPermissions: Set<String>)

/*
 * Single accessor handing callers a UserSession through getResourceStore; implementations choose
 * the instance.
 */
package net.ellazo

import app.network3.UserSession

interface ResourceProvider {
    fun getResourceStore(): UserSession
}

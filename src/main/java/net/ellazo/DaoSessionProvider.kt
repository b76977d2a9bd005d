/*
 * Single accessor returning a DaoSession; implementations decide whether sessions are shared.
 */
package net.ellazo

import com.soltator.databasemanager.vivinomodels.DaoSession

interface DaoSessionProvider {
    fun getDaoSession(): DaoSession
}

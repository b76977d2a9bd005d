package com.soltator.jsonModels.WineAdventure

import java.io.Serializable

/**
 * The user's adventures, each with its progress.
 */
class UserAdventures : Serializable {
    @JvmField
    var adventures: List<UserAdventureBackend>? = null
}

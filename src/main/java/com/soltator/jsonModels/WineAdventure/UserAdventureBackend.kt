/*
 * Subclasses UserAdventure without adding members, so it inherits every field and method.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.vivinomodels.UserAdventure

class UserAdventureBackend : UserAdventure()

/*
 * Subclasses Adventure with an empty body, so it inherits all of its behavior.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.vivinomodels.Adventure

class AdventureBackend: Adventure() {
}

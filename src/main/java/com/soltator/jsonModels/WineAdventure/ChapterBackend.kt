/*
 * Subclasses Chapter with an empty body, so it adds no fields and no overrides.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.othermodels.Chapter

class ChapterBackend : Chapter() {
}

/*
 * Subclasses Image without adding members, so it inherits every field and method.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.othermodels.Image

class ImageBackend : Image()

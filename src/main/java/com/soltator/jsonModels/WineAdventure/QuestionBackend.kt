/*
 * Subclasses Question without adding members, so it inherits all of its fields.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.othermodels.Question

class QuestionBackend : Question()

/*
 * Subclasses Requirement without adding members, so it carries exactly Requirement's behavior.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.othermodels.Requirement

class RequirementBackend : Requirement()

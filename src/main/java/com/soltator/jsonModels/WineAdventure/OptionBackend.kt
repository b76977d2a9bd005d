/*
 * Subclasses Option without adding members, so it carries exactly Option's behavior.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.othermodels.Option

class OptionBackend : Option()

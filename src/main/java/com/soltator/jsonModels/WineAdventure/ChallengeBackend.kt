/*
 * Subclasses Challenge without adding members, so it carries exactly Challenge's behavior.
 */
package com.soltator.jsonModels.WineAdventure

import com.soltator.databasemanager.othermodels.Challenge

class ChallengeBackend : Challenge()

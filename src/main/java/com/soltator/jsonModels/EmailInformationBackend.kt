/*
 * Subclasses EmailInformation unchanged, so it adds no fields and no overrides.
 */
package com.soltator.jsonModels

import com.soltator.databasemanager.othermodels.EmailInformation

class EmailInformationBackend : EmailInformation()

/*
 * Subclasses PromoPageInformation without adding members, so it inherits all its behavior.
 */
package com.soltator.jsonModels

import com.soltator.databasemanager.othermodels.PromoPageInformation

class PromoPageInformationBackend : PromoPageInformation()

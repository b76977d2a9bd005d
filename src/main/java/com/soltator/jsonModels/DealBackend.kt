/*
 * Subclasses Deal without adding members, so it inherits every field and behavior.
 */
package com.soltator.jsonModels

import com.soltator.databasemanager.othermodels.Deal

class DealBackend : Deal()

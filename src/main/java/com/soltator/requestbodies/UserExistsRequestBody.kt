/*
 * Request body holding one email, which Gson writes under the key "email".
 */
package com.soltator.requestbodies

data class UserExistsRequestBody(
        val email: String
)
